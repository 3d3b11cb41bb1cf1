/*
 * Shows the instruction page for a definition-matching vocabulary game and sends the player on
 * from it. The constructor loads two textures and works out scale factors against a 720 by 1200
 * design layout. Each render call redraws the picture, title, wrapped help text and arrows, and
 * then reads input. A touch is only recorded while the finger is down, and the screen changes on
 * the first frame after release: the back arrow leads to Icons and any other spot leads to
 * Vocabulary2. Every exit path calls dispose before setScreen, so this screen's textures are freed
 * as it is left.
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

public class Vocabulary2Ins implements Screen {
    final JalneTorGame game;
    Texture textureGame;
    Texture textureButtons;
    TextureRegion tmpImage;
    TextureRegion arrowImage;
    TextureRegion arrowImage2;
    OrthographicCamera camera;
    Vector3 touchPos;
    /**
     * Design-to-pixel factors: positions are written in 720 by 1200 design units and multiplied by
     * these at draw time.
     */
    float xScale;
    float yScale;
    float scrScale;
    float imScale;
    /**
     * Scratch placement values, overwritten before each draw and before the hit test, so they
     * carry nothing between frames.
     */
    float x1;
    float y1;
    float width;
    float height;
    float x2;
    float y2;
    Color colorBlue;
    Color colorwhite;
    /**
     * Touch state kept across frames: 0 idle, 1 finger on the back arrow, 2 finger anywhere else;
     * acted on once the touch ends.
     */
    int icButton;
    float xRes;
    float yRes;
    String description;
    String skillsText;
    GlyphLayout text;
    int i;

    public Vocabulary2Ins(JalneTorGame gam) {
        this.game = gam;
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics. getHeight();
        xScale = xRes/720;
        yScale = yRes/1200;
        // Because yScale*scrScale reduces to xRes/720, vertical sizes track the width and images
        // keep their shape: on 1080x1920, xScale 1.5, yScale 1.6 and scrScale 0.9375 give
        // 1.6*0.9375 = 1.5. The cap at 1.4 only applies on screens wider than 0.84 of their
        // height.
        scrScale = xRes/yRes/0.6f;
        if (scrScale > 1.4f) scrScale = 1.4f;
        icButton = 0;
        colorBlue = new Color(0.0f,0.0f,1.0f,1.0f);
        colorwhite = new Color(1.0f,1.0f,1.0f,1.0f);

        // Without catching it, Android handles BACK itself instead of passing it to the key check
        // at the end of render.
        Gdx.input.setCatchBackKey(true); // this is important to back button
        touchPos = new Vector3();

        textureGame = new Texture(Gdx.files.internal("data/G_19.png"));
        // Linear filtering smooths the sprites, because they are always drawn scaled rather than
        // at their native pixel size.
        textureGame.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        tmpImage = new TextureRegion(textureGame,0,0,256,256); // width and height must match tileset
        arrowImage = new TextureRegion(textureButtons,0,0,234,170); // width and height must match tileset
        arrowImage2 = new TextureRegion(textureButtons,0,0,234,170);
        // Mirrored horizontally so the lower arrow points the other way from the back arrow.
        arrowImage2.flip ( true, false );

        camera = new OrthographicCamera();
        // Y-up camera the size of the window, so world units are pixels and the origin is
        // bottom-left.
        camera.setToOrtho(false, xRes, yRes);
        description = "Choose the correct word by the definition.";
        skillsText = "Knowledge.";


    }
    @Override
    public void render (float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.setColor(1.0f,1.0f,1.0f,1.0f);
        imScale = 0.6f;
        x1 = 100; y1 = 960; width = 256; height = 256; // screen coordinate pixels of center of image
        // Subtracting half the scaled size turns the centre (x1, y1) into the bottom-left corner
        // that draw expects; the 256 px tile at 0.6 becomes 153.6 design units wide.
        game.batch.draw(tmpImage, x1*xScale-width*imScale*xScale/2, y1*yScale-height*imScale*scrScale*yScale/2, 0.0f, 0.0f, width * imScale * xScale, height * imScale*scrScale * yScale, 1.0f, 1.0f, 0.0f);
        game.batch.setColor(colorwhite);
        imScale = 0.2f;
        x1 = 30; y1 = 1150; width = 234; height = 170; // screen coordinate pixels of center of image
        game.batch.draw(arrowImage, x1*xScale-width*imScale*xScale/2, y1*yScale-height*imScale*scrScale*yScale/2, 0.0f, 0.0f, width * imScale * xScale, height * imScale*scrScale * yScale, 1.0f, 1.0f, 0.0f);
        // The font is shared through game, so every text block sets its own scale and colour
        // before drawing.
        game.font.getData().setScale(0.8f*xScale,0.8f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "Vocabulary", 200*xScale, 1000*yScale);
        game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
        game.font.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        game.font.draw(game.batch, "How To", 50*xScale, 780*yScale);
        game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
        // Wraps the help text to 620 design units, starting at the top-left; the layout is rebuilt
        // every frame.
        text = new GlyphLayout(game.font,description,colorwhite,620*xScale,Align.topLeft,true);
        game.font.draw(game.batch, text, 50*xScale, 680*yScale);

        game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
        game.font.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        game.font.draw(game.batch, "Skills", 50*xScale, 450*yScale);
        game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
        text = new GlyphLayout(game.font,skillsText,colorwhite,620*xScale,Align.topLeft,true);
        game.font.draw(game.batch, text, 50*xScale, 350*yScale);
        imScale = 0.5f;
        x1 = 620; y1 = 150; width = 234; height = 170; // screen coordinate pixels of center of image
        // The large arrow has no hit box of its own; releasing anywhere outside the back arrow
        // already leads on.
        game.batch.draw(arrowImage2, x1*xScale-width*imScale*xScale/2, y1*yScale-height*imScale*scrScale*yScale/2, 0.0f, 0.0f, width * imScale * xScale, height * imScale*scrScale * yScale, 1.0f, 1.0f, 0.0f);


        game.batch.setColor(1.0f,1.0f,1.0f,1.0f);
        game.batch.end();
        if (Gdx.input.isTouched())
        {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0); //x,y in screen pixel
            camera.unproject(touchPos); // camera.unproject turns touchPos coordinates into the consistent viewport coordinates
            // Dividing by the scales puts the touch in the same design units that the box below
            // uses.
            touchPos.x = touchPos.x/xScale; // convert along touch axis
            touchPos.y= touchPos.y/yScale;
            imScale = 0.2f;
            width = 234; height = 170;
            // This must match the box drawn above. The arrow covers x 6.6..53.4 and y 1150 ±
            // 17*scrScale in design units.
            x1 = 30-width*imScale/2; y1 = 1150-height*imScale*scrScale/2;
            x2 = (x1+width*imScale);
            y2 = (y1+height*imScale*scrScale);
            // Sampled every frame while the finger is held, so the last position before release
            // decides which screen comes next.
            if ((touchPos.x >  x1) && (touchPos.x < x2) && (touchPos.y > y1) && (touchPos.y < y2))
                icButton = 1;
            else
                icButton = 2;

        }
        else {
            // Runs only on the first frame without a touch, giving tap-on-release behaviour.
            if (icButton == 1)     {
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if (icButton == 2)     {
                dispose();
                game.setScreen(new Vocabulary2(game));
                return;
            }
            // Nothing was pending, so the state stays idle.
            icButton = 0;
        }
        // The B key gives keyboard users the same exit as the back arrow.
        if(Gdx.input.isKeyPressed(Input.Keys.B)){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        // hit back button
        if (Gdx.input.isKeyPressed(Input.Keys.BACK))
        {
            // This is the last statement, so no return is needed after leaving the screen.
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
        // Frees both textures; the regions cut from them must not be drawn after this.
        textureGame.dispose();
        textureButtons.dispose();
    }
}
