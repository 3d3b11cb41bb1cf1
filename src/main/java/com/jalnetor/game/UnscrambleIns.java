/*
 * Shows the instruction page for the word-unscramble game on a yellow background and switches
 * screens on player input. The constructor derives scale factors from the real screen against a
 * 720 by 1200 layout and takes the game picture from one area of a shared texture. render draws
 * the picture untinted, then tints the arrows blue through the batch colour and resets that colour
 * before ending. A press is recorded while held and acted on after release: inside the back arrow
 * box it goes to Icons, anywhere else to Unscramble. The B and Android back keys also go to Icons.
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

public class UnscrambleIns implements Screen {

    final JalneTorGame game;

    /**
     * Scratch size and position in layout units, reassigned for each drawn element and for the hit
     * test.
     */
    float width, height;

    float posX, posY, boxRight, boxTop;

    int index;

    float xRes, yRes, xScale, yScale, scrScale, imScale;

    /**
     * 0 no press, 1 back arrow, 2 anywhere else. It is set while touched and read on release.
     */
    int icButton;

    /**
     * Used both as the batch tint for the arrows and as the text colour of the wrapped blocks.
     */
    Color colorBlue;

    GlyphLayout text;

    Vector3 touchPos;

    Texture textureGame, textureButtons;
    TextureRegion tmpImage, arrowImage, arrowImage2;

    OrthographicCamera camera;

    String description, skillsText;

    public UnscrambleIns(final JalneTorGame gam) {
        game = gam;

        // Screen stuff

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // Layout units to pixels. A 1440 by 2400 screen gives 2 on both axes.
        xScale = xRes / 720;
        yScale = yRes / 1200;

        // The screen aspect divided by the 0.6 layout aspect. For 1440 by 2400 it is exactly 1,
        // and yScale * scrScale = xScale whenever the value is under the 1.4 cap, so image heights
        // track widths.
        scrScale = ((xRes / yRes) / 0.6f);
        if (scrScale > 1.4f) {
            scrScale = 1.4f;
        }

        icButton = 0;

        colorBlue = new Color(0.0f, 0.0f, 1.0f, 1.0f);

        // Keeps the Android back key inside the app so render can check Input.Keys.BACK.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();

        // Textures stuff

        textureGame = new Texture(Gdx.files.internal("data/games.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Takes the 256 by 256 area starting at pixel row 768 of games.png.
        tmpImage = new TextureRegion(textureGame, 0, 768, 256, 256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // A horizontally mirrored copy of the arrow region, so the continue arrow faces the other
        // way.
        arrowImage2.flip(true, false);

        camera = new OrthographicCamera();
        // Bottom-left origin in screen pixels, so layout positions times the scales are direct
        // draw coordinates.
        camera.setToOrtho(false, xRes, yRes);

        // Instructions

        description = "Choose the unscrumble word with same letters as the unscrambled word.";
        skillsText = "Visual skills.";

    } // end of constructor

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1, 1, 0, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // The batch belongs to game, so its colour is set to white here to draw the picture
        // untinted whatever colour the batch had before.
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        
        // Main Image

        imScale = 0.6f;
        posX = 100.0f;
        posY = 960.0f;
        width = 256.0f;
        height = 256.0f;
        // Centres the 153.6 unit picture on layout point (100, 960) by subtracting half the scaled
        // size from each coordinate.
        game.batch.draw(tmpImage, posX * xScale - (width * imScale * xScale) / 2.0f, posY * yScale
                - (height * imScale * scrScale * yScale) / 2.0f, 0.0f, 0.0f, width * imScale
                * xScale, height * imScale * scrScale * yScale, 1.0f, 1.0f, 0.0f);

        // Tints every texture drawn after this, so both arrows come out blue until the reset
        // below.
        game.batch.setColor(colorBlue);
        
        // Back

        imScale = 0.2f;
        posX = 30.0f;
        posY = 1150.0f;
        width = 234.0f;
        height = 170.0f;
        game.batch.draw(arrowImage, posX * xScale - (width * imScale * xScale) / 2, posY * yScale
                - (height * imScale * scrScale * yScale) / 2, 0.0f, 0.0f, width * imScale * xScale,
                height * imScale * scrScale * yScale, 1.0f, 1.0f, 0.0f);

        // Title

        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(0.0f, 0.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "Scrambled", 200 * xScale, 1000 * yScale);

        // Instructions
        
        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        game.font.draw(game.batch, "How To", 50 * xScale, 780 * yScale);
        
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // Wrapped at 620 layout units, blue, top-left aligned, rebuilt each frame.
        text = new GlyphLayout(game.font, description, colorBlue, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50 * xScale, 680 * yScale);

        // Skills
        
        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        game.font.draw(game.batch, "Skills", 50 * xScale, 450 * yScale);
        
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        text = new GlyphLayout(game.font, skillsText, colorBlue, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50 * xScale, 350 * yScale);
        

        // Continue to game button

        imScale = 0.5f;
        posX = 620.0f;
        posY = 150.0f;
        width = 234.0f;
        height = 170.0f;
        // This arrow is only drawn. A touch on it counts as icButton 2 because it lies outside the
        // back arrow box.
        game.batch.draw(arrowImage2, posX * xScale - (width * imScale * xScale) / 2, posY * yScale
                - (height * imScale * scrScale * yScale) / 2, 0.0f, 0.0f, width * imScale * xScale,
                height * imScale * scrScale * yScale, 1.0f, 1.0f, 0.0f);

        // Restores white before ending so the blue tint does not carry into later drawing with the
        // same batch.
        game.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);

        game.batch.end();

        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Window pixels have y down. Unprojecting gives camera pixels with y up, and dividing
            // by the scales gives layout units.
            camera.unproject(touchPos);

            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;

            // back arrow button (Icon 1), any other touch starts the game
            
            imScale = 0.2f;
            width = 234.0f;
            height = 170.0f;
            // These are the bounds of the drawn back arrow: x from 6.6 to 53.4, and y spanning 34
            // * scrScale units centred on 1150.
            posX = 30.0f - width * imScale / 2;
            posY = 1150.0f - (height * imScale * scrScale) / 2;
            boxRight = posX + width * imScale;
            boxTop = posY + height * imScale * scrScale;

            if ((touchPos.x > posX) && (touchPos.x < boxRight) && (touchPos.y > posY)
                    && (touchPos.y < boxTop)) {
                icButton = 1;
            }

            else {
                icButton = 2;
            }
            
        }

        else { // Action after the button has been pressed and released

            // Only runs on an untouched frame, so the press fires when released, once per press.
            if (icButton == 1) {
            	// Frees the textures before the switch, and return skips the key checks on this
            	// disposed screen.
            	this.dispose();
                game.setScreen(new Icons(game));
                return;
            }
            
            else if (icButton == 2) {
            	this.dispose();
                game.setScreen(new Unscramble(game));
                return;
            }

            icButton = 0;
        }

        
        // Keyboard B key goes back

        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
        	dispose();
            game.setScreen(new Icons(game));
            return;
        }

        // Back button Android

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
        	dispose();
            game.setScreen(new Icons(game));
        }

    } // end of render function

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
        // Releases the two textures this screen loaded. The shared batch and font are not touched.
        textureGame.dispose();
        textureButtons.dispose();
    }

} // end of class
