/*
 * A libGDX screen that runs a timed, four-choice vocabulary quiz on rows read from a
 * comma-separated asset file. The constructor derives screen scales, loads rows, sounds and
 * textures, and calls newStructure to pick the first question. Each render frame advances the
 * clock, draws shapes and then sprites and text, and records which button lies under a held touch.
 * On the first frame with no touch it acts on that button, grades the answer, and runs short
 * feedback counters that move to the next question. Layout and hit tests share the scratch fields
 * drawX, drawY, width and height, which each step overwrites.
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
 * All layout is written in a virtual 720 by 1200 portrait space; x values are multiplied by
 * xScale, and y values by yScale to reach pixels, while vertical sizes are also multiplied by
 * scrScale.
 */
public class Vocabulary2 implements Screen {

    /**
     * Upper-right corner of the current hit rectangle in virtual units; drawX and drawY hold its
     * lower-left corner during the hit tests.
     */
    float hitMaxX, hitMaxY;
    /**
     * Shared loop counter for the constructor and newStructure, which also uses it to hold the
     * index of the row it draws.
     */
    int loopIndex;

    /**
     * numQues counts the questions asked since the used flags were last cleared; numValid counts
     * the rows that have exactly five fields.
     */
    int numQues, numValid;

    /**
     * The current row split on commas: fields[0] is the prompt drawn under the title, fields[1] is
     * the correct answer, and fields[1] to fields[4] are the four choices.
     */
    String fields[];
    String chosenAnswer;
    String lines[];

    float drawY;
    float width, height;
    float drawX;
    float xScale, yScale;
    float scrScale;
    float fontShift;
    float imScale;
    float xRes, yRes;

    /**
     * Set to 1 while the shuffle finds a value already placed in an earlier slot.
     */
    int duplicateFound;
    /**
     * iOrder maps each of the four screen slots to a choice index from 0 to 3; iUsed flags each
     * row index already asked, so the file must have fewer than 1000 rows.
     */
    int[] iOrder, iUsed;
    /**
     * icButton is 0 for none, 1 to 4 for the answer ovals, 11 for the back arrow and 12 for the
     * start image.
     */
    int icButton, icButton2;
    int iSound;
    int orderIndex;
    /**
     * Gains one per right answer and loses one per wrong answer, never going below zero.
     */
    int iScore;
    int iTime;
    /**
     * Feedback frame counters: 0 when idle, set to 1 on an answer, raised once per frame, and
     * cleared once they pass 20.
     */
    int iRight, iWrong;
    /**
     * Fraction of a second carried toward the next tick of iTime.
     */
    float timer;
    GlyphLayout text;
    Color colorButtons;
    Color colorBlue, colorPurple, colorBackground, colorWhite;
    Vector3 touchPos;
    Sound error;
    Sound success;
    Texture textureButtons;
    Texture textureSuccess;
    Texture textureWrong;
    TextureRegion arrowImage, clockImage, heartImage, rightImage, wrongImage;
    Texture textureStart;
    TextureRegion startImage;


    Preferences preferences; // stored settings, like sound
    /**
     * Until start is true, only the start image, arrow and header are shown and the clock does not
     * run; end is set when the clock reaches zero.
     */
    boolean start = false;
    boolean end = false;

    final JalneTorGame game;
    OrthographicCamera camera;

    public Vocabulary2(final JalneTorGame game) {
        this.game = game;

        preferences = Gdx.app.getPreferences("com.fample.myData");
        // getInteger returns 0 when the key is missing, so sound is on by default.
        iSound = preferences.getInteger("sound");
        //0 = sound on

        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // For example, a 1080 pixel wide screen gives xScale 1080 / 720 = 1.5.
        xScale = xRes / 720;
        yScale = yRes / 1200;
        // Aspect ratio relative to the 720 / 1200 = 0.6 layout, capped at 1.4: for 1080 by 1920,
        // 0.5625 / 0.6 gives 0.9375, so vertical sizes shrink to fit the taller screen.
        scrScale = (xRes / yRes) / 0.6f;
        if (scrScale > 1.4f) scrScale = 1.4f;

        FileHandle handle = Gdx.files.internal("data/vocabulary.csv");
        // Rows are split on carriage returns only.
        lines = handle.readString().split("\r");
        // Only rows with exactly five comma-separated fields are counted; newStructure needs at
        // least one such row, or its draw loop cannot end.
        for (loopIndex = 0; loopIndex < lines.length; loopIndex++) if (lines[loopIndex].split(",").length == 5) numValid++;

        iOrder = new int[4];
        numQues = 0;
        chosenAnswer = "";

        iUsed = new int[1000];
        for (loopIndex = 0; loopIndex < 1000; loopIndex++)
            iUsed[loopIndex] = 0;

        // Picks the first question here, so fields and iOrder are set before render first draws
        // them.
        newStructure();

        icButton = 0;
        icButton2 = -1;
        iScore = 0;

        text = new GlyphLayout();
        colorBackground = new Color(0, 0, 0.8f, 1);
        colorButtons = new Color(1, 0.3f, 0.3f, 1);
        colorBlue = new Color(0, 0.4f, 1, 1);
        colorPurple = new Color(0.5f, 0, 1, 1);
        colorWhite = new Color(1, 1, 1f, 1);

        //Reloj
        iTime = 120;
        // Starts the countdown with no fraction carried.
        timer = 0;

        iRight = 0;
        iWrong = 0;
        // Lets render see the Android back key in its BACK check instead of the system closing the
        // app.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();

        //Sonidos
        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));

        //buttons
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
        textureSuccess.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);

        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);


        //Finish constructor
        camera = new OrthographicCamera();
        // The camera covers the screen in pixels with y pointing up, so virtual units must be
        // scaled before drawing.
        camera.setToOrtho(false, xRes, yRes);
    }

    /**
     * Picks an unasked five-field row at random into fields and marks it used, then builds a fresh
     * random slot order in iOrder; render calls it again after each right answer.
     */
    public void newStructure () {

        numQues++;
        // After numValid-1 questions the used flags are cleared, so entries may repeat in a new
        // cycle; numValid counts only the five-field rows, the ones the draw below accepts.
        if (numQues == numValid-1) {
            numQues = 0;
            for (loopIndex = 0; loopIndex < 1000; loopIndex++)
                iUsed[loopIndex] = 0;
        }

        // Rejection sampling: random row indices are drawn until one is both unflagged and has
        // five fields, so rows with the wrong shape are never chosen.
        orderIndex = 0;
        while (orderIndex == 0) {
            loopIndex = MathUtils.random(0, lines.length-1);
            fields = lines[loopIndex].split(",");
            if (iUsed[loopIndex] == 0 && fields.length==5) {
                orderIndex = 1;
                iUsed[loopIndex] = 1;
            }
        }

        //random order of the four answers
        orderIndex = 0;
        // The shuffle keeps a drawn value only if no earlier slot holds it; for example, draws 2,
        // 2, 0, 3, 3, 1 give iOrder = [2, 0, 3, 1], the repeats being redrawn.
        while (orderIndex < 4) {
            iOrder[orderIndex] = MathUtils.random(0, 3);
            duplicateFound = 0;
            for (loopIndex = 0; loopIndex < orderIndex; loopIndex++) {
                if (iOrder[orderIndex] == iOrder[loopIndex]) duplicateFound = 1;
            }
            if (duplicateFound == 0) orderIndex++;
        }
    }

    /**
     * Draws a stadium shape centred at (xPos, yPos), ovalWidth wide and ovalHeight tall in virtual
     * units: two end circles joined by a rectangle. When iFilled is 0 it paints an inner shape in the background
     * colour, leaving a 5-unit outline.
     */
    public void ovalo (float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int iFilled) {
        float lineWidth = 5;

        //circulo izquierdo
        drawX = xPos - ovalWidth / 2 + ovalHeight / 2;
        drawY = yPos;
        float rad = ovalHeight / 2;
        game.triangulos.setColor(color);
        game.triangulos.circle(drawX * xScale, drawY * yScale, rad * yScale * scrScale);
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(drawX * xScale, drawY * yScale, (rad-lineWidth) * yScale * scrScale);
        }

        //circulo derecho
        drawX = xPos + ovalWidth / 2 - ovalHeight / 2;
        drawY = yPos;
        rad = ovalHeight / 2;
        game.triangulos.setColor(color);
        game.triangulos.circle(drawX * xScale, drawY * yScale, rad * yScale * scrScale);
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(drawX * xScale, drawY * yScale, (rad-lineWidth) * yScale * scrScale);
        }

        // Centro
        drawX = xPos - ovalWidth / 2 + ovalHeight / 2;
        drawY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
        game.triangulos.setColor(color);
        // The rectangle spans only between the circle centres, ovalWidth - ovalHeight wide, so the
        // rounded ends come from the circles.
        game.triangulos.rect(drawX * xScale, (drawY - height * scrScale/2) * yScale, width * xScale, height * yScale * scrScale);
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            // The inner rectangle is inset by lineWidth at top and bottom, so its height is
            // ovalHeight - 10 before scaling.
            game.triangulos.rect(drawX * xScale, (drawY - (height * scrScale/2 - scrScale * lineWidth)) * yScale, width * xScale, (height - lineWidth * 2) * yScale * scrScale);
        }
    }


    /**
     * Runs once per frame: it advances the clock, draws shapes, then draws sprites and text, then
     * handles touch and keys, and may leave for another screen.
     */
    @Override
    public void render(float delta) {

        //Clock
        if (start) {
            // Whole seconds are counted down from 120. Any time beyond one second in the same
            // frame is kept in timer for the next second.
            timer += Gdx.graphics.getDeltaTime();
            if (timer > 1) {
                timer = timer - 1;
                iTime--;
                // Clamped at 0; end makes this frame switch to the score screen, unless the back
                // arrow or a key leaves first.
                if (iTime < 1) {
                    iTime = 0;
                    end = true;
                }
            }
        }

        // Clears to white, so the areas outside the blue panels show as white.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // The batch and the shape renderer share the camera projection, so both take pixel
        // coordinates.
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);
        // The shape pass is ended before the batch begins, so the text and images are drawn over
        // the blue panels and ovals.
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);

        //Blackground title
        width = 720;
        height = 100;
        drawX = 0;
        // The bar is centred on y 1100: with scrScale 1 it covers y 1050 to 1150, behind the
        // arrow, clock and heart.
        drawY = 1100 - height * scrScale / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(drawX * xScale, drawY * yScale, width * xScale, height * yScale * scrScale);

        if (start) {
            //Background
            width = 720;
            height = 420;
            drawX = 0;
            // The panel is centred on y 200, behind both rows of ovals at y 100 and 300.
            drawY = 200 - height * scrScale / 2;
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(drawX * xScale, drawY * yScale, width * xScale, height * yScale * scrScale);

            //Oval c 1
            if (icButton == 1) {
                ovalo(180, 300, 300, 120, colorPurple, 1);
            } else ovalo(180, 300, 300, 120, colorBlue, 1);

            //Oval c 2
            if (icButton == 2) {
                ovalo(540, 300, 300, 120, colorPurple, 1);
            } else ovalo(540, 300, 300, 120, colorBlue, 1);

            //Oval c 3
            if (icButton == 3) {
                ovalo(180, 100, 300, 120, colorPurple, 1);
            } else ovalo(180, 100, 300, 120, colorBlue, 1);

            //Oval c 4
            if (icButton == 4) {
                ovalo(540, 100, 300, 120, colorPurple, 1);
            } else ovalo(540, 100, 300, 120, colorBlue, 1);
        }

        game.triangulos.end();

        game.batch.begin();

        //Text para cí 1
        if (start) {
            // Slot k shows fields[iOrder[k] + 1] in a box 600 units wide, centred on its text;
            // drawX -120 puts the box centre at 180 and drawX 240 puts it at 540, matching the
            // oval centres.
            fontShift = 20;
            drawX = -120;
            drawY = 300;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, fields[iOrder[0] + 1], colorWhite, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, drawX * xScale, (drawY + fontShift * scrScale) * yScale);
            fontShift = 20;
            drawX = 240;
            drawY = 300;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, fields[iOrder[1] + 1], colorWhite, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, drawX * xScale, (drawY + fontShift * scrScale) * yScale);
            fontShift = 20;
            drawX = -120;
            drawY = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, fields[iOrder[2] + 1], colorWhite, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, drawX * xScale, (drawY + fontShift * scrScale) * yScale);
            fontShift = 20;
            drawX = 240;
            drawY = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, fields[iOrder[3] + 1], colorWhite, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, drawX * xScale, (drawY + fontShift * scrScale) * yScale);

            //Título
            fontShift = 25;
            drawX = 60;
            drawY = 900;
            game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
            // The prompt text fields[0] is drawn in purple at y 900, centred in the same kind of
            // 600 unit box.
            text.setText(game.font, fields[0], colorPurple, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, drawX * xScale, (drawY + fontShift * scrScale) * yScale);

            //Cuadro pinta
            fontShift = 25;
            drawX = 60;
            drawY = 600;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            // chosenAnswer holds the last chosen answer, shown until the feedback counter clears it.
            text.setText(game.font, chosenAnswer, colorPurple, 600 * xScale, Align.center, true);
            game.font.draw(game.batch, text, drawX * xScale, (drawY + fontShift * scrScale) * yScale);
        }

        //Arrow
        imScale = 0.3f;
        drawX = 50;
        drawY = 1100;
        width = 234;
        height = 170;
        // Each image is drawn centred on (drawX, drawY) by subtracting half its scaled size; for
        // example, the arrow is 234 * 0.3 = 70.2 units wide, so it starts 35.1 units left of x 50.
        game.batch.draw(arrowImage, drawX * xScale - width * imScale * xScale / 2, drawY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        //Clock
        imScale = 0.4f;
        drawX = 200;
        drawY = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, drawX * xScale - width * imScale * xScale / 2, drawY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        //Mostrar el tiempo
        fontShift = 35;
        drawX = 260;
        drawY = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        // Shows the whole seconds left; timer's fraction is not shown.
        game.font.draw(game.batch, (iTime + ""), drawX * xScale, (drawY + fontShift * scrScale) * yScale);

        //Heart
        imScale = 0.33f;
        drawX = 520;
        drawY = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, drawX * xScale - width * imScale * xScale / 2, drawY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        fontShift = 33;
        drawX = 580;
        drawY = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        // Shows the running score beside the heart.
        game.font.draw(game.batch, (iScore + ""), drawX * xScale, (drawY + fontShift * scrScale) * yScale);

        //rightImage
        if (iRight > 0) {
            iRight++;
            if (iRight > 20){
                iRight = 0;
                newStructure();
                chosenAnswer = "";
            }
            imScale = 0.6f;
            drawX = 360;
            drawY = 700;
            width = 256;
            height = 248;
            game.batch.draw(rightImage, drawX * xScale - width * imScale * xScale / 2, drawY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }
        //wrongImage
        if (iWrong > 0) {
            iWrong++;
            if (iWrong > 20) {
                iWrong = 0;
                chosenAnswer = "";
            }
            imScale = 0.6f;
            drawX = 360;
            drawY = 700;
            width = 256;
            height = 260;
            game.batch.draw(wrongImage, drawX * xScale - width * imScale * xScale / 2, drawY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }

        //Start image
        if (!start) {
            imScale = 0.6f;
            drawX = 360;
            drawY = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, drawX * xScale - width * imScale * xScale / 2, drawY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }

        game.batch.end();

        // While the touch is held, each frame overwrites icButton with the last region found under
        // the finger; nothing is acted on until release.
        if (Gdx.input.isTouched()) {

            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // unproject turns screen pixels, whose y points down, into camera pixels with y up;
            // dividing by the scales then gives virtual units.
            camera.unproject(touchPos);
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;

            if (start) {
                //Botón 1
                imScale = 1.0f;
                width = 300;
                height = 120;
                // Hit boxes match the drawn ovals, including the corners beside the rounded ends:
                // with scrScale 1, button 1 covers x 30 to 330 and y 240 to 360.
                drawX = 180 - width * imScale / 2;
                drawY = 300 - height * imScale * scrScale / 2;
                hitMaxX = drawX + width * imScale;
                hitMaxY = drawY + height * imScale * scrScale;
                if (touchPos.x > drawX && touchPos.x < hitMaxX && touchPos.y > drawY && touchPos.y < hitMaxY) icButton = 1;

                //Botón 2
                imScale = 1.0f;
                width = 300;
                height = 120;
                drawX = 540 - width * imScale / 2;
                drawY = 300 - height * imScale * scrScale / 2;
                hitMaxX = drawX + width * imScale;
                hitMaxY = drawY + height * imScale * scrScale;
                if (touchPos.x > drawX && touchPos.x < hitMaxX && touchPos.y > drawY && touchPos.y < hitMaxY) icButton = 2;

                //Botón 3
                imScale = 1.0f;
                width = 300;
                height = 120;
                drawX = 180 - width * imScale / 2;
                drawY = 100 - height * imScale * scrScale / 2;
                hitMaxX = drawX + width * imScale;
                hitMaxY = drawY + height * imScale * scrScale;
                if (touchPos.x > drawX && touchPos.x < hitMaxX && touchPos.y > drawY && touchPos.y < hitMaxY) icButton = 3;

                //Botón 4
                imScale = 1.0f;
                width = 300;
                height = 120;
                drawX = 540 - width * imScale / 2;
                drawY = 100 - height * imScale * scrScale / 2;
                hitMaxX = drawX + width * imScale;
                hitMaxY = drawY + height * imScale * scrScale;
                if (touchPos.x > drawX && touchPos.x < hitMaxX && touchPos.y > drawY && touchPos.y < hitMaxY) icButton = 4;
            }

            //Arrow button
            imScale = 0.3f;
            width = 234;
            height = 170;
            drawX = 50 - width * imScale / 2;
            drawY = 1100 - height * imScale * scrScale / 2;
            hitMaxX = drawX + width * imScale;
            hitMaxY = drawY + height * imScale * scrScale;
            // The arrow can be hit both before and after start.
            if (touchPos.x > drawX && touchPos.x < hitMaxX && touchPos.y > drawY && touchPos.y < hitMaxY) icButton = 11;

            //Start button
            if (!start) {
                imScale = 0.6f;
                width = 512;
                height = 512;
                drawX = 360 - width * imScale / 2;
                drawY = 650 - height * imScale * scrScale / 2;
                hitMaxX = drawX + width * imScale;
                hitMaxY = drawY + height * imScale * scrScale;
                // The start image can only be hit while the quiz has not begun.
                if (touchPos.x > drawX && touchPos.x < hitMaxX && touchPos.y > drawY && touchPos.y < hitMaxY) icButton = 12;
            }
        }

        //Verificar los botones tocados
        else {
            if (icButton == 11) {
                // Resources are released before leaving, and the return stops the frame so nothing
                // disposed is used after.
                dispose();
                game.setScreen(new Icons(game));
                return;
            }

            else if (icButton == 12) {
                // The clock begins counting on the next frame.
                start = true;
            }

            else if (icButton < 5 && icButton > 0 && iRight == 0) {
                // Turns the pressed slot into its choice text through iOrder; for example, slot 2
                // with iOrder[1] = 0 gives fields[1].
                chosenAnswer = fields[iOrder[icButton-1]+1];

                //Si se elige la respuesta correcta
                if (chosenAnswer.equals(fields[1])) {
                    iRight = 1;
                    if (iSound == 0) {
                        success.play();
                    }
                    iScore++;
                }
                //Si se elige la respuesta incorrecta
                else {
                    iWrong = 1;
                    if (iSound == 0) {
                        error.play();
                    }
                    iScore--;
                    // Keeps the score from going negative.
                    if (iScore < 0) iScore = 0;
                }
            }
            icButton = 0;
            icButton2 = -1;
        }

        // The B key leaves the quiz the same way the arrow does.
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        //Para celulares
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }

        // Once the clock has run out, this screen's resources are released and the Score screen is
        // given the final score.
        if (end) {
            dispose();
            game.setScreen(new Score(game, iScore, 19));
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

    /**
     * Releases the textures and sounds loaded in the constructor; render calls it itself before
     * switching screens.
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
