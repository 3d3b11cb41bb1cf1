/*
 * Runs a word-memory quiz screen. It picks 24 different words of 4 to 7 characters from a bundled
 * list. After the player taps start, it shows the first eight for a 15-second countdown, then asks
 * eight yes/no questions on whether a randomly shown word was in that list. `render` drives
 * everything each frame: it ticks the countdown, draws on a 720x1200 design grid scaled to the
 * screen, hit-tests touches and applies an answer when the finger lifts. `newStructure` and
 * `newSelection` share the round counters and the asked-flags, giving three rounds in all before
 * control passes to the `Score` screen.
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
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class Words implements Screen {

    /**
     * `start` and `play` give three phases: not started shows the start image; `start` without
     * `play` is the memorize countdown; both true is the question phase.
     */
    boolean start = false;          // Program start
    boolean play = false;           // Start time 

    boolean end = false;            // Program terminates

    /**
     * Supplies the shared `batch`, `font` and `triangulos` shape renderer used for all drawing;
     * this screen does not dispose them.
     */
    final JalneTorGame game;

    Preferences preferences;
    /**
     * Sounds play only when this is 0, which is also what `getInteger` returns when the key has
     * never been stored.
     */
    int iSound;                     // Sound
    float height, width;            // Sprite size
    /**
     * `x1`..`y2`, `width` and `height` are scratch values reused by `render` and `ovalo`, so each
     * value only holds until the next assignment.
     */
    float x1, x2, y1, y2;           // Coordinates sprite (left, bottom - right , top)
    float xRes, yRes;               // Screen resolution
    float xScale, yScale;           // Scaling
    float scrScale;                 // Screen scale
    float fontShift;                // Adjust vertical text
    float imScale;                  // Image dimensioning

    String[] commonWords;
    /**
     * Slots 0 to 7 are the list to memorize and slots 8 to 23 are distractors; only `numberWords`
     * of the 30 slots are filled.
     */
    String[] words;
    /**
     * A slot is 1 once its word has been asked in the current round, so no word is asked twice per
     * round.
     */
    int[] iSelected;

    int i;                          // Loop index
    int iCount;                     // Questions asked in the current round
    int iTimes;                     // Rounds played
    int numberWords;                // Number of words in a round
    int counter;                    // Count
    /**
     * An `iSel` below 8 means the shown word was in the memorized list, so YES is the right
     * answer.
     */
    int iSel;                       // iSel word displayed randomly
    /**
     * `icButton` holds the pending press: 1 NO, 2 YES, 11 back arrow, 12 start, 0 none.
     */
    int icButton, icButton2;        // Button pressed
    int iScore;                     // Score
    GlyphLayout text;               // Text

    Color colorBackground, colorButtons, colorBlue, colorPurple, colorWhite;

    /**
     * Seconds accumulated toward the next countdown tick; `iTime` is the remaining memorize time
     * shown in the top band.
     */
    float timer;
    int iTime;
    /**
     * 0 means no feedback is showing; otherwise each is a frame counter for the success or wrong
     * image.
     */
    int iRight, iWrong;

    Vector3 touchPos;

    Sound error, success;

    Texture textureButtons, textureSuccess, textureWrong;
    TextureRegion arrowImage, clockImage, heartImage;
    TextureRegion rightImage, wrongImage;

    Texture textureStart;
    TextureRegion startImage;

    OrthographicCamera camera;

    public Words(final JalneTorGame gam) {

        game = gam;                      // Co-operative class

        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");

        xRes = Gdx.graphics.getWidth();  // Screen resolution
        yRes = Gdx.graphics.getHeight();
        // Design units map to pixels via these factors; for example, a 1080x1920 screen gives
        // `xScale` 1.5 and `yScale` 1.6.
        xScale = xRes / (720f);
        yScale = yRes / (1200f);
        // 0.6 is the 720/1200 design aspect, so vertical sizes multiplied by `yScale*scrScale`
        // equal `xScale`; for 1080x1920, `scrScale` is 0.5625/0.6 = 0.9375, and 1.6*0.9375 = 1.5.
        scrScale = (xRes / yRes) / 0.6f; // Adjust text
        // Above 1.4 the vertical stretch stops matching `xScale`, which limits how tall shapes
        // grow on wide screens.
        if (scrScale > 1.4f) scrScale = 1.4f;

        FileHandle handle = Gdx.files.internal("data/common-words.txt");
        // Each line of the file becomes one candidate word, kept exactly as split.
        commonWords = handle.readString().split("\n");
        words = new String[30];
        iSelected = new int[30];
        iTimes = 0;

        // `newStructure` must run first, since `newSelection` reads `numberWords` and the reset
        // flags; after this `iTimes` is 1 and `iCount` is 1.
        newStructure();
        newSelection();

        text = new GlyphLayout();

        // Set colors
        colorBackground = new Color(1f, 0f, 0.3f, 1.0f);
        colorButtons = new Color(0.0f, 0.0f, 1.0f, 1.0f);  
        colorBlue = new Color(0.0f, 0.4f, 1.0f, 1.0f);  
        colorPurple = new Color(0.5f, 0.0f, 1.0f, 1.0f);
        colorWhite = new Color(1f, 1f, 1f, 1.0f);

        icButton = 0; icButton2 = -1;
        iScore = 0;
        
        // Memorize phase length in seconds, counted down only once `start` is true.
        iTime = 15; timer = 0;
        iRight = 0; iWrong = 0;

        // Lets the Android back key reach `isKeyPressed` in `render` instead of leaving the app.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();

        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));

        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
        textureSuccess.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // Pixel rectangles inside the sprite sheets; `render` repeats these sizes (234x170,
        // 194x194, 218x200, 512x512, 256x260) when drawing and hit-testing, so they must stay in
        // step.
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureSuccess, 0, 0, 512, 512);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);

        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);

        camera = new OrthographicCamera();
        // A y-up camera in screen pixels, so shapes are placed by multiplying design units by the
        // scales, and `unproject` turns touches into the same space.
        camera.setToOrtho(false, xRes, yRes);
    }

    public void newStructure() {
        iTimes++;

        numberWords = 24; 
        iCount = 0;
        counter = 0;
        // Draws until 24 distinct qualifying words are found, so the loop only ends if the list
        // holds at least that many.
        while (counter < numberWords) {                 // Select new a word
            words[counter] = commonWords[MathUtils.random(0, commonWords.length - 1)];
            // Clears the asked-flag for the slot; a rejected draw leaves `counter` unchanged, so
            // the slot is simply redrawn.
            iSelected[counter] = 0;
            if (words[counter].length() > 3 && words[counter].length() < 8)                  // 4 to 7 characters
            {
                int duplicate = 0;
                // Compares against every accepted word before this slot, rejecting any repeat.
                for (i = 0 ; i < counter; i++) {
                    if (words[i].equals(words[counter])) duplicate = 1;                        // Already exists
                }
                if (duplicate == 0) counter++;
            }
        }
    }

    public void newSelection() {

        // Counts questions in the round: calls 1 to 8 pick a question, and the ninth call ends the
        // round.
        iCount++;

        // Trace: the constructor sets `iTimes` to 1; after round one it becomes 2, after round two
        // it becomes 3, and after round three 3 > 2 sets `end`, giving 24 questions in total.
        if (iCount > 8) {
            if (iTimes > 2) {
                end = true;
            } else {
                // A new round goes back to the 15-second memorize phase and, as at the start, picks
                // its first question.
                newStructure();

                play = false;
                // `newStructure` reset `iCount` to 0, so this call makes it 1 and picks a question
                // without recursing again.
                newSelection();
                // Set after the nested call so the new round's countdown restarts from a full 15
                // seconds.
                iTime = 15; timer = 0;

            }
        } else {               // iCount NOT Exit

            counter = 0;
            // Retries until an unasked slot comes up; at most 8 of 24 are flagged per round, so a
            // free one always exists.
            while (counter == 0) {                    // Select new a word
                counter = 1;
                iSel = MathUtils.random(0, numberWords - 1);
                if (iSelected[iSel] == 1) counter = 0;   // Already exists
            }
            iSelected[iSel] = 1;

        }
    }

    /**
     * Draws a stadium-shaped button: two end circles of diameter ovalHeight, joined by a rectangle
     * ovalWidth - ovalHeight wide, centred on (centreX, centreY) in design units. With filled == 0,
     * the inside is painted over in the background colour, leaving a 5px outline.
     */
    public void ovalo(float centreX, float centreY, float ovalWidth, float ovalHeight, Color color, int filled) {

        // Subtracted before scaling, so this thickness is in design units like the other
        // arguments.
        float lineWidth = 5.0f;                                 // Line thickness(px)

        // The cap centre sits one radius inside the left end; `ovalo(180,100,300,120,…)` puts
        // centres at 90 and 270 with radius 60, spanning 30 to 330.
        x1 = centreX - ovalWidth / 2 + ovalHeight / 2;
        y1 = centreY;
        float radious = (ovalHeight / 2);
        game.triangulos.setColor(color);
        game.triangulos.circle(x1 * xScale, y1 * yScale, radious * yScale * scrScale);                          // Left
       
        if (filled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(x1 * xScale, y1 * yScale, (radious - lineWidth) * yScale * scrScale);       
        }

        x1 = (centreX + ovalWidth / 2) - ovalHeight / 2;
        y1 = centreY;
        radious = (ovalHeight / 2);
        game.triangulos.setColor(color);
        game.triangulos.circle(x1 * xScale, y1 * yScale, radious * yScale * scrScale);                          // Right
       
        if (filled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(x1 * xScale, y1 * yScale, (radious - lineWidth) * yScale * scrScale);       
        }

        x1 = centreX - ovalWidth / 2 + ovalHeight / 2;
        y1 = centreY;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
      

      game.triangulos.setColor(color);
      // The bar is `ovalWidth - ovalHeight` wide between the two cap centres, and its height uses
      // the same `scrScale` factor as the circle radius so the edges meet.
      game.triangulos.rect(x1 * xScale, (y1 - height * scrScale / 2) * yScale, width * xScale, height * yScale * scrScale); // Central horizontal       


        
        if (filled == 0) {
            game.triangulos.setColor(colorBackground);
            // Inset by `lineWidth` at top and bottom so only the outline stays in `color`.
            game.triangulos.rect(x1 * xScale, (y1 - (height * scrScale / 2 - lineWidth * scrScale)) * yScale, width * xScale, (height - (lineWidth * 2)) * yScale * scrScale);   // Central horizontal
           
        }
         
    }

    @Override
    public void render(float delta) {

        // The countdown only advances after the start image is tapped.
        if (start) {

            timer += Gdx.graphics.getDeltaTime();
            // Subtracts 1 rather than resetting timer to 0, so the extra fraction of a second counts
            // toward the next tick.
            if (timer > 1) {
                timer = timer - 1;
                iTime--;
                // Clamps at 0 and switches to questions; during play, later ticks keep it at 0.
                if (iTime < 1) {
                    iTime = 0;
                    play = true;
                }
            }
        }

        // Clears to white, so the unpainted middle area is white behind the shapes and text.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        // All shapes go in one shape-renderer pass, which must end before the sprite batch begins.
        game.triangulos.begin(ShapeType.Filled);

        width = 720;
        height = 100;
        x1 = 0;
        // Centres the band on design y 1100, with its height stretched by `scrScale`.
        y1 = 1100 - height * scrScale / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(x1 * xScale, y1 * yScale, width * xScale, height * yScale * scrScale);  // Upper band

        width = 720;
        height = 200;
        x1 = 0;
        y1 =  100 - height * scrScale / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(x1 * xScale, y1 * yScale, width * xScale, height * yScale * scrScale);  // Lower band

        // A button turns purple only while it is held, since `icButton` is set only during a touch
        // and cleared on release.
        if (start && play) {

            // NO
            if (icButton == 1) ovalo(180, 100, 300, 120, colorPurple, 1);
            else                ovalo(180, 100, 300, 120, colorBlue, 1);

            // Yes
            if (icButton == 2) ovalo(540, 100, 300, 120, colorPurple, 1);
            else                ovalo(540, 100, 300, 120, colorBlue, 1);

        }
        if (start && !play) {

            for (i = 0; i < 4; i++) {
                // Eight slots in two columns at rows 800, 650, 500 and 350, under the words drawn
                // below.
                ovalo(180, 800 - i * 150, 300, 100, colorBackground, 1);
                ovalo(540, 800 - i * 150, 300, 100, colorBackground, 1);
            }
        }

        game.triangulos.end();

        game.batch.begin();

        if (start && play) {

            // Text is centred in a 600-wide box starting at `x1`, so -120 centres on 180 (the NO
            // button), 240 on 540 and 60 on 360.
            fontShift = 20; x1 = -120; y1 = 100;     // NO

            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "NO", colorWhite, 600f * xScale, Align.center, true);
            // `fontShift` raises the draw point, since the font hangs below its y, to centre the
            // text on the row.
            game.font.draw(game.batch, text, x1 * xScale, (y1 + fontShift * scrScale) * yScale);

            fontShift = 20; x1 = 240; y1 = 100;     // YES

            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "YES", colorWhite, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, x1 * xScale, (y1 + fontShift * scrScale) * yScale);

            fontShift = 25; x1 = 60; y1 = 960;     // Question

            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "Is this word in the list?", colorPurple, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, x1 * xScale, (y1 + fontShift * scrScale) * yScale);

            fontShift = 20; x1 = 60; y1 = 700;     // Word

            game.font.getData().setScale(1.5f * xScale, 1.5f * yScale * scrScale);
            text.setText(game.font, words[iSel], colorPurple, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, x1 * xScale, (y1 + fontShift * scrScale) * yScale);
        }
        
        if (start && !play) {

            for (i = 0; i < 4; i++) {

                fontShift = 20; x1 = -120; y1 = 800 - i * 150;     // Word 1..4

                game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
                // The left column shows `words[0..3]` and the right shows `words[4..7]`, which is
                // the list that `iSel < 8` checks against.
                text.setText(game.font, words[i], colorWhite, 600f * xScale, Align.center, true);
                game.font.draw(game.batch, text, x1 * xScale, (y1 + fontShift * scrScale) * yScale);

                fontShift = 20; x1 = 240; y1 = 800 - i * 150;      // Word 5..8

                game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
                text.setText(game.font, words[i + 4], colorWhite, 600f * xScale, Align.center, true);
                game.font.draw(game.batch, text, x1 * xScale, (y1 + fontShift * scrScale) * yScale);
            }
        }
        
        if (start && !play) {
            fontShift = 25; x1 = 60; y1 = 960;     // Memorize this list

            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "Memorize this list", colorPurple, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, x1 * xScale, (y1 + fontShift * scrScale) * yScale);
        }

        imScale = 0.3f;                                                     // Arrow
        x1 = 50; y1 = 1100;
        width = 234;
        height = 170;
        // Draws the region centred on (`x1`, `y1`): the arrow is 234*0.3 = 70.2 units wide, so its
        // left edge is at 50 - 35.1 = 14.9.
        game.batch.draw(arrowImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        imScale = 0.4f;                                                     // Watch
        x1 = 200; y1 = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        fontShift = 35; x1 = 260; y1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        // Colour applies to plain string draws; the glyph layouts above carry their own colour.
        game.font.setColor(1.0f, 1.00f, 1.0f, 1.0f);
        game.font.draw(game.batch, "" + iTime, x1 * xScale, (y1 + fontShift * scrScale) * yScale);

        imScale = 0.33f;                                                     // Heart
        x1 = 520; y1 = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        fontShift = 33; x1 = 580; y1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1.0f, 1.00f, 1.0f, 1.0f);
        game.font.draw(game.batch, "" + iScore, x1 * xScale, (y1 + fontShift * scrScale) * yScale);

        // The feedback image lasts about 20 frames after an answer, then the next question is
        // picked.
        if (iRight > 0) {
            iRight++;
            if (iRight > 20) {
                iRight = 0;
                // This may also start a new round (setting `play` false) or set `end`, which is
                // handled at the end of this frame.
                newSelection();
            }
            imScale = 0.50f; x1 = 360; y1 = 450;      // Scale, x, y
            width = 512;
            height = 512;
            game.batch.draw(rightImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        }
        if (iWrong > 0) {
            iWrong++;
            if (iWrong > 20) {
                iWrong = 0;
                newSelection();
            }
            imScale = 0.60f; x1 = 360; y1 = 400;      // Scale, x, y
            width = 256;
            height = 260;
            game.batch.draw(wrongImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        }

        if (!start) {
            imScale = 0.60f;                                                     // Start
            x1 = 360; y1 = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }
        game.batch.end();

        // While the finger is down, this only records which control is under it; the action
        // happens in the `else` branch on release, so one press gives one answer.
        if ((Gdx.input.isTouched())) {                        // Touch

            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Flips screen y (top-down) into the camera's y-up pixels before dividing into design
            // units.
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;

            
            if (start && play) {
                // NO (X axis, Y axis, width, height)

                imScale = 1.0f;
                width = 300;
                height = 120;
                x1 = 180 - width * imScale / 2;
                // The box is the drawn oval's outer bounds, caps included: x 30 to 330 and y 100 ±
                // 60*`scrScale`.
                y1 =  100 - height * imScale * scrScale / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;

                if (((touchPos.x) > x1) && ((touchPos.x) < x2) && ((touchPos.y) > y1) && ((touchPos.y) < y2)) icButton = 1;

                // Yes (X axis, Y axis, width, height)

                imScale = 1.0f;
                width = 300;
                height = 120;
                x1 = 540 - width * imScale / 2;
                y1 = 100 - height * imScale * scrScale / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;

                if (((touchPos.x) > x1) && ((touchPos.x) < x2) && ((touchPos.y) > y1) && ((touchPos.y) < y2)) icButton = 2;
            } 
            // Back key  (x axis, y axis, width, height)
            imScale = 0.30f;
            width = 234;
            height = 170;
            x1 = 50 - width * imScale / 2;
            y1 = 1100 - height * imScale * scrScale / 2;
            x2 = x1 + width * imScale;
            y2 = y1 + height * imScale * scrScale;

            // The back arrow is tested in every phase.
            if (((touchPos.x) > x1) && ((touchPos.x) < x2) && ((touchPos.y) > y1) && ((touchPos.y) < y2)) icButton = 11;
            
            if (!start) { // Start
                    imScale = 0.6f;
                    width = 512; height = 512;    
                    x1 = 360 - width * imScale / 2; y1 = 650 - height * imScale * scrScale / 2;                    
                    x2 = x1 + width * imScale; y2 = y1 + height * imScale * scrScale;
                    // The start image is only hit-tested before the game starts.
                    if (((touchPos.x) > x1) && ((touchPos.x) < x2) && ((touchPos.y) > y1) && ((touchPos.y) < y2)) icButton = 12;                    
                }
            
        }

        else {
            // Runs on every frame without a touch; the reset at the end means a press fires only
            // once.
            if (icButton == 11) {
                // Returns straight after disposing, so nothing later this frame uses the freed
                // textures or sounds.
                dispose();
                game.setScreen(new Icons(game));
                return;
            } else if (icButton == 12) { start = true; }               // Start           
            else if (icButton == 1 && iRight == 0 && iWrong == 0) {    // NO

                // The word came from the memorized eight, so NO is wrong and costs 2 points.
                if (iSel < 8) {
                    iWrong = 1;
                    if (iSound == 0) error.play();
                    iScore -= 2;
                    // A score of 1 minus 2 is -1, which is clamped to 0.
                    if (iScore < 0) iScore = 0;
                } else {
                    iRight = 1;
                    if (iSound == 0) success.play();
                    iScore++;
                }

            } else if (icButton == 2 && iRight == 0 && iWrong == 0) {    // YES
                // Right only when the word was among the memorized eight (`iSel` 0 to 7).
                if (iSel < 8) {
                    iRight = 1;
                    if (iSound == 0) success.play();
                    iScore++;
                } else {
                    iWrong = 1;
                    if (iSound == 0) error.play();
                    iScore -= 2;
                    if (iScore < 0) iScore = 0;
                }

            }

            icButton = 0; icButton2 = -1;
        }

        // The B key and the device back key leave exactly like the back arrow.
        if (Gdx.input.isKeyPressed(Input.Keys.B)) { dispose(); game.setScreen(new Icons(game)); return; }
 
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) { dispose(); game.setScreen(new Icons(game)); return; }        // back key

        // `end` is set by `newSelection` after the third round; the final `iScore` and 11 go to
        // the `Score` screen.
        if (end) { dispose(); game.setScreen(new Score(game, iScore, 11)); }
    }

    /**
     * The scales and camera are fixed in the constructor; nothing here recomputes them.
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
        // Frees the textures and sounds this screen created, and is called from `render` before
        // switching screens.
        textureButtons.dispose(); textureStart.dispose();
        textureSuccess.dispose(); textureWrong.dispose();
        error.dispose(); success.dispose();
    }
}
