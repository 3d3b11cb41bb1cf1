/*
 * A timed libGDX screen that shows a tinted arrow in the centre and asks the player to tap the
 * matching one of four labelled corner buttons. The layout is written for a 720x1200 virtual
 * space: x is multiplied by xScale, y by yScale, and heights also by scrScale. Each frame, render
 * advances the clock, draws the top bar and the play area, then reads the touch. While a finger is
 * down it records which button is hit, and on release it acts on that button. When 60 one-second
 * ticks have passed, the screen disposes itself and passes iScore to Score.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Direction implements Screen{

    final JalneTorGame game;
    /**
     * Palette index 0..5 for the corner buttons. The centre arrow uses the colour one step lower
     * in the same palette, so the two tints always differ.
     */
    int iColor;
    /**
     * Range 1..4. It is both the answer button number and, minus one, the memoryImages index of
     * the centre arrow.
     */
    int iType;

    Preferences preferences;
    /**
     * Sounds play only when this is 0. libGDX getInteger returns 0 for a missing key, so a fresh
     * install has sound on.
     */
    int iSound;

    /**
     * Scratch values that each draw and hit test overwrite before use, so no value carries meaning
     * between blocks.
     */
    float xRes,yRes,xScale,yScale,scrScale,x1,y1,x2,y2,width,height,imScale,fontShift;

    boolean start = false;
    boolean end = false;
    /**
     * The button pending action: 0 none, 1..4 answer buttons, 11 back arrow, 12 start image. It is
     * set while touching and consumed on the first frame without a touch.
     */
    int icButton;
    int iScore;
    /**
     * 0 means idle. Any other value counts frames of the tick overlay, and answers are ignored
     * until it returns to 0.
     */
    int iRight;
    int iWrong;
    Color colorBackground;
    Color colorButtons;
    Color colorWhite;
    Color colorButton2;
    int iTime;
    float timer;

    Vector3 touchPos;

    Sound error;
    Sound success;

    Texture textureButtons;
    Texture textureWrong;

    TextureRegion arrowImage;
    TextureRegion clockImage;
    TextureRegion heartImage;
    TextureRegion rightImage;
    TextureRegion wrongImage;

    Texture textureMemory;
    Texture textureStart;

    TextureRegion startImage;

    Array<TextureRegion> memoryImages;
    TextureRegion tmpImage;

    OrthographicCamera camera;
    GlyphLayout text;

    int index;
    int index2;

    public Direction(JalneTorGame gam){

        this.game = gam;

        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");

        xRes=Gdx.graphics.getWidth();
        yRes=Gdx.graphics.getHeight();
        // Example for a 1080x1920 screen: xScale = 1.5, yScale = 1.6, and scrScale = 0.5625 / 0.6
        // = 0.9375. A landscape 1920x1080 screen gives about 2.96, which is capped at 1.4, so
        // heights never stretch further than that.
        xScale=xRes/720.0f;
        yScale=yRes/1200.0f;
        scrScale = xRes/yRes;
        scrScale/=0.6f;
        if(scrScale>1.4f){
            scrScale=1.4f;
        }

        icButton = 0;
        iScore = 0;
        iRight = 0;
        iWrong = 0;
        colorBackground = new Color(0.3f,0.3f,1,1);
        colorButtons = new Color(1,0,0.2f,1);
        colorWhite = new Color(1,1,1,1);
        colorButton2 = new Color(0,0,1,1);
        iTime = 60;
        timer = 0;

        // Picks the first colour and arrow before anything is drawn, so render never sees an unset
        // iType.
        newStructure();

        // Keeps the Android back key from closing the app, so render can handle it by returning to
        // Icons.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));

        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Pixel rectangles inside the atlas images. Their widths and heights are repeated as the
        // width and height values in render, so the two must change together.
        arrowImage = new TextureRegion(textureButtons,0,0,234,170);
        clockImage = new TextureRegion(textureButtons,0,200,194,194);
        heartImage = new TextureRegion(textureButtons,242,0,218,200);

        rightImage = new TextureRegion(textureWrong,0,0,256,248);
        wrongImage = new TextureRegion(textureWrong,0,310,256,260);

        textureMemory = new Texture(Gdx.files.internal("data/arrows3.png"));
        textureMemory.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        textureStart = new Texture(Gdx.files.internal("data/start3.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        startImage = new TextureRegion(textureStart,0,0,512,512);

        // Five regions: index 0 and its horizontal mirror (1), index 2 and its vertical mirror
        // (3), and index 4, which is used only for the corner buttons. Because button n is correct
        // when iType == n, entries 0..3 must show the directions labelled on buttons 1..4: LEFT,
        // RIGHT, UP, DOWN.
        memoryImages = new Array<TextureRegion>();
        tmpImage = new TextureRegion(textureMemory,0,0,200,200);
        memoryImages.add(tmpImage);
        // A new region is made before each flip because flip changes the region itself, and the
        // Array keeps a reference. Flipping the stored object would mirror entry 0 as well.
        tmpImage = new TextureRegion(textureMemory,0,0,200,200);
        tmpImage.flip(true,false);
        memoryImages.add(tmpImage);
        tmpImage = new TextureRegion(textureMemory,200,0,200,200);
        memoryImages.add(tmpImage);
        tmpImage = new TextureRegion(textureMemory,200,0,200,200);
        tmpImage.flip(false,true);
        memoryImages.add(tmpImage);
        tmpImage = new TextureRegion(textureMemory,0,200,200,200);
        memoryImages.add(tmpImage);

        camera = new OrthographicCamera();
        // The camera matches the screen in pixels with y pointing up, so unproject in render gives
        // pixel coordinates that only need dividing by the scales.
        camera.setToOrtho(false,xRes,yRes);
    }

    public void newStructure(){
        // Both MathUtils bounds are inclusive.
        iColor = MathUtils.random(0, 5);
        iType = MathUtils.random(1, 4);
    }

    @Override
    public void render(float delta){
        if (start) {
            // The countdown runs only after the start button is tapped. Subtracting 1 rather than
            // resetting timer to 0 keeps the overshoot, so each tick lasts a second on average.
            timer += Gdx.graphics.getDeltaTime();
            // The test is strict, so a tick happens only after more than one second has built up.
            if(timer>1.0f){
                timer=timer-1;
                iTime--;
                // Clamps the clock at 0 and sets end. The screen switch happens at the bottom of
                // this same render call.
                if(iTime<1){
                    iTime=0;
                    end=true;
                }
            }
        }
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        // Blue top bar, 100 virtual units tall times scrScale, centred on y = 1100. With scrScale
        // 0.9375 it spans y 1053.1 to 1146.9.
        width = 720;
        height = 100;
        x1 = 0;
        y1 = 1100 - height*scrScale / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(x1 * xScale, y1 * yScale, width * xScale, height * yScale * scrScale);
        game.triangulos.setColor(colorWhite);
        game.triangulos.end();

        game.batch.begin();

        imScale = 0.3f;
        x1 = 50;
        y1 = 1100;
        width = 234;
        height = 170;
        // The drawn rectangle is centred on (x1, y1): half the scaled size is subtracted on each
        // axis. The origin is 0,0, the scale 1 and the rotation 0, so no extra transform is
        // applied.
        game.batch.draw(arrowImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

        imScale = 0.4f;
        x1 = 200;
        y1 = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

        fontShift = 35;
        x1 = 260;
        y1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        // The text is raised by fontShift*scrScale so that it sits roughly on the bar's centre
        // line. The font scale is set again before each draw because it is shared state on
        // game.font.
        game.font.draw(game.batch,""+iTime, x1 * xScale, (y1 + fontShift*scrScale) * yScale);

        imScale = 0.33f;
        x1 = 520;
        y1 = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

        fontShift = 33;
        x1 = 580;
        y1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch,""+iScore, x1 * xScale, (y1 + fontShift*scrScale) * yScale);

        if (start) {

            // The batch tint stays on until it is changed, so it applies to all four corner
            // buttons drawn next.
            if (iColor == 0) game.batch.setColor(1, 0.14f, 0.26f, 1);
            else if (iColor == 1) game.batch.setColor(0, 1, 0.46f, 1);
            else if (iColor == 2) game.batch.setColor(0, 0.36f, 1, 1);
            else if (iColor == 3) game.batch.setColor(0, 1, 1, 1);
            else if (iColor == 4) game.batch.setColor(1, 0, 1, 1);
            else if (iColor == 5) game.batch.setColor(1, 0.5f, 0, 1);

            // Example for a corner button: the 200x200 region at 0.8 covers 160 x 160*scrScale
            // virtual units centred on its point. The hit tests below use the same box.
            tmpImage = memoryImages.get(4);
            imScale = 0.8f;
            x1 = 100;
            y1 = 200;
            width = 200;
            height = 200;
            game.batch.draw(tmpImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

            imScale = 0.8f;
            x1 = 620;
            y1 = 200;
            width = 200;
            height = 200;
            game.batch.draw(tmpImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

            imScale = 0.8f;
            x1 = 100;
            y1 = 850;
            width = 200;
            height = 200;
            game.batch.draw(tmpImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

            imScale = 0.8f;
            x1 = 620;
            y1 = 850;
            width = 200;
            height = 200;
            game.batch.draw(tmpImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

            fontShift = 13;
            x1 = 70;
            y1 = 200;
            game.font.getData().setScale(0.65f * xScale, 0.65f * yScale * scrScale);
            game.font.setColor(1, 1, 1, 1);
            game.font.draw(game.batch, "UP", x1 * xScale, (y1 + fontShift * scrScale) * yScale);

            fontShift = 13;
            x1 = 560;
            y1 = 200;
            game.font.getData().setScale(0.65f * xScale, 0.65f * yScale * scrScale);
            game.font.setColor(1, 1, 1, 1);
            game.font.draw(game.batch, "DOWN", x1 * xScale, (y1 + fontShift * scrScale) * yScale);

            fontShift = 13;
            x1 = 50;
            y1 = 850;
            game.font.getData().setScale(0.65f * xScale, 0.65f * yScale * scrScale);
            game.font.setColor(1, 1, 1, 1);
            game.font.draw(game.batch, "LEFT", x1 * xScale, (y1 + fontShift * scrScale) * yScale);

            fontShift = 13;
            x1 = 560;
            y1 = 850;
            game.font.getData().setScale(0.65f * xScale, 0.65f * yScale * scrScale);
            game.font.setColor(1, 1, 1, 1);
            game.font.draw(game.batch, "RIGHT", x1 * xScale, (y1 + fontShift * scrScale) * yScale);

            // The same palette shifted by one: for iColor 1 the arrow gets colour 0, and for
            // iColor 0 it wraps to colour 5.
            if (iColor == 1) game.batch.setColor(1, 0.14f, 0.26f, 1);
            else if (iColor == 2) game.batch.setColor(0, 1, 0.46f, 1);
            else if (iColor == 3) game.batch.setColor(0, 0.36f, 1, 1);
            else if (iColor == 4) game.batch.setColor(0, 1, 1, 1);
            else if (iColor == 5) game.batch.setColor(1, 0, 1, 1);
            else if (iColor == 0) game.batch.setColor(1, 0.5f, 0, 1);

            tmpImage = memoryImages.get(iType - 1);
            imScale = 0.8f;
            x1 = 360;
            y1 = 525;
            width = 200;
            height = 200;
            game.batch.draw(tmpImage, x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

            // Resets the tint so the feedback overlays and later draws are not coloured.
            game.batch.setColor(1,1,1,1);
            // Counts frames, not seconds. After 21 frames the overlay clears and a new colour and
            // arrow are chosen, which also lets answers be accepted again.
            if (iRight > 0) {
                iRight++;
                if(iRight>20){
                    iRight=0;
                    newStructure();
                }
                game.batch.setColor(1, 1, 1, 1);
                imScale = 0.8f;
                x1 = 360;
                y1 = 650;
                width = 256;
                height = 248;
                game.batch.draw(rightImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);
            }
            if(iWrong>0){
                iWrong++;
                if(iWrong>20){
                    iWrong=0;
                    newStructure();
                }
                game.batch.setColor(1, 1, 1, 1);
                imScale = 0.8f;
                x1 = 360;
                y1 = 650;
                width = 256;
                height = 260;
                game.batch.draw(wrongImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);
            }
        }
        if(!start){
            imScale = 0.6f;
            x1 = 360;
            y1 = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage,x1 * xScale - (width * imScale * xScale) / 2, y1 * yScale - (height * imScale * scrScale * yScale) / 2,0,0,width*imScale * xScale,height*imScale * scrScale *yScale,1,1,0);

        }
        game.batch.end();

        // The touch is converted back into virtual units so it can be compared with the layout
        // numbers. Example: the back arrow box spans x 14.9..85.1, that is 50 ± 234*0.3/2.
        if (Gdx.input.isTouched()) {

            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;

            imScale = 0.3f;
            width = 234;
            height = 170;
            x1 = 50 - (width * imScale) / 2;
            y1 = 1100 - (height * imScale * scrScale) / 2;
            x2 = x1 + width * imScale;
            y2 = y1 + height * imScale * scrScale;
            // The back arrow is tested whether or not the game has started.
            if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 11;

            // A touch only overwrites icButton on a hit. If the finger slides off a button, the
            // earlier hit stays pending until release.
            if(start) if (iRight == 0 && iWrong == 0) {

                imScale = 0.8f;
                width = 200;
                height = 200;
                x1 = 100 - (width * imScale) / 2;
                y1 = 850 - (height * imScale * scrScale) / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;
                if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 1;

                imScale = 0.8f;
                width = 200;
                height = 200;
                x1 = 620 - (width * imScale) / 2;
                y1 = 850 - (height * imScale * scrScale) / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;
                if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 2;

                imScale = 0.8f;
                width = 200;
                height = 200;
                x1 = 100 - (width * imScale) / 2;
                y1 = 200 - (height * imScale * scrScale) / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;
                if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 3;

                imScale = 0.8f;
                width = 200;
                height = 200;
                x1 = 620 - (width * imScale) / 2;
                y1 = 200 - (height * imScale * scrScale) / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;
                if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 4;
            }

            if(!start){
                imScale = 0.6f;
                width = 512;
                height = 512;
                x1 = 360 - (width * imScale) / 2;
                y1 = 650 - (height * imScale * scrScale) / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;
                if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 12;
            }
        }
        else{
            // Disposes and returns at once, so nothing later in this frame touches the released
            // textures or sounds.
            if(icButton==11) {
                dispose();
                game.setScreen(new Icons(game) );
                return;
            }
            else if(icButton==12) start = true;
            else if(icButton>0 && icButton<5){
                // A correct tap adds a point and starts the tick overlay. A wrong tap starts the
                // cross overlay and takes a point away, but the score never goes below 0.
                if(iType==icButton){
                    iScore++;
                    if(iSound==0) success.play();
                    iRight = 1;
                }
                else{
                    if(iSound==0) error.play();
                    iWrong = 1;
                    iScore--;
                    if(iScore<0) iScore = 0;
                }
            }
            // Clears the pending button so one release is handled only once.
            icButton = 0;
        }

        // The B key and the back key both leave for Icons the same way as the on-screen arrow.
        if(Gdx.input.isKeyPressed(Input.Keys.B)){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }

        // There is no return after this because it is the last step of render.
        if (end == true) {
            dispose();
            game.setScreen(new Score(game, iScore, 2));
        }
    }

    /**
     * The sizes and scales are read only in the constructor, so a resize does not change the
     * layout.
     */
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

    /**
     * Releases every texture and sound this screen created. render calls it before switching
     * screens, so nothing may draw with them afterwards.
     */
    @Override
    public void dispose() {
        textureButtons.dispose();
        textureMemory.dispose();
        textureStart.dispose();

        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }

}
