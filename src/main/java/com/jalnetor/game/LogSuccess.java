/*
 * Shows a greeting screen in a virtual 720 x 1200 layout: a brain picture, a title, a wrapped
 * welcome text and a mirrored arrow at the bottom right. render counts frames in iTouch and
 * latches icButton when a touch comes after 20 frames. On the following release, it disposes this
 * screen and opens Icons.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

/**
 * Confirmation screen after logging in; a touch, once the screen has been open 20 frames, leads to
 * Icons.
 */
public class LogSuccess implements Screen {

    final JalneTorGame game;

    float xRes;
    float yRes;
    float x1;
    float y1;
    float xScale;
    float yScale;
    float scrScale;
    float width;
    float height;
    float imScale;
    int   icButton;
    /**
     * iTouch counts rendered frames up to 20; icButton is 1 once an accepted touch is held.
     */
    int   iTouch;

    Color colorWhite;
    GlyphLayout text;

    Texture textureGame;
    Texture textureButtons;

    TextureRegion tmpImage;
    TextureRegion arrowImage;

    OrthographicCamera camera;

    public LogSuccess(final JalneTorGame gam) {

        this.game = gam;

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes/720;
        yScale = yRes/1200;
        // Aspect factor for heights: 1 at a 0.6 width/height ratio, capped at 1.4.
        scrScale = (xRes/yRes)/0.6f;
        if (scrScale > 1.4f) {
            scrScale = 1.4f;
        }

        icButton = 0;
        iTouch = 0;

        colorWhite = new Color(1,1,1,1);

        Gdx.input.setCatchBackKey(true);

        textureGame = new Texture(Gdx.files.internal("data/brain.png"));
        textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureButtons= new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // The 570 x 710 region is drawn into a 256 x 256 box scaled by 0.8, so its drawn size
        // comes from those numbers, not from the region.
        tmpImage = new TextureRegion(textureGame, 0, 0, 570, 710);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // Mirrored horizontally, so this arrow points the opposite way to the same region drawn
        // unflipped in the game screens.
        arrowImage.flip(true, false);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);
    }

    @Override
    public void render(float delta) {

        // frames since the screen opened, capped at 20; touches count only after that
        ++iTouch;
        if(iTouch>20) { iTouch = 20;}

        Gdx.gl.glClearColor(0.3f, 0.3f, 1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // brain image
        imScale = 0.8f;
        x1 = 150;
        y1 = 960;
        width = 256;
        height = 256;
        game.batch.draw(tmpImage, (x1*xScale)-(width*imScale*xScale)/2, (y1*yScale)-(height*imScale*scrScale*yScale)/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.font.getData().setScale(1.2f*xScale, 1.2f*yScale*scrScale);
        game.font.setColor(1,1,1,1);
        game.font.draw(game.batch, "Hello!", 350*xScale, 1000*yScale);

        game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
        // Rebuilt every frame, wrapped at 620*xScale, left-aligned and drawn from x 50.
        text = new GlyphLayout(game.font, "Welcome back to Brain Games.\n\nYour scores keep counting towards your ranking.", colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale, 680*yScale);

        // right arrow
        imScale = 0.5f;
        x1 = 620;
        y1 = 150;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage, (x1*xScale)-(width*imScale*xScale)/2, (y1*yScale)-(height*imScale*scrScale*yScale)/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.batch.end();

        if (Gdx.input.isTouched()) {
            // Any point on the screen counts once the screen has been open 20 frames.
            if(iTouch==20) { icButton = 1; }
        } else {
            // The switch runs on the release after a latched press, so a touch that ends before 20
            // frames have passed does nothing.
            if (icButton == 1) {
                dispose();
                this.game.setScreen(new Icons(game));
            }
            icButton = 0;
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Frees only this screen's two textures; the batch and font belong to game.
        textureGame.dispose();
        textureButtons.dispose();
    }

}
