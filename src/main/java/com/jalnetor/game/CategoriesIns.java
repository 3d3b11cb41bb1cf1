/*
 * Instruction screen shown before the categories game. Each frame it draws a banner image, a back
 * arrow, a heading, "How To" and "Skills" text, and a forward arrow on a 720x1200 design grid
 * scaled to the real screen. Touch handling spans frames: while a finger is down, render records
 * whether it is on the back arrow or elsewhere. On the first frame after release it frees its
 * textures and switches to Icons or Categories. The B key and the Android back key also return to
 * Icons.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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

public class CategoriesIns implements Screen {

    final JalneTorGame game;

    /**
     * xScale and yScale map design units to pixels, and scrScale stretches heights on wider
     * screens; for 1080x1920, xScale is 1.5, yScale is 1.6 and scrScale is (1080/1920)/0.6 =
     * 0.9375.
     */
    float xRes, yRes, xScale, yScale, scrScale;
    Vector3 touchPos;
    Texture textureGame;
    Texture textureButtons;
    TextureRegion tmpImage;
    TextureRegion arrowImage;
    TextureRegion arrowImage2;
    OrthographicCamera camera;
    GlyphLayout layout;
    Color colorWhite;
    String howToText;
    String skillsText;
    float imScale;
    float posX;
    float posY;
    float height;
    float width;
    float endX;
    float endY;
    /**
     * 0 means nothing pressed, 1 the back arrow, 2 continue; it persists between frames so the
     * action fires only on release.
     */
    int selectedButton;
    int index;

    public CategoriesIns(final JalneTorGame gam) {

        game = gam;

        // Get Screen Resolution.
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();

        // Set Scales.
        xScale = xRes / 720;
        yScale = yRes / 1200;

        // Adjustments for wide screens.
        scrScale = (xRes / yRes) / 0.6f;
        // Caps the stretch, so a 1200x1200 screen gets 1.4 rather than 1.667.
        if (scrScale > 1.4f) {
            scrScale = 1.4f;
        }

        selectedButton = 0;

        colorWhite = new Color(1, 1, 1, 1);

        // Make the android keyboard capture the back key.
        Gdx.input.setCatchBackKey(true);

        // Initialize touches.
        touchPos = new Vector3();

        // Load Textures
        textureGame = new Texture(Gdx.files.internal("data/games.png")); 
        textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png")); 
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        tmpImage = new TextureRegion(textureGame,256,256,256,256);
        arrowImage = new TextureRegion(textureButtons,0,0,234,170);
        // A separate region of the same arrow so that flipping it for the forward button leaves
        // the back arrow pointing the original way.
        arrowImage2 = new TextureRegion(textureButtons,0,0,234,170);
        
        arrowImage2.flip(true,false);

        // Create the camera and set it up to use resolution dependant coordinates.
        camera = new OrthographicCamera();
        // Pixel-sized camera with y up, so unproject yields pixel coordinates with the origin at
        // the bottom left.
        camera.setToOrtho(false, xRes, yRes);

        howToText = "Tap the button for the category that the image fits into as quickly as possible.";
        skillsText = "Sepeed and categorization.";
    }
     
    @Override
    public void render(float delta) {
        // Clear the screen.
        Gdx.gl.glClearColor(0.3f,0.3f,1f,1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);

        game.batch.begin();

        // Banner Image.
        imScale = 0.6f;
        posX = 100;
        posY = 960;
        width = 256;
        height = 256;

        // Centres the image on (posX, posY) by subtracting half its scaled size; height carries
        // scrScale, so the vertical offset must carry it too.
        game.batch.draw(tmpImage, posX * xScale - (width * imScale) * xScale / 2, posY * yScale - (height * imScale) * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        // Back Button.
        imScale = 0.2f;
        posX = 30;
        posY = 1150;
        width = 234;
        height = 170;

        game.batch.draw(arrowImage, posX * xScale - (width * imScale) * xScale / 2, posY * yScale - (height * imScale) * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        // Heading.
        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(1,1,1,1);
        game.font.draw(game.batch, "Categories", 200 * xScale, 1000 * yScale);
        
        // How To
        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1,0,0,1);
        game.font.draw(game.batch, "How To", 50 * xScale, 780 * yScale);
        
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // Wraps the text at 620 design units, leaving the same 50-unit margin as the left edge.
        layout = new GlyphLayout(game.font,howToText,colorWhite,620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, layout, 50 * xScale, 680 * yScale);

        // Skills.
        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1,0,0,1);
        game.font.draw(game.batch, "Skills", 50 * xScale, 450 * yScale);
        
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        layout = new GlyphLayout(game.font,skillsText,colorWhite,620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, layout, 50 * xScale, 350 * yScale);

        // Next Button.
        imScale = 0.5f;
        posX = 620;
        posY = 150;
        width = 234;
        height = 170;

        game.batch.draw(arrowImage2, posX * xScale - (width * imScale) * xScale / 2, posY * yScale - (height * imScale) * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        game.batch.end();

        if (Gdx.input.isTouched()){

            // Get touch position.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Converts the y-down screen position to camera pixels; dividing by the scales below
            // puts it in design units to match the hit box.
            camera.unproject(touchPos);

            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;

            // Check whether the back button was touched.
            imScale = 0.2f;
            width = 234;
            height = 170;
            // Rebuilds the back arrow's drawn rectangle in design units; with scrScale 1 it spans
            // x 6.6 to 53.4 and y 1133 to 1167.
            posX = 30 - width * imScale / 2;
            posY = 1150 - height * imScale * scrScale / 2;

            endX = posX + width * imScale;
            endY = posY + height * imScale * scrScale;

            if (touchPos.x > posX && touchPos.x < endX && touchPos.y > posY && touchPos.y < endY) {

                // Back Arrow.
                selectedButton = 1;
            }
            else
            {
                // Anywhere else continues to the game.
                selectedButton = 2;
            }

        } 
        else
        {
            // Reached only when no finger is down, so the choice made while touching is acted on
            // at release.
            if (selectedButton == 1)
            {
                // Back Arrow.
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if (selectedButton == 2)
            {
                // Continue to the game.
                dispose();
                game.setScreen(new Categories(game));
                return;
            }

            // Clears the choice so an earlier touch cannot trigger a later switch.
            selectedButton = 0;
        }

        // Keyboard equivalent of the back arrow, also checked every frame.
        if (Gdx.input.isKeyPressed(Keys.B)){

            dispose();
            game.setScreen(new Icons(game));
            return;
        }

        // Check if the android back key has been pressed.
        if (Gdx.input.isKeyPressed(Keys.BACK)){

            dispose();
            // The last statement, so no return is needed here.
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
        // Frees only the textures loaded by the constructor; the batch and font belong to the
        // game.
        textureGame.dispose();
        textureButtons.dispose();
    }

}
