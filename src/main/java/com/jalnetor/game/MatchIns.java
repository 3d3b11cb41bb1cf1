/*
 * Shows the instruction screen for the Match game: a game picture, a title, "How To" and "Skills"
 * text, a small arrow at top left and a larger mirrored arrow at bottom right. Positions are set
 * in a 720x1200 design space and scaled to the real screen. Each frame draws everything and then
 * polls input. A touch inside the small arrow's box records 1, and any other touch records 2. When
 * the finger lifts, the recorded value picks the next screen, Icons or Match, after this screen's
 * textures are freed. The B and back keys lead to Icons.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class MatchIns implements Screen {

    // Unused counter
    int index;

    // Different Resolutions
    float xRes, yRes;

    // Constant distances associated to each resolution.
    float xScale, yScale, scrScale;

    // Game that owns the batch, the font and the screens
    final JalneTorGame game;

    // Camera
    OrthographicCamera camera;

    // Touch Coordinates
    Vector3 touchPos;

    // Texture Files
    Texture textureGame;
    Texture textureButtons;

    // Texture Regions
    TextureRegion gameImage;
    TextureRegion arrowImage;
    TextureRegion flippedArrowImage;

    // Button Pressed
    int icButton;

    // Text
    String description;
    String skills;

    // Text Color
    Color colorBlue;

    // Text position and dimensions
    float posX, posY, width, height;

    // Image scale
    float imScale;

    // button collision detection
    float rightBound;
    float topBound;

    //layout is a container for the text.
    GlyphLayout text;

    public MatchIns(final JalneTorGame gam) {
        game = gam;

        // Screen Resolution
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();

        // Scaling Constants
        xScale = xRes / 720;
        yScale = yRes / 1200;
        // Width-to-height ratio relative to the 0.6 design ratio; it multiplies every height so
        // images keep their shape on wider screens. For example, 720x1200 gives 1, and 1080x1920
        // gives 0.5625/0.6 = 0.9375.
        scrScale = (xRes / yRes) / 0.6f;
        // Caps the stretch on very wide screens: a square 1200x1200 screen would give 1.667 and is
        // held at 1.4.
        if (scrScale > 1.4f) scrScale = 1.4f;

        //icButton shows what kin of button was pressed
        icButton = 0;

        // Colors
        colorBlue = new Color(0, 0, 1, 1);

        // prevents Android screen (not prompt) from appearing when
        // user presses back button
        Gdx.input.setCatchBackKey(true);

        // Touch point, unprojected through the OrthographicCamera
        touchPos = new Vector3();

        // Texture Files
        textureGame = new Texture(Gdx.files.internal("data/games.png"));
        textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // Texture Regions
        gameImage = new TextureRegion(textureGame, 512, 768, 256, 256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // A second region over the same pixels, because flip changes the region itself and would
        // otherwise mirror arrowImage too.
        flippedArrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        flippedArrowImage.flip(true, false);

        // Configure Camera.
        camera = new OrthographicCamera();
        // World units equal screen pixels with the origin at bottom left, so design coordinates
        // times xScale and yScale land directly on screen.
        camera.setToOrtho(false, xRes, yRes);

        // Instruction Strings
        description = "Choose a pair of objects every time, " +
                "remember them and do not repeat.";
        skills = "Visual memory skills.";
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1.0f, 1.0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();

        // Draw game image
        game.batch.setColor(1f, 1f, 1f, 1f);

        // posX, posY, width, height and imScale are reused as scratch values for each drawn item;
        // posX and posY are the item's centre in design units.
        imScale = 0.6f; posX= 100; posY = 960; width = 256; height = 256;
        // Subtracting half the scaled size centres the image on (posX, posY); on a 720x1200 screen
        // the 153.6-unit picture spans x 23.2 to 176.8.
        game.batch.draw(gameImage, posX * xScale - width * imScale * xScale / 2,
                posY * yScale - height * imScale * scrScale * yScale / 2,
                0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        // Draw buttons
        game.batch.setColor(colorBlue);

        imScale = 0.2f; posX= 30; posY = 1150; width = 234; height = 170;
        game.batch.draw(arrowImage, posX * xScale - width * imScale * xScale / 2,
                posY * yScale - height * imScale * scrScale * yScale / 2,
                0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        // Draw the main strings
        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        // The font is shared with the game, so scale and colour are reset before every string.
        game.font.setColor(0, 0, 1, 1);
        game.font.draw(game.batch, "Match", 200 * xScale, 1000 * yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);
        game.font.draw(game.batch, "How To", 50 * xScale, 780 * yScale);
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // A new layout is built each frame, wrapping the text at 620 design units; at draw time
        // the y value is the top of the first line.
        text = new GlyphLayout(game.font, description, colorBlue, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50 * xScale, 680 * yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);
        game.font.draw(game.batch, "Skills", 50 * xScale, 450 * yScale);
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        text = new GlyphLayout(game.font, skills, colorBlue, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50 * xScale, 350 * yScale);

        // Draw other buttons
        imScale = 0.5f; posX= 620; posY = 150; width = 234; height = 170;
        // The mirrored arrow is centred at (620, 150) and is 117 by 85 design units at scrScale 1,
        // but it has no hit box of its own and counts as any other touch.
        game.batch.draw(flippedArrowImage, posX * xScale - width * imScale * xScale / 2,
                posY * yScale - height * imScale * scrScale * yScale / 2,
                0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        // Return the color state to white before going on
        game.batch.setColor(1f, 1f, 1f, 1f);
        game.batch.end();

        // Checking inputs at the end of the render method.
        if (Gdx.input.isTouched()) {
            // Input y counts down from the top; unproject turns it into bottom-up world pixels,
            // and the divisions below turn those into design units.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;

            // Check buttons
            imScale = 0.2f; width = 234; height = 170;
            posX= 30 - width * imScale / 2; posY = 1150 - height * imScale * scrScale / 2; rightBound = posX + width * imScale; topBound = posY + height * imScale * scrScale;
            if (touchPos.x > posX && touchPos.x < rightBound && touchPos.y > posY && touchPos.y < topBound) {
                icButton = 1;
            } else {
                icButton = 2;
            }
        } else {
            // Switch to new screen as finger is lifted
            switch (icButton) {
                // 0 means no touch has happened since the last release, so nothing changes.
                case 0:
                    break;
                case 1:
                    // Textures are freed first and the method returns at once, so nothing later in
                    // this frame touches the disposed textures.
                    dispose();
                    game.setScreen(new Icons(game));
                    return;
                case 2:
                    dispose();
                    game.setScreen(new Match(game));
                    return;
                default:break;
            }
            // Clears the record so a later release without a new touch does nothing.
            icButton = 0;
        }

        // Handling the B key
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        // Handling the back button
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            // Like the B key path, but with no return; it is the last statement, so nothing runs
            // after the screen change.
            dispose();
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
        // render calls this just before switching screens; it releases only the two textures this
        // screen loaded, not the shared batch or font.
        textureGame.dispose();
        textureButtons.dispose();
    }
}
