/*
 * Runs a timed quiz that shows one word at a time and asks the player to tap "Concrete" or
 * "Abstract" for it. The constructor loads the word list and media, and newStructure picks a
 * random unused word into parts. render then draws the screen, counts down once started, and
 * records the button under the finger while touching. On release it acts on that button: it scores
 * an answer, starts the game, or leaves. A right or wrong mark stays up for a fixed number of
 * frames, after which the next word is drawn, and at zero time the screen hands the score to
 * Score.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

/**
 * Every frame's work happens in render; the other Screen callbacks are empty.
 */
public class Abstraction implements Screen {
    float fontShift;

    float height;

    int found;

    float imScale;

    /**
     * Holds the comma-split fields of the current word's line, with the word in [0] and its
     * category in [1]. The constructor's counting loop and newStructure both overwrite it, so
     * render sees whatever newStructure stored last.
     */
    String[] parts;

    float width;

    /**
     * posX, posY, width, height and their End variants are scratch values reused by every drawing
     * and hit-test block, so each block sets them all before use.
     */
    float posX;

    /**
     * start turns true when the start image is tapped, and end turns true when the countdown
     * reaches zero.
     */
    boolean start = false;
    boolean end = false;
    float posXEnd;

    float posY;
    float posYEnd;

    final JalneTorGame game;

    Preferences preferences;
    int iSound;

    float xRes;
    float yRes;
    /**
     * Layout is written in a virtual 720 x 1200 space, and these factors turn virtual units into
     * pixels.
     */
    float xScale;
    float yScale;
    /**
     * Extra vertical stretch for aspect ratios wider than 720:1200, applied to heights only.
     */
    float scrScale;

    String lines[];
    int[] iOrder;

    /**
     * numQues counts words drawn since the used flags were last cleared, and numValid counts
     * usable lines in the file.
     */
    int numQues;
    int numValid;
    String pendingWord;
    /**
     * One flag per line index of lines, set once that line has been tried by newStructure.
     */
    int[] iUsed;
    int index;

    /**
     * Holds the code of the control under the finger while touching: 1 is Concrete, 2 is Abstract,
     * 11 is the back arrow and 12 is start. It is acted on and reset to 0 on the first frame
     * without a touch.
     */
    int icButton;
    int icButton2;

    int iScore;

    GlyphLayout text;
    Color colorBackground;
    Color colorButtons;
    Color colorBlue;
    Color colorPurple;
    Color colorWhite;
    /**
     * iTime is the seconds left and timer accumulates frame time toward the next whole second.
     */
    int iTime;
    float timer;
    /**
     * iRight and iWrong are frame counters for the feedback mark: 0 means idle and any other value
     * means a mark is showing.
     */
    int iRight;
    int iWrong;

    Vector3 touchPos;
    Sound error;
    Sound success;
    Texture textureButtons;
    Texture textureSuccess;
    Texture textureWrong;
    TextureRegion arrowImage;
    TextureRegion clockImage;
    TextureRegion heartImage;
    TextureRegion rightImage;
    TextureRegion wrongImage;
    Texture textureStart;
    TextureRegion startImage;
    OrthographicCamera camera;

    public Abstraction(final JalneTorGame gam){
        game = gam;

        preferences = Gdx.app.getPreferences("com.fample.myData");
        // A "sound" value of 0 means sounds play, which is also what libGDX returns when the key
        // is missing.
        iSound = preferences.getInteger("sound");

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();

        xScale = xRes / 720f;
        yScale = yRes / 1200f;
        // 720 / 1200 = 0.6, so a screen with the design aspect gets 1. A 1200 x 1600 tablet gets
        // 0.75 / 0.6 = 1.25, and anything wider is capped at 1.4.
        scrScale =  (xRes / yRes) / 0.6f;
        if(scrScale > 1.4f)scrScale = 1.4f;

        FileHandle file = Gdx.files.internal("data/abstraction.csv");
        // Entries are separated by carriage returns only, and each is expected to read
        // "word,concrete" or "word,abstract".
        lines = file.readString().split("\r");
        for(int i = 0; i < lines.length; i++){
            parts = lines[i].split(",");
            // Only lines with exactly two fields and a known category count, which is the same
            // test newStructure applies when picking.
            if(parts.length == 2 && (parts[1].equals("concrete") || parts[1].equals("abstract"))) numValid++;
        }

        iOrder = new int[4];

        numQues = 0;
        pendingWord = "";

        iUsed = new int[1000];
        for(int i = 0; i < 1000; i++){
            iUsed[i] = 0;
        }

        // Must run after lines, numValid and iUsed are ready, since it reads all three to choose
        // the first word.
        newStructure();

        icButton = 0;
        icButton2 = -1;
        iScore = 0;

        text = new GlyphLayout();
        colorBackground = new Color(0f, 0f, 0.8f, 1.0f);
        colorButtons = new Color(1.0f, 0.3f, 0.3f, 1.0f);
        colorBlue = new Color(0.0f, 0.4f, 1.0f, 1.0f);
        colorPurple = new Color(0.5f, 0.0f, 1.0f, 1.0f);
        colorWhite = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        iTime = 60;
        timer = 0;
        iRight = 0;
        iWrong = 0;

        // Lets the Android back key reach render as Input.Keys.BACK instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();

        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));

        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
        textureSuccess.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // These regions cut the individual icons out of shared image sheets using pixel
        // rectangles.
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);

        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);

        camera = new OrthographicCamera();
        // A y-up camera sized to the real screen, so drawing uses pixel coordinates with the
        // origin at the bottom left.
        camera.setToOrtho(false, xRes, yRes);
    }
    /**
     * Chooses the next word by storing its split line in parts and its line number in index.
     */
    public void newStructure(){
        numQues++;
        // After numValid - 1 words, one less than the entries the loop below accepts, the used
        // flags are cleared so words can repeat instead of running out.
        if(numQues == numValid-1){
            numQues = 0;
            for(int i = 0; i < 1000; i++){
                iUsed[i] = 0;
            }
        }

        // pick a random unused line of the form "word,concrete" or "word,abstract"
        found = 0;
        // Retries random indexes until an unused line with a known category comes up.
        while(found == 0) {
            index = MathUtils.random(0, lines.length-1);
            parts = lines[index].split(",");
            if(iUsed[index] == 0 && parts.length == 2) {
                if(parts[1].equals("concrete") || parts[1].equals("abstract")) {
                    found = 1;
                }
                // Any unused two-field line is marked used even when its category is unknown, so
                // it is not tried again until the flags are cleared.
                iUsed[index] = 1;
            }
        }
    }
    // draws a pill-shaped button: two end circles joined by a rectangle, outlined only when iFilled is 0
    public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int iFilled){
        float lineWidth = 5;

        // The left circle's centre sits half a height in from the left end. For ovalo(180, 100,
        // 300, 120) that is 180 - 150 + 60 = 90, the right centre is 180 + 150 - 60 = 270, and the
        // bar between them is 180 wide.
        posX = xPos - (ovalWidth/2f)+(ovalHeight/2f);
        posY = yPos;
        float radious = ovalHeight/2f;
        game.triangulos.setColor(color);
        // The radius uses yScale * scrScale, as the bar height does, so the round ends match the
        // bar's height.
        game.triangulos.circle(posX*xScale, posY*yScale, radious*yScale*scrScale);
        // In outline mode, a background-coloured shape drawn smaller by lineWidth leaves a ring of
        // the button colour.
        if(iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale, posY*yScale, (radious-lineWidth)*yScale*scrScale);
        }
        posX = (ovalWidth/2f)+xPos-(ovalHeight/2f);
        posY = yPos;
        radious = ovalHeight/2f;
        game.triangulos.setColor(color);
        game.triangulos.circle(posX*xScale, posY*yScale, radious*yScale*scrScale);
        if(iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale, posY*yScale, (radious-lineWidth)*yScale*scrScale);
        }
        posX = xPos - (ovalWidth/2f)+(ovalHeight/2f);
        posY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
        game.triangulos.setColor(color);
        // The rectangle spans only ovalWidth - ovalHeight, the distance between the two circle
        // centres, so the total width including the round ends is ovalWidth.
        game.triangulos.rect(posX*xScale, (posY-height*scrScale/2f)*yScale, width*xScale, height*yScale*scrScale);
        if(iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            // The inner bar is lineWidth * scrScale shorter at top and bottom, which matches the
            // inset of the inner circles.
            game.triangulos.rect(posX*xScale, (posY-(height*scrScale/2f-scrScale*lineWidth))*yScale, width*xScale, (height-2*lineWidth)*yScale*scrScale);
        }
    }

    @Override
    public void render(float delta) {
        if(start) {
            // Subtracting one second instead of zeroing keeps the leftover fraction, so the
            // countdown does not drift. The clock only runs after start.
            timer += Gdx.graphics.getDeltaTime();
            if (timer > 1.0f) {
                timer = timer - 1;
                iTime--;
                if (iTime < 1) {
                    iTime = 0;
                    end = true;
                }
            }
        }
        Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // Both the sprite batch and the shape renderer must use the camera's matrix, or shapes and
        // text would not line up.
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);

        width = 720f;
        height = 100;
        posX = 0;
        // Shapes are placed by their lower-left corner, so half the scaled height is subtracted to
        // centre the bar on y = 1100.
        posY = 1100 - height*scrScale/2f;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX*xScale, posY*yScale, width*xScale, height*yScale*scrScale);

        if(start) {
            width = 720f;
            height = 200;
            posX = 0;
            posY = 100 - height * scrScale / 2f;
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(posX * xScale, posY * yScale, width * xScale, height * yScale * scrScale);

            // A button is drawn purple while it is the one under the finger, and blue otherwise.
            if (icButton == 1) {
                ovalo(180, 100, 300, 120, colorPurple, 1);
            } else {
                ovalo(180, 100, 300, 120, colorBlue, 1);
            }

            if (icButton == 2) {
                ovalo(540, 100, 300, 120, colorPurple, 1);
            } else {
                ovalo(540, 100, 300, 120, colorBlue, 1);
            }
        }

        game.triangulos.end();

        game.batch.begin();

        if(start) {
            fontShift = 20;
            // The text box is 600 units wide and centred, so a left edge of -120 centres the label
            // at -120 + 300 = 180, over the left button. The Abstract label at 240 centres at 540.
            posX = -120;
            posY = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "Concrete", colorWhite, 600 * xScale, Align.center, true);
            // font.draw places text by its top edge, so fontShift raises the drawing point to sit
            // the line around posY.
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

            fontShift = 20;
            posX = 240;
            posY = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "Abstract", colorWhite, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

            fontShift = 25;
            posX = 60;
            posY = 900;
            game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
            text.setText(game.font, "Is this word abstract or concrete?", colorPurple, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

            fontShift = 25;
            posX = 60;
            posY = 700;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, parts[0], colorPurple, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);
        }

        imScale = 0.3f;
        posX = 50;
        posY = 1100;
        width = 234;
        height = 170;
        // Each image is centred on (posX, posY): half its scaled width and height are subtracted
        // from the centre, and the height also gets scrScale.
        game.batch.draw(arrowImage, (posX*xScale-width*imScale*xScale/2f), (posY*yScale-height*imScale*scrScale*yScale/2f), 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1f, 1f, 0);

        imScale = 0.4f;
        posX = 200;
        posY = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, (posX*xScale-width*imScale*xScale/2f), (posY*yScale-height*imScale*scrScale*yScale/2f), 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1f, 1f, 0);
        fontShift = 35;
        posX = 260;
        posY = 1100;
        game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The remaining seconds and, below, the score are drawn as plain numbers beside their
        // icons.
        game.font.draw(game.batch, iTime+"", (posX*xScale), (posY+fontShift*scrScale)*yScale);

        imScale = 0.33f;
        posX = 520;
        posY = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, (posX*xScale-width*imScale*xScale/2f), (posY*yScale-height*imScale*scrScale*yScale/2f), 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1f, 1f, 0);
        fontShift = 33;
        posX = 580;
        posY = 1100;
        game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, iScore+"", (posX*xScale), (posY+fontShift*scrScale)*yScale);

        // The counter grows by one each frame, so the mark shows for 20 frames regardless of frame
        // rate. When it passes 20, the next word is chosen.
        if(iRight > 0){
            iRight++;
            if(iRight > 20) {
                iRight = 0;
                newStructure();
                pendingWord = "";
            }

            imScale = 0.6f;
            posX = 360;
            posY = 500;
            width = 256;
            height = 248;
            game.batch.draw(rightImage, (posX*xScale-width*imScale*xScale/2f), (posY*yScale-height*imScale*scrScale*yScale/2f), 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1f, 1f, 0);
        }

        // A wrong answer gets the same 20-frame display as a right one before moving on.
        if(iWrong > 0){
            iWrong++;
            if(iWrong > 20) {
                iWrong = 0;
                pendingWord = "";
                newStructure();
            }

            imScale = 0.6f;
            posX = 360;
            posY = 500;
            width = 256;
            height = 260;
            game.batch.draw(wrongImage, (posX*xScale-width*imScale*xScale/2f), (posY*yScale-height*imScale*scrScale*yScale/2f), 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1f, 1f, 0);
        }

        // Until the game starts, only the bars, clock, score and this start image show.
        if(!start){
            imScale = 0.6f;
            posX = 360;
            posY = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, (posX*xScale-width*imScale*xScale/2f), (posY*yScale-height*imScale*scrScale*yScale/2f), 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1f, 1f, 0);
        }

        game.batch.end();

        // While the finger is down, this only records which control is under it. Nothing is acted
        // on until the frame after release.
        if(Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // unproject turns screen pixels, which have y down, into camera coordinates with y up.
            // Dividing by the scales then gives virtual units matching the drawing code.
            camera.unproject(touchPos);

            touchPos.x =  touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;

            // Each hit box is the button's bounding rectangle: 300 wide and 120 * scrScale tall,
            // centred where ovalo draws it.
            if(start) {
                imScale = 1.0f;
                width = 300;
                height = 120;
                posX = 180 - width * imScale / 2f;
                posY = 100 - height * imScale * scrScale / 2f;
                posXEnd = posX + width * imScale;
                posYEnd = posY + height * imScale * scrScale;
                // A hit only sets icButton, and nothing here clears it, so sliding off a button
                // keeps the last code until release.
                if (touchPos.x > posX && touchPos.x < posXEnd) {
                    if (touchPos.y > posY && touchPos.y < posYEnd) {
                        icButton = 1;
                    }
                }

                imScale = 1.0f;
                width = 300;
                height = 120;
                posX = 540 - width * imScale / 2f;
                posY = 100 - height * imScale * scrScale / 2f;
                posXEnd = posX + width * imScale;
                posYEnd = posY + height * imScale * scrScale;
                if (touchPos.x > posX && touchPos.x < posXEnd) {
                    if (touchPos.y > posY && touchPos.y < posYEnd) {
                        icButton = 2;
                    }
                }
            }

            // The back arrow's box matches its drawn image size and is tested whether or not the
            // game has started.
            imScale = 0.3f;
            width = 234;
            height = 170;
            posX = 50 - width * imScale / 2f;
            posY = 1100 - height * imScale * scrScale / 2f;
            posXEnd = posX + width * imScale;
            posYEnd = posY + height * imScale * scrScale;
            if (touchPos.x > posX && touchPos.x < posXEnd) {
                if (touchPos.y > posY && touchPos.y < posYEnd) {
                    icButton = 11;
                }
            }

            if(!start) {
                imScale = 0.6f;
                width = 512;
                height = 512;
                posX = 360 - width * imScale / 2f;
                posY = 650 - height * imScale * scrScale / 2f;
                posXEnd = posX + width * imScale;
                posYEnd = posY + height * imScale * scrScale;
                if (touchPos.x > posX && touchPos.x < posXEnd) {
                    if (touchPos.y > posY && touchPos.y < posYEnd) {
                        icButton = 12;
                    }
                }
            }
        }
        else{
            // This branch runs on every frame without a touch. Since icButton is usually 0 it does
            // nothing except reset, and it only acts just after a release.
            if(icButton == 11){
                // Resources are released before switching screens, and the return stops this frame
                // from touching them afterward.
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if(icButton == 12){
                start = true;
            }
            else if(icButton == 1 && iRight == 0 && iWrong == 0){
                if(parts[1].equals("concrete")) {
                    iRight = 1;
                    if(iSound == 0)success.play();
                    iScore++;
                }
                else{
                    iWrong = 1;
                    if(iSound == 0)error.play();
                    iScore--;
                    // The score never drops below zero: a wrong answer at 0 leaves it at 0.
                    if(iScore < 0)iScore = 0;
                }

            }
            else if(icButton == 2 && iRight == 0 && iWrong == 0){
                if(parts[1].equals("abstract")) {
                    iRight = 1;
                    if(iSound == 0)success.play();
                    iScore++;
                }
                else{
                    iWrong = 1;
                    if(iSound == 0)error.play();
                    iScore--;
                    if(iScore < 0)iScore = 0;
                }

            }
            icButton = 0;
            icButton2 = -1;
        }

        // Pressing the B key or the back key leaves the quiz immediately, just like tapping the
        // back arrow.
        if(Gdx.input.isKeyPressed(Input.Keys.B)){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }

        // Reached only after the countdown hits zero, which requires the game to have started.
        if(end){
            dispose();
            game.setScreen(new Score(game, iScore, 20));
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
        // Frees every texture and sound this screen loaded. The screen calls this itself before
        // each switch away.
        textureButtons.dispose();
        textureStart.dispose();
        textureSuccess.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }
}
