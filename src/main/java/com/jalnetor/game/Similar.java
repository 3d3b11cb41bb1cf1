/*
 * Runs a timed word quiz: each round shows the first field of a CSV line, and the player taps
 * Opposite or Similar to match the line's second field. The constructor loads settings, the word
 * list, sounds and textures, then picks the first pair with newStructure. After that, render runs
 * every frame: it advances the 60-second countdown, draws bars and buttons with the game's shape
 * renderer and images and text with its batch, and reads touches. A tap is recorded while the
 * finger is down and acted on in the first frame it is up. A right or wrong answer starts a
 * 20-frame flash, after which newStructure picks the next pair, and leaving for the menu or the
 * score screen disposes this screen's textures and sounds first.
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

public class Similar implements Screen {

    float yRes;
    boolean start=false;
    boolean end=false;
    final JalneTorGame game;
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
    /**
     * Scratch coordinates in the 720x1200 design space. Every draw block and hit test writes them
     * before reading them, and so does ovalo, so their values never carry meaning from one block
     * to the next.
     */
    float bx1;
    float bx2;
    float by1;
    float by2;
    GlyphLayout text;
    float textShift;
    float shapeWidth;
    float shapeHeight;
    float imageScale;
    /**
     * Lines of the CSV file. A usable line has exactly two comma-separated fields, a word and the
     * label "similar" or "opposite".
     */
    String[] questions;
    /**
     * Fields of the pair on screen. render shows element 0 and compares element 1 with the button
     * the player tapped, so it must always hold a valid pair once the constructor has run.
     */
    String[] currentPair;
    int found;
    /**
     * One mark per index into questions, 1 once that line has been drawn or rejected by
     * newStructure.
     */
    int[] used;
    int index;
    int questionCount;
    /**
     * Count of lines that have two fields and a valid label. newStructure uses it to decide when
     * to clear the used marks.
     */
    int numValid;
    Color colorBackground;
    Color colorWhite;
    Color colorButtons;
    Color colorBlue;
    Color colorPurple;
    float xRes;
    float yScale;
    float xScale;
    /**
     * Aspect-ratio factor applied to every vertical size, so shapes and images keep their
     * proportions on screens that differ from the 720x1200 layout.
     */
    float scrScale;
    int[] order;
    Vector3 touchPos;
    int lastButton;
    /**
     * Button under the current touch: 0 none, 1 Opposite, 2 Similar, 11 back arrow, 12 start
     * image. It is set while touching and acted on at release.
     */
    int buttonPressed;
    int score;
    int timeLeft;
    float timer;
    String message;
    /**
     * Zero when no feedback is shown; otherwise the number of frames the tick image has been on
     * screen. wrongFlash works the same way for the cross image.
     */
    int rightFlash;
    int wrongFlash;
    Preferences preferences;
    /**
     * Sounds play only when this stored value is 0.
     */
    int soundSetting;
    Sound error;
    Sound success;

    public Similar(JalneTorGame gam) {

        game=gam;

        // The sound choice is read from shared preferences once, at construction.
        preferences= Gdx.app.getPreferences("com.fample.myData");
        soundSetting= preferences.getInteger("sound");

        //universal game screen
        xRes= Gdx.graphics.getWidth();
        yRes= Gdx.graphics.getHeight();
        // Layout coordinates are in a 720x1200 design space, and these factors map them to screen
        // pixels.
        xScale = xRes/720;
        yScale = yRes/1200;
        // Example: at 1080x1920, 1080/1920 = 0.5625, and 0.5625/0.6 = 0.9375. The cap keeps very
        // wide screens from stretching heights past 1.4 times.
        scrScale = xRes/yRes/0.6f;

        if (scrScale>1.4f) scrScale=1.4f;

        FileHandle handle = Gdx.files.internal("data/similar.csv");
        String contents = handle.readString();
        // Lines are split on carriage returns, so every field check below depends on the file's
        // line endings.
        questions = contents.split("\r");
        for (index=0; index<questions.length; index++) {
            currentPair=questions[index].split(",");
            // Lines with a wrong field count or an unknown label are left out of numValid.
            // newStructure skips them as well.
            if ((currentPair.length==2) && ((currentPair[1].equals("similar")) || (currentPair[1].equals("opposite")))) numValid++;
        }
        order = new int[4];
        questionCount=0;
        message="";
        used = new int[1000];
        for (index=0; index<1000; index++) used[index]=0;
        // questionCount goes from 0 to 1 in this first call, and currentPair is filled before
        // render ever reads it.
        newStructure();

        buttonPressed=0;
        lastButton=-1;
        score=0;
        text = new GlyphLayout();
        colorBackground = new Color(0f, 0f, 0.8f, 1f);
        colorButtons = new Color(1f, 0.3f, 0.3f, 1f);
        colorBlue = new Color(0f, 0.4f, 1f, 1f);
        colorPurple = new Color(0.5f, 0f, 1f, 1f);
        colorWhite = new Color(1f, 1f, 1f, 1f);
        timeLeft=60;
        timer=0;
        rightFlash=0;
        wrongFlash=0;
        // Catches the back key so render can handle it as a key press and return to the menu.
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
        // Pixel rectangles inside the sheets. Their widths and heights are repeated as shapeWidth
        // and shapeHeight wherever render draws them.
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);

        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);

        camera = new OrthographicCamera();
        // The camera is y-up with its origin at the bottom left, in screen pixels. Every position
        // below is therefore multiplied by xScale or yScale.
        camera.setToOrtho(false, xRes, yRes);

    }



    /**
     * Picks the next question at random and leaves it in currentPair and index, and it also counts
     * the question toward the cycle that clears the used marks. render calls it again after each
     * answer's flash ends.
     */
    public void newStructure() {

        questionCount++;
        // The used marks are cleared once questionCount reaches numValid-1, one less than the lines
        // the loop below accepts, so a new cycle can start before every such line has been drawn.
        if (questionCount==numValid-1) {
            questionCount=0;
            for (index=0; index<1000; index++) used[index]=0;
        }

        // Draws random lines until one is both unmarked and valid. Any unmarked two-field line is
        // marked, even one with an unknown label, so such a line is never tried again. Lines with
        // another field count stay unmarked and are simply redrawn and rejected.
        found=0;
        while (found==0) {
            index=MathUtils.random(0, questions.length-1);
            currentPair=questions[index].split(",");
            if ((used[index]==0) && (currentPair.length==2)) {
                if ((currentPair[1].equals("similar")) || (currentPair[1].equals("opposite"))) found=1;
                used[index]=1;
            }
        }

    }


    /**
     * Draws a pill shape centred at (xPos, yPos) in design units: two end circles of radius
     * boxHeight/2 and a rectangle between their centres. For ovalo(180, 100, 300, 120), the
     * circles sit at x = 90 and x = 270 with radius 60, and the rectangle spans x 90 to 270. It
     * must run between triangulos.begin and end, and it overwrites bx1, by1, shapeWidth and
     * shapeHeight.
     */
    public void ovalo(float xPos, float yPos,
                      float boxWidth, float boxHeight, Color color, int filled) {

        float thick=5;
        bx1 = xPos - boxWidth / 2 + boxHeight / 2;
        by1 = yPos;
        float radius = boxHeight / 2;
        game.triangulos.setColor(color);
        game.triangulos.circle(bx1 * xScale, by1 * yScale, radius * yScale * scrScale);
        // When filled is 0, the same shape is painted again in the background colour, 5 units
        // smaller, so only an outline 5 units thick stays visible.
        if (filled==0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(bx1 * xScale, by1 * yScale, (radius -thick)  * yScale * scrScale);
        }

        bx1 = boxWidth / 2 + xPos - boxHeight / 2;
        by1 = yPos;
        radius = boxHeight / 2;
        game.triangulos.setColor(color);
        game.triangulos.circle(bx1 * xScale, by1 * yScale, radius * yScale * scrScale);
        if (filled==0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(bx1 * xScale, by1 * yScale, (radius - thick) * yScale * scrScale);
        }

        bx1 = xPos - boxWidth / 2 + boxHeight / 2;
        by1 = yPos;
        shapeWidth = boxWidth - boxHeight;
        shapeHeight = boxHeight;
        game.triangulos.setColor(color);
        // The rectangle's height is scaled by scrScale, as are the circle radii, so its top and
        // bottom edges meet the circles.
        game.triangulos.rect(bx1 * xScale, (by1 - (shapeHeight*scrScale) / 2) * yScale, shapeWidth * xScale, shapeHeight * yScale * scrScale);
        if (filled==0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(bx1 * xScale, (by1 - (shapeHeight * scrScale / 2 - thick*scrScale)) * yScale, shapeWidth * xScale,
                    (shapeHeight - thick*2) * yScale * scrScale);
        }

    }


    @Override
    public void render(float delta) {

        if (start) {
            // The countdown runs only after the start image is tapped. Each tick takes one second
            // off timer, so any time past one second in that frame counts toward the next tick.
            timer += Gdx.graphics.getDeltaTime();
            if (timer>1) {
                timer=timer-1;
                timeLeft--;
                if (timeLeft<1) {
                    timeLeft=0;
                    end=true;
                }
            }
        }

        // Each frame is drawn from scratch in fixed order: shapes first, then images and text on
        // top, then touch handling, then screen changes.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);

        // The top bar sits behind the timer, score and back arrow. Its height grows with scrScale,
        // like the icons drawn over it.
        shapeWidth = 720;
        shapeHeight = 100;
        bx1 = 0;
        by1 = 1100 - shapeHeight*scrScale/2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(bx1 * xScale, by1 * yScale, shapeWidth * xScale, shapeHeight * yScale * scrScale);

        if (start) {

            shapeWidth = 720;
            shapeHeight = 200;
            bx1 = 0;
            by1 = 100 - shapeHeight*scrScale/2;
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(bx1 * xScale, by1 * yScale, shapeWidth * xScale, shapeHeight * yScale * scrScale);

            // The button under the finger turns purple. Button 1, on the left, is Opposite and
            // button 2, on the right, is Similar, which matches the labels and the checks at
            // release.
            if (buttonPressed==1) ovalo(180, 100, 300, 120, colorPurple, 1);
            else ovalo(180, 100, 300, 120, colorBlue, 1);
            if (buttonPressed==2) ovalo(540, 100, 300, 120, colorPurple, 1);
            else ovalo(540, 100, 300, 120, colorBlue, 1);

        }

        game.triangulos.end();

        game.batch.begin();

        if (start) {

            textShift=20;
            // The 600-wide text box starting at -120 centres "Opposite" at -120 + 300 = 180, over
            // button 1. The next box starts at 240 and centres "Similar" at 540, over button 2.
            bx1 = -120;
            by1 = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            // Align.center centres the text within a 600-unit-wide box, with wrapping on.
            text.setText(game.font, "Opposite", colorWhite, 600 * xScale, Align.center, true);
            // font.draw places the top of the text at the y given, so textShift raises it to sit
            // across the button's middle.
            game.font.draw(game.batch, text, bx1 * xScale, (by1+textShift*scrScale) * yScale);

            textShift=20;
            bx1 = 240;
            by1 = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "Similar", colorWhite, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, bx1 * xScale, (by1 +textShift*scrScale)* yScale);

            textShift=25;
            bx1 = 60;
            by1 = 900;
            game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
            text.setText(game.font, "are these words similar or opposite?", colorPurple, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, bx1 * xScale, (by1 +textShift*scrScale)* yScale);

            textShift=25;
            bx1 = 60;
            by1 = 700;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            // The quiz word is the first CSV field, centred at 60 + 300 = 360, the middle of the
            // screen.
            text.setText(game.font, currentPair[0], colorPurple, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, bx1 * xScale, (by1 +textShift*scrScale) * yScale);

        }

        imageScale=0.3f;
        bx1 = 50;
        by1 = 1100;
        shapeWidth = 234;
        shapeHeight = 170;
        // Each image is drawn centred on (bx1, by1), at its source size times imageScale, with
        // heights also scaled by scrScale. The hit boxes below use the same formulas.
        game.batch.draw(arrowImage, bx1 * xScale - shapeWidth * imageScale * xScale / 2, by1 * yScale - shapeHeight * imageScale * scrScale* yScale / 2, 0, 0,
                shapeWidth * imageScale * xScale, shapeHeight * imageScale * scrScale* yScale, 1, 1, 0);

        imageScale=0.4f;
        bx1 = 200;
        by1 = 1100;
        shapeWidth = 194;
        shapeHeight = 194;
        game.batch.draw(clockImage, bx1 * xScale - shapeWidth * imageScale * xScale / 2, by1 * yScale - shapeHeight * imageScale * scrScale* yScale / 2, 0, 0,
                shapeWidth * imageScale * xScale, shapeHeight * imageScale * scrScale* yScale, 1, 1, 0);
        textShift=35;
        bx1 = 260;
        by1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        // The remaining seconds are drawn beside the clock, and the score beside the heart below.
        game.font.draw(game.batch, ""+timeLeft, bx1 * xScale, (by1+textShift*scrScale)* yScale);

        imageScale=0.33f;
        bx1 = 520;
        by1 = 1100;
        shapeWidth = 218;
        shapeHeight = 200;
        game.batch.draw(heartImage, bx1 * xScale - shapeWidth * imageScale * xScale / 2, by1 * yScale - shapeHeight * imageScale * scrScale* yScale / 2, 0, 0,
                shapeWidth * imageScale * xScale, shapeHeight * imageScale * scrScale* yScale, 1, 1, 0);
        textShift=33;
        bx1 = 580;
        by1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, ""+score, bx1 * xScale, (by1+textShift*scrScale)* yScale);


        // The flash is counted in frames rather than seconds. On frame 21 it stops and the next
        // pair is chosen, so answer taps are ignored for those 20 frames.
        if (rightFlash>0) {
            rightFlash++;
            if (rightFlash>20) {
                rightFlash=0;
                newStructure();
                message="";
            }
            imageScale=0.6f;
            bx1 = 360;
            by1 = 500;
            shapeWidth = 256;
            shapeHeight = 248;
            game.batch.draw(rightImage, bx1 * xScale - shapeWidth * imageScale * xScale / 2, by1 * yScale - shapeHeight * imageScale * scrScale* yScale / 2, 0, 0,
                    shapeWidth * imageScale * xScale, shapeHeight * imageScale * scrScale* yScale, 1, 1, 0);
        }
        if (wrongFlash>0) {
            wrongFlash++;
            if (wrongFlash>20) {
                wrongFlash=0;
                message="";
                newStructure();
            }
            imageScale=0.6f;
            bx1 = 360;
            by1 = 500;
            shapeWidth = 256;
            shapeHeight = 260;
            game.batch.draw(wrongImage, bx1 * xScale - shapeWidth * imageScale * xScale / 2, by1 * yScale - shapeHeight * imageScale * scrScale* yScale / 2, 0, 0,
                    shapeWidth * imageScale * xScale, shapeHeight * imageScale * scrScale* yScale, 1, 1, 0);
        }

        // Before the game starts, only the top bar, the HUD and this start image are shown. The
        // timer stays still and answers cannot be given.
        if (!start) {
            imageScale=0.6f;
            bx1 = 360;
            by1 = 650;
            shapeWidth = 512;
            shapeHeight = 512;
            game.batch.draw(startImage, bx1 * xScale - shapeWidth * imageScale * xScale / 2, by1 * yScale - shapeHeight * imageScale * scrScale* yScale / 2, 0, 0,
                    shapeWidth * imageScale * xScale, shapeHeight * imageScale * scrScale* yScale, 1, 1, 0);
        }

        game.batch.end();


        if (Gdx.input.isTouched()) {
            // Transform the screen coordinates to the viewport coordinates.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // unproject turns y-down touch pixels into the camera's y-up coordinates, and dividing
            // by the scales gives design units, the same units as the hit boxes.
            camera.unproject(touchPos);
            touchPos.x/=xScale;
            touchPos.y/=yScale;

            if (start) {

                imageScale = 1;
                shapeWidth = 300;
                shapeHeight = 120;
                bx1 = 180 - shapeWidth * imageScale / 2;
                // Example: with scrScale 1, button 1's box spans x 30 to 330 and y 40 to 160,
                // which matches the pill drawn by ovalo(180, 100, 300, 120).
                by1 = 100 - shapeHeight * imageScale*scrScale / 2;
                bx2 = bx1 + shapeWidth * imageScale;
                by2 = by1 + shapeHeight * imageScale*scrScale;
                if (touchPos.x > bx1 && touchPos.x < bx2 && touchPos.y > by1 && touchPos.y < by2) buttonPressed = 1;

                imageScale = 1;
                shapeWidth = 300;
                shapeHeight = 120;
                bx1 = 540 - shapeWidth * imageScale / 2;
                by1 = 100 - shapeHeight * imageScale*scrScale / 2;
                bx2 = bx1 + shapeWidth * imageScale;
                by2 = by1 + shapeHeight * imageScale*scrScale;
                if (touchPos.x > bx1 && touchPos.x < bx2 && touchPos.y > by1 && touchPos.y < by2) buttonPressed = 2;

            }

            imageScale=0.3f;
            shapeWidth = 234;
            shapeHeight = 170;
            bx1 = 50 - shapeWidth * imageScale / 2;
            by1 = 1100 - shapeHeight * imageScale * scrScale / 2;
            bx2 = bx1 + shapeWidth * imageScale;
            by2 = by1 + shapeHeight * imageScale * scrScale;
            // A touch that leaves every box keeps the last value found, so a tap that slides off
            // its button still counts at release.
            if (touchPos.x > bx1 && touchPos.x < bx2 && touchPos.y > by1 && touchPos.y < by2) {
                buttonPressed = 11;
            }

            if (!start) {
                imageScale=0.6f;
                shapeWidth = 512;
                shapeHeight = 512;
                bx1 = 360 - shapeWidth * imageScale / 2;
                by1 = 650 - shapeHeight * imageScale*scrScale / 2;
                bx2 = bx1 + shapeWidth * imageScale;
                by2 = by1 + shapeHeight * imageScale*scrScale;
                if (touchPos.x > bx1 && touchPos.x < bx2 && touchPos.y > by1 && touchPos.y < by2) buttonPressed = 12;
            }

        } else {

            // The else branch runs in each frame with no touch, so the recorded button acts once,
            // at release. Resetting buttonPressed afterwards keeps it from firing again.
            if (buttonPressed==11) {
                // Returning right after switching screens stops the code below from running, so
                // dispose is not called a second time on the same textures and sounds.
                dispose();
                game.setScreen(new Icons(game));
                return;
            } else
            if (buttonPressed==12) {
                start=true;
            } else if (buttonPressed == 1 && rightFlash == 0 && wrongFlash == 0) {
                if (currentPair[1].equals("opposite")) {
                    rightFlash = 1;
                    if (soundSetting==0) success.play();
                    score++;
                } else {
                    wrongFlash = 1;
                    if (soundSetting==0) error.play();
                    score--;
                    // A wrong answer costs a point, but the score never drops below zero.
                    if (score<0) score=0;
                }
            } else if (buttonPressed == 2 && rightFlash == 0 && wrongFlash == 0) {
                if (currentPair[1].equals("similar")) {
                    rightFlash = 1;
                    if (soundSetting==0) success.play();
                    score++;
                } else {
                    wrongFlash = 1;
                    if (soundSetting==0) error.play();
                    score--;
                    if (score<0) score=0;
                }
            }
            buttonPressed=0;
            lastButton=-1;

        }

        // Both the B key and the back key leave for the menu, just like the arrow.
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

        if (end) {
            dispose();
            // end is set by the countdown when timeLeft reaches 0, after 60 one-second ticks. The
            // final score goes to the score screen.
            game.setScreen(new Score(game, score, 21));
        }

    }

    /**
     * The layout scales and camera are fixed in the constructor, and this empty method does not
     * recompute them.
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
     * Frees only what this screen created; the batch, font and shape renderer belong to game.
     * render calls this before every screen change, so nothing here may be used afterwards.
     */
    @Override
    public void dispose() {
        textureButtons.dispose();
        textureStart.dispose();
        textureSuccess.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }
}
