/*
 * Shows the instruction page for the first memory level and waits for the player to leave it. The
 * constructor loads two textures, measures the screen and sets up a pixel-sized camera. Each
 * render call draws a preview image, a small back arrow, the title, the "How To" and "Skills" text
 * and a large forward arrow, then checks input. Touch input is acted on only after the finger
 * lifts: the back arrow leads to Icons, anywhere else to Memory1. The B or BACK key also leads to
 * Icons, and both textures are disposed before any screen switch.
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

public class MemoryIns1  implements Screen  {
    final JalneTorGame game;
    /**
     * xScale and yScale convert a 720 by 1200 design grid into pixels; posX, posY, width, height
     * and imageScale are scratch values reused for each sprite drawn and for the hit test.
     */
    float xRes, yRes, posX, posY, maxX, maxY, xScale, yScale, scrScale;
    float width, height;
    float imageScale;
    Texture gameTexture;
    TextureRegion gameImage;
    Texture buttonsTexture;
    TextureRegion arrowImage, flippedArrowImage;
    int counter;
    Vector3 touchPos;
    /**
     * 0 means no touch is held, 1 means the held touch began on the back arrow, and 2 means it
     * landed anywhere else; render reads it on the frame the touch ends.
     */
    int pressedButton;
    Color colorWhite;
    OrthographicCamera camera;
    String instructions, skillsText;
    GlyphLayout layout;

    public MemoryIns1(final JalneTorGame gam) {
        game = gam;
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes/720;
        yScale = yRes/1200;
        // Extra vertical stretch for screens wider than 0.6 width per height: 1080x1920 gives
        // 0.5625/0.6 = 0.9375, and it is capped at 1.4 from about 0.84 upward.
        scrScale = xRes/yRes/0.6f;
        if (scrScale > 1.4f) scrScale = 1.4f;
        pressedButton = 0;
        colorWhite =  new Color(1.0f, 1.0f, 1.0f, 1.0f);
        // Keeps the Android back key from closing the app, so the BACK check in render can handle
        // it.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        gameTexture = new Texture(Gdx.files.internal("data/G_4.png"));
        gameTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        buttonsTexture = new Texture(Gdx.files.internal("data/buttons.png"));
        buttonsTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        gameImage = new TextureRegion(gameTexture, 0, 0, 256, 256);
        arrowImage = new TextureRegion(buttonsTexture, 0, 0, 234, 170);

        // A second region of the same arrow is flipped horizontally, so the back arrow keeps its
        // original direction and only the forward arrow is mirrored.
        flippedArrowImage = new TextureRegion(buttonsTexture, 0, 0, 234, 170);
        flippedArrowImage.flip(true, false);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

        instructions = "Tap match if the previous image matches the current image. If it does not match, tap No match.";
        skillsText = "Memory and attention to details.";
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 1, 0.5f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        imageScale = 0.6f;
        posX = 100;
        posY = 960;
        width = 256;
        height = 256;
        // posX and posY give the sprite centre in design units, so half the scaled size is
        // subtracted. On a 1080-pixel-wide screen (xScale 1.5), the 153.6-unit-wide image centred
        // at 100 starts at 23.2 units, or 34.8 pixels.
        game.batch.draw(gameImage, (posX * xScale - width * imageScale * xScale / 2), (posY * yScale - height * imageScale * scrScale * yScale / 2), 0, 0,
                width * imageScale * xScale, height * imageScale * scrScale * yScale, 1, 1, 0);
        imageScale = 0.2f;
        posX = 30;
        posY = 1150;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage, (posX * xScale - width * imageScale * xScale / 2), (posY * yScale - height * imageScale * scrScale * yScale / 2), 0, 0,
                width * imageScale * xScale, height * imageScale * scrScale * yScale, 1, 1, 0);
        // The font is shared with other screens, so each block of text sets its own scale and
        // colour before drawing.
        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(1.0f,1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "Memory Level 1", 200 * xScale, 1000 * yScale);
        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(0.0f,0.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "How To", 50 * xScale, 780 * yScale);
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // The layout wraps text at 620 design units and carries its own white colour, and with
        // topLeft the given y is the top of the block.
        layout = new GlyphLayout(game.font, instructions, colorWhite, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, layout, 50 * xScale, 680 * yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(0.0f,0.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "Skills", 50 * xScale, 450 * yScale);
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        layout = new GlyphLayout(game.font, skillsText, colorWhite, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, layout, 50 * xScale, 350 * yScale);

        imageScale = 0.5f;
        posX = 620;
        posY = 150;
        width = 234;
        height = 170;
        game.batch.draw(flippedArrowImage, (posX * xScale - width * imageScale * xScale / 2), (posY * yScale - height * imageScale * scrScale * yScale / 2), 0, 0,
                width * imageScale * xScale, height * imageScale * scrScale * yScale, 1, 1, 0);
        game.batch.end();

        // A touch on the small back arrow returns to the menu; a touch anywhere else starts the level
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // The camera maps window coordinates to y-up pixel space, and dividing by the scales
            // moves the point into the same design units as the box below.
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
            imageScale = 0.2f;
            width = 234;
            height = 170;
            // This box matches the back arrow as drawn: x from 6.6 to 53.4, and y from 1133 to
            // 1167 when scrScale is 1.
            posX = 30 - width * imageScale / 2;
            posY = 1150 - height * imageScale * scrScale / 2;
            maxX = posX + width * imageScale;
            maxY = posY + height * imageScale * scrScale;
            if (touchPos.x > posX && touchPos.x < maxX && touchPos.y > posY && touchPos.y < maxY ) {
                pressedButton = 1;
            }
            else pressedButton = 2;
        }
        else {
            // Acting on release means one tap switches screens only once, after the finger leaves
            // the screen.
            if (pressedButton == 1) {
                dispose();
                game.setScreen(new Icons(game));
                // Returning right away keeps the key checks below from disposing the textures a
                // second time and building another screen.
                return;
            }
            else if (pressedButton == 2) {
                dispose();
                game.setScreen(new Memory1(game));
                return;
            }
            pressedButton = 0;
        }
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
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // render calls this just before each setScreen, so the textures are freed while the next
        // screen takes over.
        gameTexture.dispose();
        buttonsTexture.dispose();
    }
}
