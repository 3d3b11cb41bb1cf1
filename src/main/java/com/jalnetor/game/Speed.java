/*
 * Runs a timed match game as a libGDX screen. After the start image is tapped, a 60-second
 * countdown runs while five images sit in a row, and the player taps "Match" or "No Match" to say
 * whether the two leftmost images are the same. render does all the work each frame: it advances
 * the timer and frame counters, draws panels, buttons, images and feedback, reads touches and
 * keys, and switches screens. Layout is written in a 720 by 1200 design space scaled to the real
 * screen. Each answer shifts the row left by one and adds a new image. When time runs out the
 * score goes to Score, and the back arrow, B or BACK return to Icons.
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
 * Only render and dispose do work; the other Screen callbacks are empty, so resize does not
 * recompute the scales taken in the constructor.
 */
public class Speed implements Screen {
    float xRes;
    float yRes;
    /**
     * Real-pixel per design-unit ratios; drawing multiplies design values by these and touch
     * handling divides by them.
     */
    float xScale;
    float yScale;
    float scrScale;
    /**
     * Control currently pressed: 0 for none, otherwise one of the codes listed before the touch
     * handling. It is set while a finger is down, acted on in the first frame with no touch, then
     * cleared.
     */
    int icButton;
    int iScore;
    /**
     * Feedback counters: 0 is idle; an answer sets one to 1, and render bumps it each frame until
     * it passes 3.
     */
    int iRight;
    int iWrong;
    /**
     * Seconds left; the game ends when it drops below 1.
     */
    int iTime;
    float timer;
    int iAnt;
    /**
     * Indices 0 to 9 into memoryImages, shown left to right; answers are judged on iPos[0] against
     * iPos[1].
     */
    int[] iPos;

    int index;
    Vector3 touchPos;
    Sound error;
    Sound success;
    Texture textureButtons;
    Texture textureMemory;
    Texture textureStart;
    Texture textureWrong;
    TextureRegion arrowImage;
    TextureRegion clockImage;
    TextureRegion heartImage;
    TextureRegion wrongImage;
    TextureRegion rightImage;
    Array<TextureRegion> memoryImages;
    int column;
    TextureRegion startImage;
    TextureRegion tmpImage;

    /**
     * Scratch geometry in design units, reused by every draw and hit test in render; each block
     * sets what it needs before use.
     */
    float imScale;
    float x1;
    float y1;
    float x2;
    float y2;
    float width;
    float height;
    boolean start = false;
    boolean end = false;
    GlyphLayout text;
    float fontShift;
    OrthographicCamera camera;
    Color colorBackground;
    Color colorButtons;
    Color colorWhite;
    /**
     * Sound setting read once from preferences; sounds play only when it is 0, which is also what
     * getInteger returns for a missing key.
     */
    int iSound;
    Preferences preferences;
    /**
     * Blank-phase counter: 0 when idle, otherwise counting frames after the row advances.
     */
    int iClean;
    int iImage;

    final JalneTorGame game;


    public Speed(final JalneTorGame gam) {
        game = gam;
        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes / 720;
        yScale = yRes / 1200;
        // Vertical sizes are multiplied by this so images keep their shape on wider screens: 720
        // by 1200 gives 0.6 / 0.6 = 1, while 1600 by 1200 gives about 2.2, which the cap lowers to
        // 1.4.
        scrScale = (xRes / yRes) / 0.6f;
        if (scrScale > 1.4f) scrScale = 1.4f;
        icButton = 0;
        iScore = 0;
        iRight = 0;
        iWrong = 0;
        iClean = 0;
        colorBackground = new Color(1f, 0f, 0.3f, 1f);
        colorButtons = new Color(0f, 0f, 1f, 1f);
        colorWhite = new Color(1f, 1f, 1f, 1f);
        iTime = 60;
        timer = 0.0f;
        iAnt = -1;
        iPos = new int[5];
        // The starting row uses indices 0 to 3 only; newStructure then shifts it once, so only the
        // new last slot can reach the full 0 to 9 range.
        for (index = 0; index < 5; index++) {
            iPos[index] = MathUtils.random(0, 3);
        }
        newStructure();
        // Catching the back key keeps Android BACK from closing the app, so render can read it and
        // return to Icons.
        Gdx.input.setCatchBackKey(true);

        touchPos = new Vector3();
        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);
        textureMemory = new Texture(Gdx.files.internal("data/speed.png"));
        textureMemory.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);
        memoryImages = new Array<TextureRegion>();
        // Cuts speed.png into ten 100-pixel cells, two rows of five, so list index = row * 5 +
        // column, matching the 0 to 9 range used by newStructure.
        for (index = 0; index < 2; index++) {
            for (column = 0; column < 5; column++) {
                tmpImage = new TextureRegion(textureMemory, column * 100, index * 100, 100, 100);
                memoryImages.add(tmpImage);
            }
        }

        camera = new OrthographicCamera();
        // The camera spans the real pixel size with y pointing up, which is what unproject maps
        // touches into.
        camera.setToOrtho(false, xRes, yRes);

    }

    /**
     * Shifts the row one slot left, dropping iPos[0], and fills iPos[4] half the time with a copy
     * of iPos[3], otherwise with a random index from 0 to 9 that can still match by chance. For
     * {3,7,7,2,5} the result is {7,7,2,5,x}, with x being 5 or random, so the next pair judged (7
     * and 7) is a match.
     */
    public void newStructure() {
        for (index = 0; index < 4; index++) iPos[index] = iPos[index + 1];
        if (MathUtils.random(0, 1) == 0) {
            iPos[4] = MathUtils.random(0, 9);
        } else {
            iPos[4] = iPos[3];
        }
    }


    @Override
    public void render(float delta) {

        if (start) {
            // Counts down whole seconds once started. Subtracting 1 keeps any overshoot past 1 s,
            // so the countdown keeps up with real time.
            timer = timer + Gdx.graphics.getDeltaTime();
            if (timer > 1.0f) {
                timer = timer - 1;
                iTime--;
                if (iTime < 1) {
                    iTime = 0;
                    end = true;
                }
            }
        }

        // Runs at most once while iAnt is still -1 and iTime reads 119: it copies iImage into
        // iAnt, advances the row and starts the blank phase.
        if (iTime == 119 & iAnt == -1) {
            iAnt = iImage;
            newStructure();
            iClean = 1;
        }
        // Once set to 1, this counts up one per frame and returns to 0 on reaching 20. While it is
        // nonzero the row is hidden and the answer buttons ignore touches, so a new pair appears
        // only after a short blank.
        if (iClean > 0) {
            iClean++;
            if (iClean == 20) iClean = 0;
        }

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        // The top bar is centred on y 1100, and its height is stretched by scrScale like the icons
        // on it; the bottom panel is a fixed 250 units high.
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        width = 720;
        height = 100;
        x1 = 0;
        y1 = 1100 - height * scrScale / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(x1 * xScale, y1 * yScale, width * xScale, height * yScale * scrScale);
        width = 720;
        height = 250;
        x1 = 0;
        y1 = 0;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(x1 * xScale, y1 * yScale, width * xScale, height * yScale);

        width = 70;
        game.triangulos.setColor(colorButtons);


        // Each answer button is a capsule: two circles of radius 70 at x 120 and 280, or 440 and
        // 600, joined by the rectangles below. The pressed button is drawn red.
        for (index = 0; index < 2; index++) {
            if (icButton == index + 1) game.triangulos.setColor(1, 0, 0, 1);
            x1 = 120 + 320 * index;
            y1 = 125;
            game.triangulos.circle(x1 * xScale, y1 * yScale, width * xScale);
            x1 = 120 + 320 * index + 160;
            y1 = 125;
            game.triangulos.circle(x1 * xScale, y1 * yScale, width * xScale);
            game.triangulos.setColor(colorButtons);
        }
        game.triangulos.setColor(colorButtons);
        if (icButton == 1) game.triangulos.setColor(1, 0, 0, 1);
        // Radius and rectangle height use xScale rather than yScale, so the circles stay round and
        // the rectangle's edges meet them 70 units above and below the centre line.
        game.triangulos.rect(120 * xScale, 125 * yScale - 70 * xScale, 160 * xScale, 140 * xScale);
        game.triangulos.setColor(colorButtons);
        if (icButton == 2) game.triangulos.setColor(1, 0, 0, 1);
        game.triangulos.rect(440 * xScale, 125 * yScale - 70 * xScale, 160 * xScale, 140 * xScale);
        game.triangulos.setColor(colorButtons);
        game.triangulos.setColor(colorWhite);

        game.triangulos.end();

        game.batch.begin();
        imScale = 0.3f;
        x1 = 50;
        y1 = 1100;
        width = 234;
        height = 170;
        // Each draw centres a region on (x1, y1) by subtracting half its scaled size, and heights
        // also get scrScale. Here the arrow is 234 × 0.3 ≈ 70 units wide, centred on x 50.
        game.batch.draw(arrowImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        imScale = 0.4f;
        x1 = 200;
        y1 = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        fontShift = 35;
        x1 = 260;
        y1 = 1100;
        // The font scale lives on the shared game.font, so it is set again before every piece of
        // text.
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "" + iTime, x1 * xScale, (y1 + fontShift * scrScale) * yScale);
        imScale = 0.33f;
        x1 = 520;
        y1 = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        fontShift = 33;
        x1 = 580;
        y1 = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "" + iScore, x1 * xScale, (y1 + fontShift * scrScale) * yScale);
        if (start) {
            // The five images sit 120 units apart, from x 120 to 600, and are skipped during the
            // blank phase.
            if (iClean == 0) {
                for (index = 0; index < 5; index++) {
                    tmpImage = memoryImages.get(iPos[index]);
                    imScale = 1.0f;
                    x1 = 120 * (index + 1);
                    y1 = 650;
                    width = 100;
                    height = 100;
                    game.batch.draw(tmpImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
                }
            }
            // The tick shows for three frames: counts 2 and 3 draw it, and when the count reaches
            // 4 it resets, advances the row and starts the blank phase, still drawing in that
            // frame.
            if (iRight > 0) {
                iRight++;
                if (iRight > 3) {
                    iRight = 0;
                    iAnt = iImage;
                    newStructure();
                    iClean = 1;
                }
                game.batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                imScale = 0.4f;
                x1 = 180;
                y1 = 750;
                width = 256;
                height = 248;
                game.batch.draw(rightImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
            }
            // Same timing as the tick above, with the cross image.
            if (iWrong > 0) {
                iWrong++;
                if (iWrong > 3) {
                    iWrong = 0;
                    iAnt = iImage;
                    newStructure();
                    iClean = 1;
                }
                game.batch.setColor(1.0F, 1.0F, 1.0F, 1.0F);
                imScale = 0.4f;
                x1 = 180;
                y1 = 750;
                width = 256;
                height = 260;
                game.batch.draw(wrongImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
            }
        }
        fontShift = 25;
        x1 = 90;
        y1 = 125;
        game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "No Match", x1 * xScale, (y1 + fontShift * scrScale) * yScale);
        fontShift = 25;
        x1 = 450;
        y1 = 125;
        game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "Match", x1 * xScale, (y1 + fontShift * scrScale) * yScale);

        // Until the game starts, the start image covers the empty row area and is the only way to
        // begin.
        if (!start) {
            imScale = 0.6f;
            x1 = 360;
            y1 = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, x1 * xScale - width * imScale * xScale / 2, y1 * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }

        game.batch.end();
        // Button codes: 11 = back arrow, 12 = start image, 1 = "No Match", 2 = "Match"
        if (Gdx.input.isTouched()) {
            // Touch input is in y-down screen pixels; unproject turns it into the camera's y-up
            // pixels, and dividing by the scales gives design units that match the layout.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
            imScale = 0.3f;
            width = 234;
            height = 170;
            x1 = 50 - width * imScale / 2;
            y1 = 1100 - height * imScale * scrScale / 2;
            x2 = x1 + width * imScale;
            y2 = y1 + height * imScale * scrScale;
            // This hit box is the same rectangle the arrow is drawn in, so it follows scrScale
            // too.
            if (touchPos.x > x1 & touchPos.x < x2 & touchPos.y > y1 & touchPos.y < y2) icButton = 11;

            if (start) {
                for (index = 0; index < 2; index++) {
                    width = 300;
                    height = 70;
                    x1 = 50 + 320 * index;
                    y1 = 125 - height;
                    x2 = x1 + width;
                    y2 = y1 + 2 * height;
                    // Each answer hit box is 300 by 140 units around its button. Touches are
                    // ignored while feedback or the blank phase runs, so one pair can't be
                    // answered twice.
                    if (iWrong == 0 & iRight == 0 & iClean == 0 & touchPos.x > x1 & touchPos.x < x2 & touchPos.y > y1 & touchPos.y < y2)
                        icButton = index + 1;
                }
            }
            if (!start) {
                imScale = 0.6f;
                width = 512;
                height = 512;
                x1 = 360 - width * imScale / 2;
                y1 = 650 - height * imScale * scrScale / 2;
                x2 = x1 + width * imScale;
                y2 = y1 + height * imScale * scrScale;
                if (touchPos.x > x1 & touchPos.x < x2 & touchPos.y > y1 & touchPos.y < y2) icButton = 12;
            }
        } else {
            // With no touch this frame, the last pressed control is acted on, so actions fire on
            // release. The return skips the rest of render once this screen has been left.
            if (icButton == 11) {
                dispose();
                game.setScreen(new Icons(game));
                return;
            } else if (icButton == 12) {
                start = true;
            } else if (icButton == 1) {
                // "No Match" (left, code 1) is right when the two leftmost images differ. A wrong
                // answer costs a point, but the score never drops below 0.
                if (iPos[0] != iPos[1]) {
                    iScore++;
                    if (iSound == 0) success.play();
                    iRight = 1;
                } else {
                    if (iSound == 0) error.play();
                    iWrong = 1;
                    iScore--;
                    if (iScore < 0) iScore = 0;
                }
            } else if (icButton == 2) {
                // "Match" (right, code 2) is right when the two leftmost images are equal.
                if (iPos[0] == iPos[1]) {
                    iScore++;
                    if (iSound == 0) success.play();
                    iRight = 1;
                } else {
                    if (iSound == 0) error.play();
                    iWrong = 1;
                    iScore--;
                    if (iScore < 0) iScore = 0;
                }
            }
            // Cleared in every frame without a touch, so a release triggers its action only once.
            icButton = 0;
        }

        // B and Android BACK both leave for Icons, after the same dispose and return as the back
        // arrow.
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

        // Passes the final score and the constant 8 to Score. This is the last step of render, so
        // no return is needed after dispose.
        if (end) {
            dispose();
            game.setScreen(new Score(game, iScore, 8));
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
        // Frees the four textures and two sounds. Every TextureRegion here shares these textures,
        // so none may be drawn afterwards; render calls this itself before each screen switch.
        textureButtons.dispose();
        textureMemory.dispose();
        textureStart.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }
}
