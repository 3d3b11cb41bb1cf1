/*
 * Runs a timed memory game as a libGDX screen. Each round shows a word, and the player taps YES if
 * it appeared earlier in the session or NO if it is new. The constructor loads assets, sets up
 * scaling from 720x1200 layout units, and picks the first word through newStructure; render calls
 * newStructure again after each round's feedback ends. render does all per-frame work: it counts
 * down 60 seconds once the start image is tapped, draws bars, buttons, the word, clock and score,
 * and turns a touch followed by a release into an answer or navigation. A right answer adds 1 and
 * a wrong one takes 2, never below 0. Time running out hands the score to Score, and back leads to
 * Icons, each after dispose frees the screen's textures and sounds.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class WordFlow implements Screen {
    /**
     * start is set by tapping the start image and gates the clock, the answer buttons and the
     * word; end is set when the clock reaches 0 and makes render switch to the score screen.
     */
    boolean start = false, end = false;
    int index;
    /**
     * Scratch layout values shared by render and ovalo; every drawing or hit-test step overwrites
     * them, so none keep meaning from one step to the next.
     */
    float posX, posY, width, height, fontShift, endX, endY, xRes, yRes, xScale, yScale, imScale, scrScale;
    Texture textureButtons, textureStart, textureSuccess, textureWrong;
    TextureRegion arrowImage, clockImage, heartImage, rightImage, wrongImage, startImage;
    /**
     * wordList is the whole dictionary; words holds each word introduced so far, in the order
     * first shown, with numberWords as its fill count.
     */
    String[] wordList, words;
    String word;
    /**
     * icButton holds the last control touched while the finger is down (1 NO, 2 YES, 11 back
     * arrow, 12 start image, 0 none). iRight and iWrong count frames of the feedback image and are
     * 0 when idle. iSound 0 means sounds are played.
     */
    int numberWords, choice, duplicate, icButton, icButton2, iScore, iTime, iRight, iWrong, iSound;
    final JalneTorGame game;
    Vector3 touchPos;
    GlyphLayout text;
    Color colorBackground, colorButtons, colorBlue, colorPurple, colorWhite;
    OrthographicCamera camera;
    Sound error, success;
    Preferences preferences;
    float timer;
    /**
     * True when the current word is a repeat, so YES is the correct answer.
     */
    boolean yes = false;

    public WordFlow(final JalneTorGame game) {
        this.game = game;
        preferences = Gdx.app.getPreferences("com.fample.myData");
        // getInteger yields 0 for a missing key, so sound is on unless a nonzero value was stored.
        iSound = preferences.getInteger("sound");
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // xScale and yScale turn 720x1200 layout units into pixels; a 1080x1920 screen gives 1.5
        // and 1.6.
        xScale = xRes / 720;
        yScale = yRes / 1200;
        // Heights are stretched by scrScale, capped at 1.4. For 1080x1920 it is 0.5625 / 0.6 =
        // 0.9375, so shapes come out slightly shorter.
        scrScale = (xRes / yRes) / 0.6f;
        if (scrScale >= 1.4f) {
            scrScale = 1.4f;
        }
        FileHandle dictFile = Gdx.files.internal("data/common-words.txt");
        // One dictionary entry per line.
        wordList = dictFile.readString().split("\n");
        words = new String[1000];
        numberWords = 0;
        // numberWords is 0 here, so this first pick is always a new word.
        newStructure();
        icButton = 0;
        icButton2 = -1;
        iScore = 0;
        text = new GlyphLayout();
        colorBackground = new Color(1.0f, 0.0f, 0.3f, 1.0f);
        colorButtons = new Color(0.0f, 0.0f, 1.0f, 1.0f);
        colorBlue = new Color(0.0f, 0.4f, 1.0f, 1.0f);
        colorPurple = new Color(0.5f, 0.0f, 1.0f, 1.0f);
        colorWhite = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        iTime = 60;
        timer = 0;
        iRight = 0;
        iWrong = 0;
        // Lets the Android back key reach the app, so render can catch it instead of the app
        // closing.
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
        // Each region cuts a fixed pixel rectangle from its sheet; render reuses the same widths
        // and heights to size these images and to hit-test them.
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureSuccess, 0, 0, 512, 512);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);
        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);
        camera = new OrthographicCamera();
        // A y-up camera matching the screen in pixels; render also uses it to unproject touches.
        camera.setToOrtho(false, xRes, yRes);
    }

    // Shows either a new, not yet used word or one already shown before
    public void newStructure() {
        // With nothing shown yet the word must be new; after that, new and repeat have equal odds.
        if (numberWords == 0) {
            choice = 0;
        } else {
            choice = MathUtils.random(0, 1);
        }
        if (choice == 0) {
            yes = false;
            choice = 0;
            // choice serves as the loop flag. Random dictionary entries are drawn until one of 4
            // to 7 characters is not already in words. Each candidate is written into the next
            // free slot, so a rejected draw is simply overwritten by the next.
            while (choice == 0) {
                words[numberWords] = wordList[MathUtils.random(0, wordList.length - 1)];
                if (words[numberWords].length() > 3 && words[numberWords].length() < 8) {
                    duplicate = 0;
                    for (index = 0; index < numberWords; index++) {
                        if (words[index].equals(words[numberWords])) {
                            duplicate = 1;
                        }
                    }
                    if (duplicate == 0) {
                        choice = 1;
                    }
                }
            }
            // Increasing numberWords commits the word, making it eligible for later repeats.
            word = words[numberWords];
            numberWords++;
        } else {
            yes = true;
            // A repeat may be any earlier word, including the one just shown.
            word = words[MathUtils.random(0, numberWords - 1)];
        }
    }

    /**
     * Draws a pill from two end circles and a joining rectangle, all in 720x1200 layout units. For
     * xPos=180, ovalWidth=300, ovalHeight=120 the circle centres are at 90 and 270, the radius is
     * 60 and the rectangle runs from 90 to 270. When iFilled is 0, each part is redrawn in the
     * background colour 5 units smaller, leaving only an outline.
     */
    public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int iFilled) {
        float radius, border;

        border = 5;
        posX = xPos - ovalWidth / 2 + ovalHeight / 2;
        posY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
        radius = ovalHeight / 2;

        game.triangulos.setColor(color);
        game.triangulos.circle(posX * xScale, posY * yScale, radius * yScale * scrScale);
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX * xScale, posY * yScale, (radius - border) * yScale * scrScale);
        }

        // The second circle sits width = ovalWidth - ovalHeight to the right, the length of the
        // straight part.
        posX = xPos - ovalWidth / 2 + ovalHeight / 2 + width;
        posY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
        radius = ovalHeight / 2;

        game.triangulos.setColor(color);
        game.triangulos.circle(posX * xScale, posY * yScale, radius * yScale * scrScale);
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX * xScale, posY * yScale, (radius - border) * yScale * scrScale);
        }

        posX = xPos - ovalWidth / 2 + ovalHeight / 2;
        posY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;

        game.triangulos.setColor(color);
        // The rectangle's bottom is yPos minus half the stretched height, so it is centred
        // vertically on yPos like the circles.
        game.triangulos.rect(posX * xScale, (posY - (height * scrScale) / 2) * yScale, width * xScale, height * yScale * scrScale);
        if (iFilled == 0) {
            game.triangulos.setColor(colorBackground);
            // The inner rectangle is inset by border on top and bottom only; its ends lie at the
            // circle centres, inside the inner circles.
            game.triangulos.rect(posX * xScale, (posY - ((height * scrScale) / 2 - border * scrScale)) * yScale, width * xScale, (height - border * 2) * yScale * scrScale);
        }
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        if (start) {
            // Counts down once per accumulated second. The leftover fraction is kept for the next
            // tick, so the ticks add up to real seconds.
            timer += Gdx.graphics.getDeltaTime();
            if (timer > 1) {
                timer = timer - 1;
                iTime--;
                // Clamps the clock at 0 and sets end; the screen switch happens at the bottom of
                // this same frame, after drawing.
                if (iTime < 1) {
                    iTime = 0;
                    end = true;
                }
            }
        }

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);

        // The top bar spans the full width, centred on y=1100, behind the arrow, clock and score.
        // The next bar is 200 units tall, centred on y=100, behind the answer buttons.
        width = 720;
        height = 100;
        posX = 0;
        posY = 1100 - (height * scrScale) / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX * xScale, posY * yScale, width * xScale, height * yScale * scrScale);

        width = 720;
        height = 200;
        posX = 0;
        posY = 100 - (height * scrScale) / 2;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX * xScale, posY * yScale, width * xScale, height * yScale * scrScale);

        if (start) {
            // A button turns purple while held, because icButton reflects the current touch.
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

        if (start) {
            fontShift = 20;
            // Each text box is 600 units wide and centred. A box starting at -120 centres NO at
            // 180, one at 240 centres YES at 540, and 60 centres the prompt and word at 360,
            // matching the buttons.
            posX = -120;
            posY = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "NO", colorWhite, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

            fontShift = 20;
            posX = 240;
            posY = 100;
            game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
            text.setText(game.font, "YES", colorWhite, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

            fontShift = 25;
            posX = 60;
            posY = 960;
            game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
            text.setText(game.font, "Was this word shown before?", colorPurple, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

            fontShift = 20;
            posX = 60;
            posY = 700;
            game.font.getData().setScale(1.5f * xScale, 1.5f * yScale * scrScale);
            text.setText(game.font, word, colorPurple, 600f * xScale, Align.center, true);
            game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);
        }

        imScale = 0.3f;
        posX = 50;
        posY = 1100;
        width = 234;
        height = 170;
        // Images are drawn centred on (posX, posY) by subtracting half their scaled size; the
        // arrow at 0.3 covers 70.2 by 51*scrScale units.
        game.batch.draw(arrowImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);

        imScale = 0.4f;
        posX = 200;
        posY = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        fontShift = 35;
        posX = 260;
        posY = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        // Remaining seconds, drawn beside the clock.
        game.font.draw(game.batch, "" + iTime, posX * xScale, (posY + fontShift * scrScale) * yScale);

        imScale = 0.33f;
        posX = 520;
        posY = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        fontShift = 33;
        posX = 580;
        posY = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "" + iScore, posX * xScale, (posY + fontShift * scrScale) * yScale);

        // After an answer this counter rises once per frame. When it passes 20 it resets and the
        // next word is picked, so feedback lasts 20 frames rather than a fixed time. The image
        // still draws on that last frame. While the counter is nonzero, the release handling below
        // ignores the answer buttons.
        if (iRight > 0) {
            iRight++;
            if (iRight > 20) {
                iRight = 0;
                newStructure();
            }
            imScale = 0.5f;
            posX = 360;
            posY = 450;
            width = 512;
            height = 512;
            game.batch.draw(rightImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }

        if (iWrong > 0) {
            iWrong++;
            if (iWrong > 20) {
                iWrong = 0;
                newStructure();
            }
            imScale = 0.6f;
            posX = 360;
            posY = 400;
            width = 256;
            height = 260;
            game.batch.draw(wrongImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }

        // Before start only the start image shows, and the timer stays frozen.
        if (!start) {
            imScale = 0.6f;
            posX = 360;
            posY = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1, 1, 0);
        }

        game.batch.end();

        // While a finger is held, each frame re-tests the boxes and records the hit in icButton;
        // the action runs on the first frame after release. A box tested later wins. icButton is
        // not cleared when the finger leaves a box, so releasing elsewhere still acts on the last
        // box touched.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Unprojecting turns top-left-origin pixels into the camera's y-up space; dividing by
            // the scales gives layout units that match the drawing code.
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
            if (start) {
                imScale = 1;
                width = 300;
                height = 120;
                // The NO box spans x 30 to 330 and y from 100-60*scrScale to 100+60*scrScale,
                // which is 40 to 160 when scrScale is 1.
                posX = 180 - width * imScale / 2;
                posY = 100 - (height * imScale * scrScale) / 2;
                endX = posX + width * imScale;
                endY = posY + height * imScale * scrScale;
                if (touchPos.x > posX && touchPos.x < endX && touchPos.y > posY && touchPos.y < endY) {
                    icButton = 1;
                }
                imScale = 1;
                width = 300;
                height = 120;
                posX = 540 - width * imScale / 2;
                posY = 100 - (height * imScale * scrScale) / 2;
                endX = posX + width * imScale;
                endY = posY + height * imScale * scrScale;
                if (touchPos.x > posX && touchPos.x < endX && touchPos.y > posY && touchPos.y < endY) {
                    icButton = 2;
                }
            }
            imScale = 0.3f;
            width = 234;
            height = 170;
            posX = 50 - width * imScale / 2;
            posY = 1100 - (height * imScale * scrScale) / 2;
            endX = posX + width * imScale;
            endY = posY + height * imScale * scrScale;
            if (touchPos.x > posX && touchPos.x < endX && touchPos.y > posY && touchPos.y < endY) {
                icButton = 11;
            }
            if (!start) {
                imScale = 0.6f;
                width = 512;
                height = 512;
                posX = 360 - width * imScale / 2;
                posY = 650 - (height * imScale * scrScale) / 2;
                endX = posX + width * imScale;
                endY = posY + height * imScale * scrScale;
                if (touchPos.x > posX && touchPos.x < endX && touchPos.y > posY && touchPos.y < endY) {
                    icButton = 12;
                }
            }
        } else {
            if (icButton == 11) {
                // Returns right after dispose so the rest of render never touches the freed
                // textures and sounds.
                this.dispose();
                game.setScreen(new Icons(game));
                return;
            } else if (icButton == 12) {
                // The clock starts counting on the next frame.
                start = true;
            } else if (icButton == 1 && iRight == 0 && iWrong == 0) {
                // NO is right only for a new word. A wrong answer takes 2 points, floored at 0, so
                // a score of 1 becomes 0.
                if (yes) {
                    iWrong = 1;
                    if (iSound == 0) {
                        error.play();
                    }
                    iScore -= 2;
                    if (iScore < 0) {
                        iScore = 0;
                    }
                } else {
                    iRight = 1;
                    if (iSound == 0) {
                        success.play();
                    }
                    iScore++;
                }
            } else if (icButton == 2 && iRight == 0 && iWrong == 0) {
                // YES is right only for a repeat.
                if (!yes) {
                    iWrong = 1;
                    if (iSound == 0) {
                        error.play();
                    }
                    iScore -= 2;
                    if (iScore < 0) {
                        iScore = 0;
                    }
                } else {
                    iRight = 1;
                    if (iSound == 0) {
                        success.play();
                    }
                    iScore++;
                }
            }
            // Cleared after handling, so each release acts only once.
            icButton = 0;
            icButton2 = -1;
        }

        // The B key leaves for Icons the same way as the back key and the arrow.
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            this.dispose();
            game.setScreen(new Icons(game));
            return;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            this.dispose();
            game.setScreen(new Icons(game));
            return;
        }

        if (end) {
            this.dispose();
            // Passes the final score and 12 to the Score screen.
            game.setScreen(new Score(game, iScore, 12));
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Frees everything the constructor loaded. render calls this itself before switching
        // screens, so this screen must not be drawn again afterwards.
        textureButtons.dispose();
        textureStart.dispose();
        textureSuccess.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }
}
