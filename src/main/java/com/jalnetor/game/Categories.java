/*
 * A timed sorting game screen: a random piece from a 5x5 picture sheet is shown, and the player
 * taps one of four oval buttons labelled dice, cards, animal and cars to name its group. The
 * render method does all the work each frame. It advances a 60-second countdown once play has
 * started, draws the bars, ovals, icons, score and piece, and then reads touch. A press only
 * records the button under the finger in icButton, and the action runs on the first frame without
 * touch, so releasing the finger triggers it. A right answer adds a point and a wrong one removes
 * a point, never going below zero; either shows a mark for about 20 frames before newStructure
 * picks the next piece.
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

/**
 * All state lives in fields that render reads and rewrites each frame; x1, y1, x2, y2, width,
 * height, radious and imScale are scratch values reused by every draw and hit test, so their
 * values between steps carry no meaning.
 */
public class Categories implements Screen {
    //	---------------- oVALO --------------------------
//	---------------- variables -------------------
    float lineWidth,x1,y1,x2,y2,radious,width,height;
    /**
     * Becomes true when the big start arrow is released; the countdown, the piece and the answer
     * buttons all depend on it.
     */
    boolean start = false;
    /**
     * Set when iTime reaches zero and checked as the last step of render to switch to the Score
     * screen.
     */
    boolean end = false;
    final JalneTorGame game;
    Preferences preferences;
    /**
     * Read once from preferences; sounds play only when it is 0.
     */
    int iSound;
    float xRes;
    float yRes;
    /**
     * Horizontal factor from the 720-unit design width to screen pixels; positions are written in
     * design units and multiplied by it when drawn.
     */
    float xScale;
    float yScale;
    /**
     * Extra vertical factor applied to heights so shapes keep their proportions on taller or wider
     * screens.
     */
    float scrScale;
    /**
     * 0 means nothing pressed, 1 to 4 are the ovals from left to right, 11 is the back arrow and
     * 12 is the start arrow.
     */
    int icButton;
    int iScore;
    /**
     * Frame counter for the right mark: 0 when idle, set to 1 on a right answer, then counts up
     * until it passes 20.
     */
    int iRight;
    /**
     * Same frame counter as iRight, but for the wrong mark.
     */
    int iWrong;
    Color colorBackground;
    Color colorButtons;
    Color colorWhite;
    Color colorButton2;
    /**
     * Seconds left to play.
     */
    int iTime;
    /**
     * Accumulated frame time not yet counted as a whole second.
     */
    float timer;
    /**
     * Index of the current piece in memoryImages.
     */
    int iImage;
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
    /**
     * The 25 pieces in row-major order, so the piece at row r and column c has index r*5+c.
     */
    Array<TextureRegion> memoryImages;
    TextureRegion tmpImage;
    OrthographicCamera camera;
    /**
     * The loop counters i and i2 are shared fields; iAnt is the previous piece, and iType is the
     * group 1 to 4, which matches the button numbers.
     */
    int i, i2, iAnt, iType;
    float imScale, fontShift;
    GlyphLayout text;
    //	--------------- Game class -----------------
    public Categories(JalneTorGame gam){
        // The Preferences store, sound setting, scales and counters are set up before
        // newStructure, which only picks indexes and so can run before any texture is loaded.
        game=gam;
//--------- global variables ---------------------
        preferences = Gdx.app.getPreferences("com.fample.myData");
//        store the last sound in iSound
        iSound = preferences.getInteger("sound");
//        screen resolution
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
//        define xScale and yScale in order to create a response screen
//        720 and 1200 are you design resolution
        xScale = xRes / 720f;
        // Example: a 1080x1920 screen gives xScale 1.5 and yScale 1.6.
        yScale = yRes / 1200f;
//        Multiply the x and y scale by a coefficient to adjust the resolution to the screen. 0.6 is your design
// biggest side (12 x 20) and 1.4 is a maximum. (not necessary to change)
        scrScale = xRes / yRes / 0.6f;
        // Example: at 1080x1920, 1080/1920 is 0.5625 and dividing by 0.6 gives 0.9375; a wide
        // screen such as 1920x1080 would give about 2.96, which is capped at 1.4.
        if (scrScale > 1.4f) scrScale = 1.4f;
//        define  icButton =0, use to store button flag
        icButton = 0;
//        define iScore =0, use to store score
        iScore = 0;
//        define iRight =0; flag for right answer
        iRight = 0;
//        define iWrong =0; flag for wrong answer
        iWrong = 0;
        //--------- Define colors for display ----------
//        define colorBackground color red 0.3, green 0.3, blue 1, alpha 1
        colorBackground = new Color(0.3f, 0.3f, 1, 1);
        colorButtons = new Color(1, 0, 0.2f, 1);
        colorWhite = new Color(1, 1, 1, 1);
        colorButton2 = new Color(0, 0, 1, 1);
        //--------- Time ---------------------
//        iTime = 60 seccond; timer = 0; iImage = -1
        iTime = 60;
        timer = 0;
        // Starting at -1 means newStructure's retry loop accepts whatever it draws on the first
        // call.
        iImage = -1;
//        Run function newStructure
        newStructure();
        //--------- Back button ---------------------
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();
        //--------- Load sounds 'data/name.wav' ----------------
        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
        //--------- images -----------------
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Region rectangles are pixel areas of the sheets; their sizes match the width and height
        // values render uses when drawing each icon.
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);
        textureMemory = new Texture(Gdx.files.internal("data/categories.png"));
        textureMemory.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureStart = new Texture(Gdx.files.internal("data/start3.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);
//--------- Array [25] with images ----------------------
        memoryImages = new Array<TextureRegion>();
//--------- slice big image into 25 pieces 100 x 100 ---------
        for (i = 0; i < 5; i++) {
            for (i2 = 0; i2 < 5; i2++) {
                tmpImage = new TextureRegion(textureMemory, i2 * 100, i * 100, 100, 100);
                memoryImages.add(tmpImage);
            }
        }
        //--------- this is for display (do not change) ----------
        camera = new OrthographicCamera();
        // y-up camera covering the screen in pixels, with the origin at the bottom left, shared by
        // the batch and the shape renderer.
        camera.setToOrtho(false, xRes, yRes);
    }

    //------------ Function Newstructure -------------
    public void newStructure() {
        // This function is triggered when we need to change the image
        iAnt = iImage;
        // random integer iImage between 0 and 23, both inclusive
        iImage = MathUtils.random(0, 23);
        // the new image must differ from the previous one (iAnt)
        while (iAnt == iImage)
            iImage = MathUtils.random(0, 23);
//         pieces are numbered left to right, top to bottom; every 6 consecutive pieces share one category
        if (iImage < 6) iType = 1;
        else if (iImage < 12) iType = 2;
        else if (iImage < 18) iType = 3;
        else iType = 4;
    }

//---------------------------------------------------------
//      function OVALO (xPos,yPos,ovalWidth,ovalHeight,color,iFilled);
    //---------------------------------------------------------
    public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int iFilled)
    {
//  ------------- variables for ovalo ----------------
//  define xposition on screen
//  define yposition on screen
//  define total width
//  define total height
//  define border width (if we want fill the signal iFilled = 1)
        lineWidth = 5;
//  --- circle on the left
        x1 = xPos - ovalWidth / 2 + ovalHeight / 2;
        y1 = yPos;
        radious = ovalHeight / 2;
        //--------- circle ----------
        game.triangulos.setColor(color);
        // The oval is built from two end circles plus a middle rectangle; the circle radius uses
        // yScale and scrScale so the caps match the rectangle height. Example: xPos 90, ovalWidth
        // 160 and ovalHeight 100 put circle centres at 60 and 120 with a rectangle 60 wide between
        // them. The caller must have begun a Filled shape pass.
        game.triangulos.circle(x1*xScale, y1*yScale, radious * yScale *scrScale);
        //--------- border for circle ---------
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            // Outline mode paints a smaller background-coloured shape over the filled one, which
            // leaves a ring lineWidth thick; render always passes iFilled 1.
            game.triangulos.circle(x1*xScale, y1*yScale, (radious - lineWidth) * yScale * scrScale);
        }
//  --- circle on the right
        x1 = xPos + ovalWidth / 2 - ovalHeight / 2;
        y1 = yPos;
        radious = ovalHeight / 2;
        //--------- circle ----------
        game.triangulos.setColor(color);
        game.triangulos.circle(x1*xScale, y1*yScale, radious * yScale* scrScale);
        //--------- border for circle ---------
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(x1*xScale, y1*yScale, (radious - lineWidth) * yScale* scrScale);
        }
//  --- center rectangle
        //--------- rectangle ----------
        x1 = xPos - ovalWidth / 2 + ovalHeight / 2;
        y1 = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
        game.triangulos.setColor(color);
        // rect takes the bottom-left corner, so half the scaled height is subtracted from the
        // centre y; the rectangle starts at the left circle centre and spans to the right one.
        game.triangulos.rect(x1*xScale, (y1 - height * scrScale / 2)*yScale, width*xScale, height * yScale* scrScale);
        //--------- border for rectangle ---------
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            // The inner rectangle is inset by lineWidth at top and bottom only, because the end
            // circles already cover its sides.
            game.triangulos.rect(x1*xScale, (y1 - (height * scrScale / 2 - lineWidth * scrScale))*yScale, width*xScale, (height - lineWidth * 2)* yScale* scrScale);
        }
    }

    //---------------------------------------------------------
    @Override
    public void render(float delta) {
        //--------- time --------------------------
        if (start) {
            // Time accumulates only after start, so the clock waits on the start arrow.
            timer += Gdx.graphics.getDeltaTime();
//        every second the remaining time decreases by 1
            if (timer > 1) {
                // Subtracting 1 rather than zeroing keeps the leftover fraction: timer 1.02
                // becomes 0.02 and iTime drops from 60 to 59. At most one second is counted per
                // frame.
                timer = timer - 1;
                iTime--;
                // Clamped to zero; the actual screen switch waits until the end of render.
                if (iTime < 1) {
                    iTime = 0;
                    end = true;
                }
            }
        }
        //--------- function clear Screen --------------------------
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        // Both renderers use the same projection so shapes and images share pixel coordinates.
        game.triangulos.setProjectionMatrix(camera.combined);
//--------- rectangle ---------------------------
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);

        width = 720;
        height = 100;
        x1 = 0;
        // Top bar centred on design y 1100; with scrScale 1 it spans 1050 to 1150.
        y1 = 1100 - height * scrScale / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(x1*xScale, y1*yScale, width*xScale, height * yScale* scrScale);

        width = 720;
        height = 140;
        x1 = 0;
        y1 = 0;
        game.triangulos.setColor(colorBackground);
        // Bottom bar from y 0 that sits behind the four ovals.
        game.triangulos.rect(x1*xScale, y1*yScale, width*xScale, height * yScale* scrScale);
//     -------- OVAL ---------------------------------
        for (i = 0; i < 4; i++) {
            // The pressed oval is drawn in colorButton2 because icButton 1 to 4 equals i+1; oval
            // centres are at 90, 270, 450 and 630, each 160 wide.
            if (icButton == i + 1)
                ovalo(90 + i * 180, 70 * scrScale, 160, 100, colorButton2, 1);
            else ovalo(90 + i * 180, 70 * scrScale, 160, 100, colorButtons, 1);
        }
        game.triangulos.setColor(colorWhite);

        game.triangulos.end();

        game.batch.begin();
//--------- arrow left for back buttons -----------------
        imScale = 0.3f;
        x1 = 50;
        y1 = 1100;
        width = 234f;
        height = 170f;
        // Each image is centred on design point (x1, y1) by subtracting half its scaled size;
        // width scales with xScale, and height with yScale times scrScale.
        game.batch.draw(arrowImage, x1*xScale - width * imScale *xScale/ 2, y1 * yScale- height * imScale* scrScale * yScale/ 2, 0, 0, width * imScale * xScale, height * imScale *scrScale* yScale, 1, 1, 0);
//---------- clock -------------------------------
        imScale = 0.4f;
        x1 = 200;
        y1 = 1100;
        width = 194f;
        height = 194f;
        game.batch.draw(clockImage, x1*xScale - width * imScale *xScale/ 2, y1 * yScale- height * imScale* scrScale * yScale/ 2, 0, 0, width * imScale * xScale, height * imScale *scrScale* yScale, 1, 1, 0);
        //----------- timer -------------------------
        fontShift = 35;
        x1 = 260;
        y1 = 1100;
        // The font scale is set before each text because the labels further down change it to
        // 0.75.
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "" + iTime, x1 * xScale, (y1 + fontShift * scrScale) * yScale);
        //----------- heart -------------------------
        imScale = 0.33f;
        x1 = 520;
        y1 = 1100;
        width = 218f;
        height = 200f;
        game.batch.draw(heartImage, x1*xScale - width * imScale *xScale/ 2, y1 * yScale- height * imScale* scrScale * yScale/ 2, 0, 0, width * imScale * xScale, height * imScale *scrScale* yScale, 1, 1, 0);
        //----------- Score -------------------------
        fontShift = 33;
        x1 = 580;
        y1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "" + iScore, x1 * xScale, (y1 + fontShift * scrScale) * yScale);
//---------- image to guess --------------------------
        if (start) {
            // The 100-pixel piece is stretched to 256 design units, centred in the middle area.
            tmpImage = memoryImages.get(iImage);
            imScale = 1;
            x1 = 360;
            y1 = 650;
            width = 256f;
            height = 256f;
            game.batch.draw(tmpImage, x1*xScale - width * imScale *xScale/ 2, y1 * yScale- height * imScale*scrScale* yScale / 2, 0, 0, width * imScale * xScale, height * imScale* scrScale * yScale , 1, 1, 0);
            // The mark stays for about 20 frames, so its duration depends on frame rate; the new
            // piece is picked here but appears from the next frame, since tmpImage was already
            // drawn.
            if (iRight > 0) {
                iRight++;
                if (iRight > 20) {
                    iRight = 0;
                    newStructure();
                }
                // The batch colour is reset to white so the mark is drawn untinted.
                game.batch.setColor(1, 1, 1, 1);
                imScale = 0.8f;
                x1 = 360;
                y1 = 650;
                width = 256f;
                height = 248f;
                game.batch.draw(rightImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale* scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale* scrScale * yScale, 1, 1, 0);
            }
            // Same timed display as the right mark, ending with a new piece.
            if (iWrong > 0) {
                iWrong++;
                if (iWrong > 20) {
                    iWrong = 0;
                    newStructure();
                }
                game.batch.setColor(1, 1, 1, 1);
                imScale = 0.8f;
                x1 = 360;
                y1 = 650;
                width = 256f;
                height = 260f;
                game.batch.draw(wrongImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale* scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale* scrScale * yScale, 1, 1, 0);
            }
        }

        // ------------- text inside ovaloes ----------------
        fontShift = 22;
        x1 = 50;
        y1 = 70;
        game.font.getData().setScale(0.75f * xScale, 0.75f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        // Labels are drawn at fixed design x positions chosen to sit inside the ovals, with their
        // height following scrScale like the ovals.
        game.font.draw(game.batch, "dice", x1 * xScale, (y1 + fontShift) * scrScale * yScale);
        fontShift = 22;
        x1 = 215;
        y1 = 70;
        game.font.getData().setScale(0.75f * xScale, 0.75f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "cards", x1 * xScale, (y1 + fontShift) * scrScale * yScale);
        fontShift = 22;
        x1 = 385;
        y1 = 70;
        game.font.getData().setScale(0.75f * xScale, 0.75f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "animal", x1 * xScale, (y1 + fontShift) * scrScale * yScale);
        fontShift = 22;
        x1 = 590;
        y1 = 70;
        game.font.getData().setScale(0.75f * xScale, 0.75f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "cars", x1 * xScale, (y1 + fontShift) * scrScale * yScale);
        //------------ big arrow ------------------------
        if (!start) {
            imScale = 0.6f;
            x1 = 360;
            y1 = 650;
            width = 512f;
            height = 512f;
            game.batch.draw(startImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }
        game.batch.end();

        //-------------- s touch screen --------------------------
        if (Gdx.input.isTouched()) {
            // unproject turns window pixels into camera coordinates with y pointing up; dividing
            // by the scales gives design units, matching the draw code.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
//--------- arrow left image ------------------------------
            imScale = 0.3f;
            width = 234f;
            height = 170f;
            x1 = 50 - width * imScale / 2;
            y1 = 1100 - height * imScale * scrScale / 2;
            x2 = x1 + width * imScale;
            y2 = y1 + height * imScale * scrScale;
            // Each hit box mirrors the rectangle the image was drawn in.
            if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 11;
//---------- buton ovalo --------------------
            if (start) {
                for (i = 0; i < 4; i++) {
                    width = 160;
                    height = 100;
                    x1 = 90 + 180 * i - width / 2;
                    y1 = 70 * scrScale - height * scrScale / 2;
                    x2 = x1 + width;
                    y2 = y1 + height * scrScale;
                    // Buttons are ignored while a mark is showing, so each piece takes only one
                    // answer.
                    if(iWrong == 0 && iRight == 0)
                    if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = (i + 1);
                }
            }
            //------------ big arrow ------------------------
            if (!start) {
                imScale = 0.6f;
                width = 512f;
                height = 512f;
                x1 = 360 - width * imScale / 2;
                y1 = 650 - height * imScale * scrScale / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;
                // The start arrow's hit box is the same 0.6-scaled square it is drawn in.
                if (touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) icButton = 12;
            }
        } else {
            // On release, icButton is handled once and then cleared, so holding a button does not
            // repeat the action.
            if (icButton == 11) {
                dispose();
                game.setScreen(new Icons(game));
                // The return skips the rest of the frame so it does not use the textures and
                // sounds that dispose has just freed.
                return;
            }
            else if (icButton == 12) start = true;
            else if (icButton > 0 && icButton < 5) {
                // The button number is compared directly with iType. Example: piece 7 gives iType
                // 2, so only the second oval, "cards", scores.
                if(iType == icButton){
                    iScore++;
                    if(iSound == 0)success.play();
                    iRight =1;}
                else{
                    if(iSound == 0)error.play();
                    iWrong = 1;iScore--;
                    // The score never drops below zero.
                    if(iScore < 0) iScore = 0;
                }
            }
            icButton = 0;
        }
        //---------- Input key B on the desktop ----------------
//-------- Input key back on android -----------------
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
//---------- Go to Score screen --------------------------
        if (end) {
            // No return is needed here because this is the last step of render.
            dispose();
            game.setScreen(new Score(game, iScore, 1));
        }
    }

    /**
     * These lifecycle callbacks are empty; scales and the camera are set from the sizes read in
     * the constructor only.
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

    @Override
    public void dispose() {
        // Only this screen's own textures and sounds are freed; the batch, font and shape renderer
        // come from game and stay open for the next screen.
        textureButtons.dispose();
        textureMemory.dispose();
        textureStart.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }
}
