/*
 * Shows the instruction page for the signed-arithmetic game and waits for a tap. Every frame,
 * render clears to red and draws the game icon, a small back arrow, the title, blue headings with
 * wrapped white text, and a larger mirrored arrow. These are laid out in a 720x1200 design space
 * and scaled to the screen. icButton holds the result of the last touch test, and the screen
 * switch to Icons or MathStar happens on the first frame without a touch. The B key and the
 * Android back key return to Icons at once.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class MathStarIns implements Screen {
    final JalneTorGame game;

    float xRes;
    float yRes;
    float xScale;
    float yScale;
    float scrScale;

    Texture textureGame;
    Texture textureButtons;

    TextureRegion tmpImage;
    TextureRegion arrowImage;
    TextureRegion arrowImage2;

    OrthographicCamera camera;

    Vector3 touchPos;

    int icButton;

    float imScale;
    float x1;
    float y1;
    float x2;
    float y2;
    float width;
    float height;

    String description;
    String skillsText;

    Color colorWhite;
    GlyphLayout text;

    public MathStarIns(final JalneTorGame gam) {
        // Instructions for star math game

        this.game = gam;

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes/720f;
        yScale = yRes/1200f;
        // Only heights use scrScale; it equals 1.0 for a 720x1200 screen and is capped at 1.4 on
        // screens much wider than that ratio.
        scrScale = (xRes/yRes)/0.6f;
        if (scrScale>1.4f) scrScale = 1.4f;

        icButton = 0;
        colorWhite = new Color(1, 1, 1, 1);

        // Without catching the back key, Android would leave the app instead of letting render
        // return to Icons.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        textureGame = new Texture(Gdx.files.internal("data/G_3.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpImage = new TextureRegion(textureGame, 0, 0, 256, 256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // Flipping the copy mirrors it horizontally while arrowImage keeps the original direction.
        arrowImage2.flip(true, false);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

        description = "Answer the arithmetic problems as quickly as possible. Pay attention to signs!";
        skillsText = "Working memory and speed.";
    }

    @Override
    public void render(final float delta) {

        Gdx.gl.glClearColor(1.0f, 0.3f, 0.3f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        imScale = 0.6f;
        x1 = 100.0f;
        y1 = 960.0f;
        width = 256.0f;
        height = 256.0f;
        // Each draw centres the scaled image on (x1, y1) by subtracting half its width and height;
        // the same formula places both arrows below.
        game.batch.draw(tmpImage, x1*xScale-width*imScale*xScale/2f, y1*yScale-height*imScale*scrScale*yScale/2f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        imScale = 0.2f;
        x1 = 30.0f;
        y1 = 1150.0f;
        width = 234.0f;
        height = 170.0f;
        game.batch.draw(arrowImage, x1*xScale-width*imScale*xScale/2f, y1*yScale-height*imScale*scrScale*yScale/2f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "Math 2", 200*xScale, 1000*yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(0, 0, 1, 1);
        game.font.draw(game.batch, "How To", 50*xScale, 780*yScale);

        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // Passing colorWhite to the layout overrides the blue set for the heading, and the width
        // of 620 design units makes the text wrap.
        text = new GlyphLayout(game.font, description, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale, 680*yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(0, 0, 1, 1);
        game.font.draw(game.batch, "Skills", 50*xScale, 450*yScale);

        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        text = new GlyphLayout(game.font, skillsText, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale, 350*yScale);

        imScale = 0.5f;
        x1 = 620.0f;
        y1 = 150.0f;
        width = 234.0f;
        height = 170.0f;
        game.batch.draw(arrowImage2, x1*xScale-width*imScale*xScale/2f, y1*yScale-height*imScale*scrScale*yScale/2f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.batch.end();

        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            // The touch is converted from screen pixels (y up, after unproject) to design units,
            // so it can be compared with the arrow box drawn at (30, 1150).
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;

            imScale = 0.2f;
            width = 234.0f;
            height = 170.0f;
            // With imScale 0.2 the box is 46.8 by 34*scrScale units, centred on the arrow; at
            // scrScale 1.4 it spans y from 1126.2 to 1173.8.
            x1 = 30.0f-width*imScale/2f;
            y1 = 1150.0f-height*imScale*scrScale/2f;
            x2 = x1+width*imScale;
            y2 = y1+height*imScale*scrScale;
            if ((touchPos.x>x1)&&(touchPos.x<x2)&&(touchPos.y>y1)&&(touchPos.y<y2)) {
                icButton = 1;
            }
            else {
                icButton = 2;
            }
        }
        else {
            // Switching happens only on release. Disposing first and then returning ensures
            // nothing more is drawn with the freed textures.
            if (icButton==1) {
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if (icButton==2) {
                dispose();
                game.setScreen(new MathStar(game));
                return;
            }
            // Resetting prevents a stale value from causing a switch without a new touch.
            icButton = 0;
        }

        // The B key does the same as the Android back key, for use on a keyboard.
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new Icons(game));
        }
    }

    @Override
    public void resize(final int width, final int height) {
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
        // Frees both textures loaded in the constructor; this is called from render before each
        // switch.
        textureGame.dispose();
        textureButtons.dispose();
    }
}
