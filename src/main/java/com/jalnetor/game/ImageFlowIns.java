/*
 * Shows the how-to-play page for the "Image Flow" game: a picture, a title, a wrapped description,
 * a skills line, a back arrow at the top left and a forward arrow at the bottom right. Every
 * position is given in a 720 by 1200 virtual layout and converted to pixels through xScale and
 * yScale, with heights also stretched by scrScale. render draws the page each frame and then polls
 * touch and keys. A press on the back arrow returns to Icons, a press anywhere else starts
 * ImageFlow, and B or the Android back key also return to Icons.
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

public class ImageFlowIns implements Screen {
    /**
     * xScale and yScale convert virtual units to pixels; imScale, x1, y1, x2, y2, width and height
     * are scratch values overwritten before each draw or hit test.
     */
    float xRes, yRes, xScale, yScale, imScale, x1, y1,
            x2, y2, width, height, scrScale;
    final JalneTorGame game;
    /**
     * Holds the pending action between frames: 0 means none, 1 means the back arrow is held, and 2
     * means any other point is held.
     */
    int icButton;
    Color colorWhite;
    Vector3 touchPos;
    Texture textureGame, textureButtons;
    TextureRegion tmpImage, arrowImage, arrowImage2;
    OrthographicCamera camera;
    GlyphLayout text;
    String description, skillsText;

    public ImageFlowIns(final JalneTorGame gam) {
        this.game = gam;
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        this.xScale = xRes / 720f;
        this.yScale = yRes / 1200f;
        // scrScale is 1 when the screen has the 720:1200 layout's aspect ratio of 0.6. A 1080 by
        // 1200 screen gives 0.9 / 0.6 = 1.5, which the cap below lowers to 1.4.
        this.scrScale = (xRes / yRes) / 0.6f;
        if(scrScale > 1.4f) {
            scrScale = 1.4f;
        }
        this.icButton = 0;
        colorWhite= new Color(1, 1, 1, 1);

        // Catching the back key keeps the system from handling it, so render can map it to a
        // screen change.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();

        textureGame = new Texture(Gdx.files.internal("data/games2.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpImage = new TextureRegion(textureGame,256,256,256,256);
        arrowImage = new TextureRegion(textureButtons,0,0,234,170);
        // Uses the same 234 by 170 arrow region, mirrored horizontally, so it points the other way
        // for the forward button.
        arrowImage2 = new TextureRegion(textureButtons,0,0,234,170);
        arrowImage2.flip(true, false);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

        this.description = "Determine if you have seen the image previously, as quickly as possible.";
        this.skillsText = "Visual memory.";
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.2f, 0.8f, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        //update the camera for the input
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        imScale=0.6f;x1 = 100f;y1 = 960f;
        width=256f;height= 256f;
        // Subtracting half the scaled size centres the 256-pixel image on (100, 960). With scale
        // 1, its left edge is at 100 - 256 * 0.6 / 2 = 23.2.
        game.batch.draw(tmpImage, x1*xScale-width*imScale*xScale/2, y1*yScale-height*imScale*scrScale*yScale/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        imScale=0.2f;x1 = 30f;y1 = 1150f;
        width=234f;height= 170f;
        game.batch.draw(arrowImage, x1*xScale-width*imScale*xScale/2, y1*yScale-height*imScale*scrScale*yScale/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);game.font.draw(game.batch,"Image Flow",200*xScale,1000*yScale);
        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);game.font.draw(game.batch,"How To",50*xScale,780*yScale);
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        // The layout wraps the description to a 620-unit width. Because it is top-left aligned,
        // the y passed to draw is the top of the text block.
        text = new GlyphLayout(game.font, this.description, colorWhite, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale,680*yScale);

        game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
        game.font.setColor(1, 0, 0, 1);game.font.draw(game.batch,"Skills",50*xScale,450*yScale);
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        text = new GlyphLayout(game.font, this.skillsText, colorWhite, 620 * xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale,350*yScale);

        imScale=0.5f;x1 = 620f;y1 = 150f;
        width=234f;height= 170f;
        game.batch.draw(arrowImage2, x1 *xScale-width*imScale*xScale/2,
                y1 *yScale-height*imScale*scrScale*yScale/2, 0, 0,
                width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        game.batch.end();

        if(Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            // Unprojecting gives screen-space world coordinates, and dividing by the scales turns
            // them back into virtual units, so hit boxes can use the same numbers as the drawing
            // code.
            touchPos.x = touchPos.x/xScale; touchPos.y = touchPos.y/yScale;

            imScale=0.2f; x1 = 30f;y1 = 1150f;width=234f;height= 170f;
            // The box matches the drawn arrow. At scrScale 1 it spans x 6.6 to 53.4 and y 1133 to
            // 1167.
            x1 = x1-width*imScale/2;y1 = y1-height*imScale*scrScale/2;
            x2 = x1+width*imScale;y2 = y1+height*imScale*scrScale;
            if(touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2) {
                icButton = 1;
            } else {
                icButton = 2;
            }

        } else {
            // The action fires only once the finger is lifted, so a press that is still held does
            // nothing yet. Textures are disposed before the switch, and the return stops this
            // frame from touching them afterwards.
            if (icButton == 1) {
                dispose();
                game.setScreen(new Icons(game));
                return;
            } else if (icButton == 2) {
                dispose();
                game.setScreen(new ImageFlow(game));
                return;
            }
            // With no touch and no pending action, the state returns to idle.
            icButton = 0;
        }

        // Keys are checked every frame, even during a touch. Each key branch disposes this screen
        // before replacing it.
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
    public void resize (int width, int height) {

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
        textureGame.dispose();textureButtons.dispose();
    }
}
