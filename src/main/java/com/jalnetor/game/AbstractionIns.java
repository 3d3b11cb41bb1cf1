/*
 * Shows the instruction page for the Abstraction activity. It lays out a game image, a title, "How
 * To" and "Skills" headings with wrapped text, a small arrow at top left and a large flipped arrow
 * at bottom right, all placed on a 720x1200 design grid scaled to the real display. Each render
 * call first draws, then reads input. A touch is sorted as on the small arrow or anywhere else,
 * and the screen switches only after the finger lifts. B or Back returns to Icons, and the
 * screen's own textures are disposed before every switch.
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

public class AbstractionIns implements Screen {
    final JalneTorGame game;
    float xRes, yRes;     // Camera resolution
    float xScale, yScale, scrScale;      // Screen scale
    int index;
    float posX, posY, width, height;
    float posXEnd, posYEnd;
    float imScale;
    int icButton;
    Color colorWhite;
    GlyphLayout text;
    Vector3 touchPos;
    Texture textureGame, textureButtons;
    TextureRegion tmpImage;
    TextureRegion arrowImage;
    TextureRegion arrowImage2;

    OrthographicCamera camera;

    String howToText;
    String skillsText;

    public AbstractionIns(final JalneTorGame gam) {
        game = gam;

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();

        // These factors turn 720x1200 design units into pixels; a 1080x1800 display gives 1.5 on
        // both axes.
        xScale = xRes / 720;
        yScale = yRes / 1200;
        // Aspect ratio relative to the design's 0.6, capped at 1.4, used to stretch heights. For
        // example, 1080x1800 gives 1.0, while 1200x1200 gives 1.67, which is capped to 1.4.
        scrScale = xRes / yRes / 0.6f;
        if (scrScale > 1.4f) scrScale = 1.4f;

        // Touch state kept between frames: 0 means no touch, 1 means a touch on the small arrow,
        // and 2 means a touch anywhere else.
        icButton = 0;
        colorWhite = new Color(1, 1, 1, 1);

        // Catch the back button
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        textureGame = new Texture(Gdx.files.internal("data/G_20.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        tmpImage = new TextureRegion(textureGame, 0, 0, 256, 256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // The same region is flipped horizontally so this arrow points the opposite way.
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
        arrowImage2.flip(true, false);

        // camera
        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

        howToText = "Determine if the word has an abstrat or concrete meaning.";
        skillsText = "Reasoning.";
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        imScale = 0.6f;
        posX = 100;
        posY = 960;
        width = 256;
        height = 256;
        // Centers the image on (posX, posY) by subtracting half its scaled size. Here 256 * 0.6
        // gives 153.6 design units of width, so the left edge sits at 100 - 76.8 = 23.2.
        game.batch.draw(tmpImage, posX*xScale-width*imScale*xScale/2, posY*yScale-height*imScale*scrScale*yScale/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        imScale = 0.2f;
        posX = 30;
        posY = 1150;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage, posX*xScale-width*imScale*xScale/2, posY*yScale-height*imScale*scrScale*yScale/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.font.getData().setScale(0.8f * xScale , 0.8f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "Abstraction", 200 * xScale, 1000 * yScale);

        game.font.getData().setScale(0.7f * xScale , 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);
        game.font.draw(game.batch, "How To", 50 * xScale, 780 * yScale);
        game.font.getData().setScale(0.5f * xScale , 0.5f * yScale * scrScale);
        // The layout wraps at 620 design units and is rebuilt after the font scale is set, because
        // it measures glyphs at the font's current scale.
        text = new GlyphLayout(game.font, howToText, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50 * xScale, 680 * yScale);
        game.font.getData().setScale(0.7f * xScale , 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);
        game.font.draw(game.batch, "Skills", 50 * xScale, 450 * yScale);
        game.font.getData().setScale(0.5f * xScale , 0.5f * yScale * scrScale);
        text = new GlyphLayout(game.font, skillsText, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50 * xScale, 350 * yScale);

        imScale = 0.5f;
        posX = 620;
        posY = 150;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage2, posX*xScale-width*imScale*xScale/2, posY*yScale-height*imScale*scrScale*yScale/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.batch.end();

        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            // Dividing by the scales puts the touch back in design units, the same y-up frame used
            // for drawing, so the hit box below can reuse the drawing numbers.
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;

            // Icon button
            imScale = 0.2f;
            width = 234;
            height = 170;
            // Hit box for the small arrow: x runs from 30 - 23.4 = 6.6 to 53.4, and with scrScale
            // 1.0 y runs from 1133 to 1167.
            posX = 30 - width * imScale / 2;
            posY = 1150 - height * imScale * scrScale / 2;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;
            // Any touch outside that box, including one on the large arrow, selects the
            // Abstraction screen.
            if (touchPos.x > posX && touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd)
                icButton = 1;
            else
                icButton = 2;
        } else {
            // The switch is acted on only on the first frame after release. The return stops the
            // key checks below from creating a second screen.
            if (icButton == 1) {
                this.dispose();
                game.setScreen(new Icons(game));
                return;
            } else if (icButton == 2) {
                this.dispose();
                game.setScreen(new Abstraction(game));
                return;
            }
            // Clears stale state so an untouched frame never triggers a switch.
            icButton = 0;
        }

        // B key
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            // Disposing before switching frees this screen's textures; the return skips the Back
            // check.
            this.dispose();
            game.setScreen(new Icons(game));
            return;
        }
        // Back button
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            // This is the last step of render, so no return is needed after switching.
            this.dispose();
            game.setScreen(new Icons(game));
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
        // Only the two textures loaded here are freed; the game's batch and font belong to the
        // game.
        textureGame.dispose();
        textureButtons.dispose();
    }
}
