/*
 * Shows the instruction page for the arithmetic-operator game and waits for a tap. Every frame,
 * render clears to light blue and draws the game icon, a small back arrow, the title, red "How To"
 * and "Skills" headings with wrapped white text, and a larger mirrored arrow. Positions are set in
 * a 720x1200 design space and scaled to the real screen. A touch only sets icButton; the screen
 * changes on the first frame after release, going to Icons or MathOperations. The textures are
 * disposed before switching.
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

public class MathOperationsIns implements Screen {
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

    public MathOperationsIns(final JalneTorGame gam) {
        // Instructions for math operations game

        this.game = gam;

        // The scale factors map design units to pixels: on a 1080x1800 screen xScale and yScale
        // are both 1.5.
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes/720f;
        yScale = yRes/1200f;
        // scrScale grows with how wide the screen is relative to 720x1200 (aspect 0.6) and only
        // stretches heights; 1080x1920 gives 0.5625/0.6 = 0.9375, while a square screen would give
        // 1.667 and is capped at 1.4.
        scrScale = (xRes/yRes)/0.6f;
        if (scrScale>1.4f) scrScale = 1.4f;

        icButton = 0;
        colorWhite = new Color(1, 1, 1, 1);

        // Catching the back key keeps Android from closing the app, so render can handle Keys.BACK
        // itself.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        textureGame = new Texture(Gdx.files.internal("data/G_1.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpImage = new TextureRegion(textureGame, 0, 0, 256, 256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // A second region over the same arrow pixels is flipped horizontally so it points the
        // opposite way from arrowImage.
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
        arrowImage2.flip(true, false);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

        description = "Choose the right arithmetic operator as quickly as possible.";
        skillsText = "Working memory and speed.";
    }

    @Override
    public void render(final float delta) {

        Gdx.gl.glClearColor(0.2f, 0.8f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        imScale = 0.6f;
        x1 = 100.0f;
        y1 = 960.0f;
        width = 256.0f;
        height = 256.0f;
        // Subtracting half the scaled size centres the image on (x1, y1): the icon is 256*0.6 =
        // 153.6 design units wide, so its left edge is at 100 - 76.8 = 23.2.
        game.batch.draw(tmpImage, x1*xScale-width*imScale*xScale/2f, y1*yScale-height*imScale*scrScale*yScale/2f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        imScale = 0.2f;
        x1 = 30.0f;
        y1 = 1150.0f;
        width = 234.0f;
        height = 170.0f;
        game.batch.draw(arrowImage, x1*xScale-width*imScale*xScale/2f, y1*yScale-height*imScale*scrScale*yScale/2f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "Math 1", 200*xScale, 1000*yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);
        game.font.draw(game.batch, "How To", 50*xScale, 780*yScale);

        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // The layout wraps at 620 design units and carries its own white colour, so the red set
        // for the heading does not apply; a new layout is built every frame.
        text = new GlyphLayout(game.font, description, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale, 680*yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);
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
            // After unproject the point is in pixels with y up, because the camera was set with
            // yDown false; dividing by the scales brings it back to design units for the box test.
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;

            imScale = 0.2f;
            width = 234.0f;
            height = 170.0f;
            // The box matches the drawn back arrow: 46.8 units wide, so x runs from 6.6 to 53.4,
            // and at scrScale 1 y runs from 1133 to 1167.
            x1 = 30.0f-width*imScale/2f;
            y1 = 1150.0f-height*imScale*scrScale/2f;
            x2 = x1+width*imScale;
            y2 = y1+height*imScale*scrScale;
            if ((touchPos.x>x1)&&(touchPos.x<x2)&&(touchPos.y>y1)&&(touchPos.y<y2)) {
                icButton = 1;
            }
            else {
                // Any touch outside the back arrow, not only one on the lower arrow, marks the
                // game as the target.
                icButton = 2;
            }
        }
        else {
            // Acting only once the finger lifts means a held touch never switches screens; return
            // stops the frame, since the textures are already disposed.
            if (icButton==1) {
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if (icButton==2) {
                dispose();
                game.setScreen(new MathOperations(game));
                return;
            }
            // Clearing the state keeps a later release from acting on an old touch.
            icButton = 0;
        }

        // B mirrors the Android back key for desktop testing.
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
        // Frees both textures; render calls this itself before each screen switch.
        textureGame.dispose();
        textureButtons.dispose();
    }
}
