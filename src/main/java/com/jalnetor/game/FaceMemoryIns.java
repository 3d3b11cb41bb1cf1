/*
 * Shows the instruction page for the face memory game on a yellow background: a game picture, a
 * back arrow, a title, the How To and Skills text and a forward arrow, all laid out in a 720 by
 * 1200 design space that is scaled to the real screen. Each frame, render draws the page and then
 * reads input. A touch only records in icButton which choice it hit, and the switch to the menu or
 * the game happens on the first frame after the finger lifts. The B key and the Android back key
 * go straight back to the menu, and dispose frees the textures before each switch.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class FaceMemoryIns implements Screen {

    final JalneTorGame game;
    GlyphLayout text;

    float xRes;
    float yRes;
    /**
     * xScale and yScale are the ratios of the real screen to the 720 by 1200 design size; a 1080
     * by 1920 screen gives 1.5 and 1.6.
     */
    float xScale;
    float yScale;
    /**
     * Extra vertical stretch applied to heights: the screen aspect divided by the design aspect
     * 0.6, capped at 1.4. A 1080 by 1920 screen gives 0.5625 / 0.6 = 0.9375, and a 1600 by 1200
     * screen gives 2.22, which is cut to 1.4.
     */
    float scrScale;
    /**
     * Scratch values shared by every draw and by the hit test; each use sets all the ones it reads
     * first, so nothing carries over between them.
     */
    float posX, posY, width, height, imScale, posXEnd, posYEnd;
    int index;
    /**
     * 0 when nothing is pressed, 1 while the back arrow is held and 2 while any other point is
     * held; the value is acted on only after release.
     */
    int icButton;

    Color colorBlue;

    Vector3 touchPos;

    OrthographicCamera camera;
    Texture textureGame, textureButtons;
    TextureRegion tmpImage, arrowImage, arrowImage2;
    String description, skillsText;

    public FaceMemoryIns(final JalneTorGame _game) {

        game = _game;

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes / 720;
        yScale = yRes / 1200;

        scrScale = (xRes/yRes)/0.6f;
        if(scrScale > 1.4f) scrScale = 1.4f;

        icButton = 0;

        colorBlue = new Color(0,0,1,1);

        // Keeps the Android back key from going to the system, so render can read it as Keys.BACK
        // and return to the menu.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        textureGame = new Texture(Gdx.files.internal("data/games2.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        // Takes the 256 by 256 tile in column 3, row 1 of the sheet, which starts at pixel 768,
        // 256.
        tmpImage = new TextureRegion(textureGame, (3*256), (1*256), 256, 256);

        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // Mirrored horizontally so the same arrow art points the other way for the forward arrow.
        arrowImage2.flip(true,false);

        // create the camera
        camera = new OrthographicCamera();
        // y points up and one world unit is one screen pixel, so every position is a design unit
        // times xScale or yScale.
        camera.setToOrtho(false, xRes, yRes);

        description = "Remember the list of faces and " +
                "determine after if the face was in the list, as quickly as possible.";

        skillsText = "Visual memory.";
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();

        // tell the SpriteBatch to render in the
        // coordinate system specified by the camera.
        game.batch.setProjectionMatrix(camera.combined);


        game.batch.begin();

        game.batch.setColor(1,1,1,1);

        imScale = 0.6f;
        posX = 100f;
        posY = 960f;
        width = 256f;
        height = 256f;
        // Draws centred on (posX, posY) by subtracting half the scaled width and height from the
        // scaled centre; the height also takes scrScale.
        game.batch.draw(tmpImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        // Blue tint for both arrows; it is reset to white before end so the shared batch is not
        // left tinted.
        game.batch.setColor(colorBlue);

        imScale = 0.2f;
        posX = 30f;
        posY = 1150f;
        width = 234f;
        height = 170f;
        // At imScale 0.2 the back arrow is 46.8 by 34*scrScale design units, centred at (30,
        // 1150); the hit test below rebuilds exactly this box.
        game.batch.draw(arrowImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        // The font is shared through game, so every draw sets its own scale and colour first.
        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(0f, 0f, 1f, 1);
        game.font.draw(game.batch, "Face Memory", 200f * xScale, 1000f * yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1f, 0f, 0f, 1);
        game.font.draw(game.batch, "How To", 50f * xScale, 780f * yScale);

        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // Wraps the text at 620 design units so it stays inside the page; the layout carries its
        // own blue colour.
        text = new GlyphLayout(game.font, description, colorBlue, 620f * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50f * xScale, 680f * yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1f, 0f, 0f, 1);
        game.font.draw(game.batch, "Skills", 50f * xScale, 450f * yScale);

        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        text = new GlyphLayout(game.font, skillsText, colorBlue, 620f * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50f * xScale, 350f * yScale);

        imScale = 0.5f;
        posX = 620f;
        posY = 150f;
        width = 234f;
        height = 170f;
        game.batch.draw(arrowImage2, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        game.batch.setColor(1,1,1,1);


        game.batch.end();

        // Touch coordinates arrive in screen pixels with y down; unproject turns them into camera
        // pixels with y up, and dividing by the scales gives design units to compare with the
        // layout numbers.
        if (Gdx.input.isTouched()==true) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);

            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;

            imScale = 0.2f;
            width = 234f;
            height = 170f;
            // Rebuilds the back arrow's drawn box in design units: x runs from 6.6 to 53.4, and y
            // runs from 1150 minus 17*scrScale to 1150 plus the same amount.
            posX = 30f - width * imScale / 2;
            posY = 1150f - height * imScale * scrScale / 2;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;

            // the back arrow returns to the menu, any other touch starts the game
            if (touchPos.x > posX && touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd) {
                icButton = 1;
            } else {
                icButton = 2;
            }
        } else {
            // Runs only on frames with no touch, so the transition happens on release; return
            // stops the rest of render from using this screen after its textures are disposed.
            if(icButton == 1){
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if(icButton == 2){
                dispose();
                game.setScreen(new FaceMemory(game));
                return;
            }
            icButton = 0;

        }


        // B does the same as the back key.
        if(Gdx.input.isKeyPressed(Keys.B)){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }

        if(Gdx.input.isKeyPressed(Keys.BACK)){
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
        // Frees only the two textures this screen created; the batch and font are reached through
        // game and are not released here.
        textureGame.dispose();
        textureButtons.dispose();
    }
}
