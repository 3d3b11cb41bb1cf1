/*
 * Instruction screen for a speed game, drawn in a 720 by 1200 design space that is scaled to the
 * real window. Each frame it draws a game picture, a small back arrow, headings with wrapped text
 * and a flipped arrow, then checks input. A touch only records which area was pressed, and the
 * screen switches when the finger lifts: the back arrow leads to Icons, anywhere else to Speed.
 * The B and Back keys also return to Icons, and both textures are disposed before every switch.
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

public class SpeedIns implements Screen {


    final JalneTorGame game;

    /**
     * Design units are multiplied by these to reach pixels; a 1080 by 1800 window gives xScale and
     * yScale of 1.5.
     */
    float xScale;
    float yScale;
    float scrScale;
    float xRes;
    float yRes;
    float buttonX;
    float buttonY;
    float buttonRight;
    float buttonTop;
    float width;
    float height;
    float imScale;
    /**
     * 0 means no touch, 1 means the back arrow is held and 2 means any other spot is held.
     */
    int icButton;
    Color colorWhite;

    Vector3 touchPos;

    Texture textureGame;
    Texture textureButtons;

    TextureRegion gameImage;
    TextureRegion arrowImage;
    TextureRegion arrowImage2;

    OrthographicCamera camera;

    GlyphLayout glyphLayout;
    int index;
    String promptText;
    String skillsText;


    public SpeedIns(final JalneTorGame gam) {

        game = gam;

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes / 720;
        yScale = yRes / 1200;
        // 0.6 is the design aspect 720/1200, so a 1080 by 1800 window gives 1.0, while a 1200 by
        // 1200 window would give 1.67 and is clamped to 1.4. All heights are multiplied by it.
        scrScale = (xRes/yRes) / 0.6f;
        if(scrScale > 1.4f)
            scrScale = 1.4f;

        icButton = 0;

        colorWhite = new Color(1f, 1f, 1f, 1f);

        // Catching Back keeps the platform from handling it, so render can react to it instead.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        textureGame = new Texture(Gdx.files.internal("data/games.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        gameImage = new TextureRegion(textureGame, 0, 512, 256, 256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // Holds the same pixels as arrowImage and is mirrored horizontally on the next line.
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
        arrowImage2.flip(true, false);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

        promptText = "Tap match if the two images on the left match " +
                "and tap No match if they do not. " +
                "Do it the faster you can to get the best score.";

        skillsText = "Speed and anticipation";

    }



    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1f, 0f, 0.3f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // These fields are scratch values reused for each draw. buttonX and buttonY are the centre
        // in design units, so half the scaled size is subtracted. For example, the 256 wide image
        // at 0.6 is 153.6 units, giving a left edge at 100 - 76.8 = 23.2 units before xScale.
        imScale = 0.6f;
        buttonX = 100;
        buttonY = 960;
        width = 256;
        height = 256;
        game.batch.draw(gameImage, buttonX * xScale - width * imScale * xScale / 2, buttonY * yScale - height * imScale * scrScale * yScale / 2,
                0, 0, (width * imScale * xScale),(height * imScale * scrScale * yScale), 1, 1, 0.f);

        imScale = 0.2f;
        buttonX = 30;
        buttonY = 1150;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage, buttonX * xScale - width * imScale * xScale / 2, buttonY * yScale - height * imScale * scrScale * yScale / 2,
                    0, 0, (width * imScale * xScale),(height * imScale * scrScale * yScale), 1, 1, 0.f);

        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(1f, 1f, 1f, 1f);
        game.font.draw(game.batch, "Mental speed", 200 * xScale, 1000 * yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(0f, 0f, 1f, 1f);
        game.font.draw(game.batch, "How To", 50 * xScale, 780 * yScale);

        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // The text wraps at 620 design units, and a new layout is built each frame.
        glyphLayout = new GlyphLayout(game.font, promptText, colorWhite, (620 * xScale), Align.topLeft, true);
        game.font.draw(game.batch, glyphLayout, 50 * xScale, 680 * yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(0f, 0f, 1f, 1f);
        game.font.draw(game.batch, "Skills", 50 * xScale, 450 * yScale);

        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        glyphLayout = new GlyphLayout(game.font, skillsText, colorWhite, (620 * xScale), Align.topLeft, true);
        game.font.draw(game.batch, glyphLayout, 50 * xScale, 350 * yScale);

        imScale = 0.5f;
        buttonX = 620;
        buttonY = 150;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage2, buttonX * xScale - width * imScale * xScale / 2, buttonY * yScale - height * imScale * scrScale * yScale / 2,
                0, 0, (width * imScale * xScale),(height * imScale * scrScale * yScale), 1, 1, 0.f);

        game.batch.end();

        if (Gdx.input.isTouched()) {
            // unproject turns y-down screen pixels into y-up camera coordinates, and the division
            // returns design units to match the rectangle below.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x /= xScale;
            touchPos.y /= yScale;

            imScale = 0.2f;
            width = 234;
            height = 170;
            // This rebuilds the drawn arrow's bounds. With scrScale 1, x spans 6.6 to 53.4 and y
            // spans 1133 to 1167.
            buttonX = 30 - width * imScale / 2;
            buttonY = 1150 - height * imScale * scrScale / 2;
            buttonRight = buttonX + width * imScale;
            buttonTop = buttonY + height * imScale * scrScale;
            // Back arrow goes to the menu, any other touch starts the game
            if (touchPos.x > buttonX && touchPos.x < buttonRight && touchPos.y > buttonY && touchPos.y < buttonTop) {
                icButton = 1;
            }
            else icButton = 2;
        }
        else {

            // The switch happens only after release. It returns right away so that no further
            // drawing or input checks run on this disposed screen.
            if (icButton == 1) {
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if(icButton == 2) {
                dispose();
                game.setScreen(new Speed(game));
                return;
            }

            icButton = 0;

        }

        // Pressing B acts the same as the Back key.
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
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void pause() {
    }

    @Override
    public void resume() {}

    @Override
    public void dispose() {

        // Only the two textures made in the constructor are released here, since the batch and
        // font are taken from game.
        textureGame.dispose();
        textureButtons.dispose();

    }


}
