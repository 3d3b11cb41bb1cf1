/*
 * Main menu screen: it draws two outlined buttons at the top and five game tiles with labels, and
 * turns a touch into a switch to another screen. The constructor first updates a visit counter
 * kept in preferences, which decides when a full-screen ad is requested through the game's
 * handler, and then loads one texture per tile. Each render draws the buttons with the game's
 * shape renderer, then the tiles and labels with the batch, and then hit-tests the touch in the
 * same 720 by 1200 design units. While a finger is down, icButton records the last region hit, and
 * the matching screen opens on the first frame after release, once this screen's textures are
 * disposed.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Icons implements Screen {

    final JalneTorGame game;

    float xRes;
    float yRes;
    float xScale;
    float yScale;
    float scrScale;
    float posX, posY, width, height, imScale, posXEnd, posYEnd, lineWidth, fontShift;
    int adsCounter;
    int index;
    /**
     * 1 to 5 stand for the tiles in gameImages order (index plus one), 101 and 102 for the Ranking
     * and Options buttons, and 0 for none; the value is set while touching and used on release.
     */
    int icButton;

    /**
     * Blue marks an idle button, red a button being held and white the labels.
     */
    Color colorBlue, colorWhite, colorRed;

    Preferences preferences;

    Vector3 touchPos;

    OrthographicCamera camera;

    Texture textureGame1, textureGame2, textureGame3, textureGame4, textureGame5;

    /**
     * Holds the five tile images in the order they are drawn and hit-tested.
     */
    Array<TextureRegion> gameImages;
    TextureRegion tmpImage;

    int numberGames, tileCol, tileRow;


    public Icons(final JalneTorGame _game) {

        game = _game;

        // show a full-screen ad on every second visit of this screen
        preferences = Gdx.app.getPreferences("com.fample.myData");
        // getInteger yields 0 when the key has never been saved, so the first visit counts up to
        // 1.
        adsCounter = preferences.getInteger("ads");

        // The counter goes from 0 to 1 on one visit and from 1 to 2 on the next, which requests
        // the ad and stores 0 again. Every new Icons counts, including the one the B key builds.
        adsCounter++;

        if(adsCounter==2){
            adsCounter = 0;
            game.myRequestHandler.loadAdsFull();
            game.myRequestHandler.showAdsFull();
        }

        preferences.putInteger("ads",adsCounter);
        // flush writes the counter to storage so the count survives a restart.
        preferences.flush();

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes / 720;
        yScale = yRes / 1200;

        scrScale = (xRes/yRes)/0.6f;
        if(scrScale > 1.4f) scrScale = 1.4f;

        icButton = 0;

        colorBlue = new Color(0,0.2f,1,1);
        colorWhite = new Color(1,1,1,1);
        colorRed = new Color(1,0,0.2f,1);

        // Unlike FaceMemoryIns, this menu lets the back key reach the system.
        Gdx.input.setCatchBackKey(false);

        touchPos = new Vector3();

        textureGame1 = new Texture(Gdx.files.internal("data/G_16.png"));
        textureGame1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureGame2 = new Texture(Gdx.files.internal("data/G_17.png"));
        textureGame2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureGame3 = new Texture(Gdx.files.internal("data/G_18.png"));
        textureGame3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureGame4 = new Texture(Gdx.files.internal("data/G_19.png"));
        textureGame4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureGame5 = new Texture(Gdx.files.internal("data/G_20.png"));
        textureGame5.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        gameImages = new Array<TextureRegion>();
        numberGames = 5;
        tileCol = 0;
        tileRow = 0;

        // Each tile uses the 256 by 256 region at the top-left of its own texture, because tileCol
        // and tileRow are both 0.
        tmpImage = new TextureRegion(textureGame1, (tileCol * 256), (tileRow * 256), 256, 256);
        gameImages.add(tmpImage);

        tmpImage = new TextureRegion(textureGame2, (tileCol * 256), (tileRow * 256), 256, 256);
        gameImages.add(tmpImage);

        tmpImage = new TextureRegion(textureGame3, (tileCol * 256), (tileRow * 256), 256, 256);
        gameImages.add(tmpImage);

        tmpImage = new TextureRegion(textureGame4, (tileCol * 256), (tileRow * 256), 256, 256);
        gameImages.add(tmpImage);

        tmpImage = new TextureRegion(textureGame5, (tileCol * 256), (tileRow * 256), 256, 256);
        gameImages.add(tmpImage);


        // create the camera
        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);
    }

    /**
     * Outlines a rectangle centred on (_x,_y) in design units. Height is stretched by scrScale to
     * match the images. When _filled is 0, a second rect in the background colour is drawn inset by
     * lineWidth (5 units) on every side.
     */
    public void rectangulo(float _x, float _y, float _width, float _height, Color _color, int _filled){

        // Callers must have begun game.triangulos in Filled mode; render does this around its two
        // calls.
        lineWidth = 5f;

        posX = _x;
        posY = _y;
        game.triangulos.setColor(_color);
        // The outer box is computed in design units and then scaled to pixels; for (150, 1130,
        // 210, 50) with scrScale 1 it spans x 45 to 255 and y 1105 to 1155.
        game.triangulos.rect((posX - _width / 2)*xScale, (posY - _height / 2*scrScale)*yScale, xScale*_width, yScale*_height*scrScale);

        // The inner rect uses the clear colour from render, so only the frame in _color stays
        // visible, here spanning x 50 to 250 and y 1110 to 1150; any other _filled value leaves
        // the rect solid.
        if(_filled == 0){
            game.triangulos.setColor(0, 0.21f, 0.32f, 1);
            game.triangulos.rect((posX - _width/2+lineWidth)*xScale, (posY - (_height/2-lineWidth)*scrScale)*yScale, (_width-lineWidth*2)*xScale, (_height-lineWidth*2)*yScale*scrScale);
        }

    }


    @Override
    public void render(float delta) {
        // This is the same colour as the inner rect in rectangulo, so outlined buttons look
        // hollow.
        Gdx.gl.glClearColor(0, 0.21f, 0.32f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();

        // tell the SpriteBatch to render in the
        // coordinate system specified by the camera.
        game.batch.setProjectionMatrix(camera.combined);
        // The batch and the shape renderer share the camera, so design positions times the scales
        // land on the same pixels for both.
        game.triangulos.setProjectionMatrix(camera.combined);

        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);

        // A button turns red while icButton holds its code; the codes are set after drawing, so
        // the highlight appears from the next frame.
        if(icButton == 101) rectangulo(150, 1130, 210, 50, colorRed, 0);
        else rectangulo(150, 1130, 210, 50, colorBlue, 0);

        if(icButton == 102) rectangulo(600, 1130, 130, 50, colorRed, 0);
        else rectangulo(600, 1130, 130, 50, colorBlue, 0);

        // The shape renderer is ended before the batch begins, so the two do not draw at once and
        // the tiles and labels go over the buttons.
        game.triangulos.end();

        game.batch.begin();

        tmpImage = gameImages.get(0);
        imScale = 1.0f;
        posX = 30f;
        posY = 730f;
        width = 256f;
        height = 256f;
        // Unlike the centred buttons, tiles are drawn from their lower-left corner at (posX,
        // posY), and height is stretched by scrScale, so each tile spans 256 by 256*scrScale
        // design units.
        game.batch.draw(tmpImage, posX * xScale, posY * yScale, 0, 0, width * imScale * xScale, height * imScale * yScale * scrScale, 1, 1, 0);

        tmpImage = gameImages.get(1);
        imScale = 1.0f;
        posX = 450f;
        posY = 730f;
        width = 256f;
        height = 256f;
        game.batch.draw(tmpImage, posX * xScale, posY * yScale, 0, 0, width * imScale * xScale, height * imScale * yScale * scrScale, 1, 1, 0);

        tmpImage = gameImages.get(2);
        imScale = 1.0f;
        posX = 30f;
        posY = 388f;
        width = 256f;
        height = 256f;
        game.batch.draw(tmpImage, posX * xScale, posY * yScale, 0, 0, width * imScale * xScale, height * imScale * yScale * scrScale, 1, 1, 0);

        tmpImage = gameImages.get(3);
        imScale = 1.0f;
        posX = 450f;
        posY = 388f;
        width = 256f;
        height = 256f;
        game.batch.draw(tmpImage, posX * xScale, posY * yScale, 0, 0, width * imScale * xScale, height * imScale * yScale * scrScale, 1, 1, 0);

        tmpImage = gameImages.get(4);
        imScale = 1.0f;
        posX = 240f;
        posY = 65f;
        width = 256f;
        height = 256f;
        // The fifth tile sits alone at the bottom, from x 240 to 496, near the middle of the
        // 720-unit width.
        game.batch.draw(tmpImage, posX * xScale, posY * yScale, 0, 0, width * imScale * xScale, height * imScale * yScale * scrScale, 1, 1, 0);

        fontShift = 30;
        posX = 65f;
        posY = 1108f;
        game.font.getData().setScale(0.45f * xScale, 0.45f * yScale * scrScale);
        game.font.setColor(colorWhite);
        // Each label's y is posY plus fontShift scaled by scrScale, and the font draws text with
        // its top at that y. Tile labels at 690 and 348 therefore sit just under the tiles whose
        // bottoms are at 730 and 388, and the button labels at 1138 sit inside the buttons when
        // scrScale is 1.
        game.font.draw(game.batch, "Your Ranking", posX * xScale, (posY+fontShift*scrScale) * yScale);

        fontShift = 30;
        posX = 555f;
        posY = 1108f;
        game.font.getData().setScale(0.45f * xScale, 0.45f * yScale * scrScale);
        game.font.setColor(colorWhite);
        game.font.draw(game.batch, "Options", posX * xScale, (posY+fontShift*scrScale) * yScale);


        fontShift = 25;
        posX = 27f;
        posY = 690f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.setColor(1f, 1f, 1f, 1);
        game.font.draw(game.batch, "Fun Trivia", posX * xScale, (posY+fontShift*scrScale) * yScale);

        fontShift = 25;
        posX = 463f;
        posY = 690f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.setColor(1f, 1f, 1f, 1);
        game.font.draw(game.batch, "Trivia", posX * xScale, (posY+fontShift*scrScale) * yScale);

        fontShift = 25;
        posX = 27f;
        posY = 348f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.setColor(1f, 1f, 1f, 1);
        game.font.draw(game.batch, "Fun Vocabulary", posX * xScale, (posY+fontShift*scrScale) * yScale);

        fontShift = 25;
        posX = 447f;
        posY = 348f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.setColor(1f, 1f, 1f, 1);
        game.font.draw(game.batch, "Vocabulary", posX * xScale, (posY+fontShift*scrScale) * yScale);

        fontShift = 25;
        posX = 286f;
        posY = 25f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.setColor(1f, 1f, 1f, 1);
        game.font.draw(game.batch, "Abstraction", posX * xScale, (posY+fontShift*scrScale) * yScale);


        game.batch.end();

        // The touch goes from screen pixels to design units: unproject flips y and maps it to
        // camera pixels, and then the scales are divided out.
        if(Gdx.input.isTouched()==true ){
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0 );
            camera.unproject(touchPos);

            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;

            imScale = 1.0f;
            width = 256f;
            height = 256f;
            posX = 30f;
            posY = 730f;
            posXEnd = posX + width * imScale;
            // Tile boxes repeat the draw math; with scrScale 1.4 the first tile spans x 30 to 286
            // and y 730 to 1088.4.
            posYEnd = posY + height * imScale * scrScale;

            // Each test sets icButton only on a hit, so a touch outside every region keeps the
            // code already held during the same press, and where regions overlap the last test
            // wins.
            if(touchPos.x > posX &&touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd){
                icButton = 1;
            }

            imScale = 1.0f;
            width = 256f;
            height = 256f;
            posX = 450f;
            posY = 730f;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;

            if(touchPos.x > posX &&touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd){
                icButton = 2;
            }

            imScale = 1.0f;
            width = 256f;
            height = 256f;
            posX = 30f;
            posY = 388f;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;

            if(touchPos.x > posX &&touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd){
                icButton = 3;
            }

            imScale = 1.0f;
            width = 256f;
            height = 256f;
            posX = 450f;
            posY = 388f;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;

            if(touchPos.x > posX &&touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd){
                icButton = 4;
            }

            imScale = 1.0f;
            width = 256f;
            height = 256f;
            posX = 240f;
            posY = 65f;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;

            if(touchPos.x > posX &&touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd){
                icButton = 5;
            }

            imScale = 1.0f;
            width = 210f;
            height = 50f;
            // Button boxes are centred the same way as in rectangulo: Ranking spans x 45 to 255
            // and y 1130 minus 25*scrScale to 1130 plus 25*scrScale.
            posX = 150f-width/2;
            posY = 1130f-height*scrScale/2;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;

            if(touchPos.x > posX &&touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd){
                icButton = 101;
            }

            imScale = 1.0f;
            width = 130f;
            height = 50f;
            posX = 600f-width/2;
            posY = 1130f-height*scrScale/2;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;

            if(touchPos.x > posX &&touchPos.x < posXEnd && touchPos.y > posY && touchPos.y < posYEnd){
                icButton = 102;
            }

        }else{
            // This branch runs on frames without a touch, so a stored code means a press has just
            // ended. The screen then frees its textures and hands over, and return keeps render
            // from running any further on it.
            if(icButton == 1){
                dispose();
                game.setScreen(new TriviaIns(game));
                return;
            }
            else if(icButton == 2){
                dispose();
                game.setScreen(new Trivia2Ins(game));
                return;
            }
            else if(icButton == 3){
                dispose();
                game.setScreen(new VocabularyIns(game));
                return;
            }
            else if(icButton == 4){
                dispose();
                game.setScreen(new Vocabulary2Ins(game));
                return;
            }
            else if(icButton == 5){
                dispose();
                game.setScreen(new AbstractionIns(game));
                return;
            }
            else if(icButton == 101){
                dispose();
                game.setScreen(new Ranking(game));
                return;
            }
            else if(icButton == 102){
                dispose();
                game.setScreen(new Options(game));
                return;
            }
            icButton = 0;
        }

        // B rebuilds the menu, which also counts as a visit for the ad counter.
        if(Gdx.input.isKeyPressed(Keys.B)){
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
        // Frees only the five tile textures loaded here; the batch, font and shape renderer are
        // reached through game and are not released.
        textureGame1.dispose();
        textureGame2.dispose();
        textureGame3.dispose();
        textureGame4.dispose();
        textureGame5.dispose();
    }
}
