/*
 * Runs a timed memory game: faces cut from three sprite sheets appear one at a time, and the
 * player answers whether each was shown before by pressing and releasing NO or YES. newStructure
 * picks each face, marks new ones in iUsed and stores the correct answer in yes. render counts
 * down 60 seconds and draws a virtual 720 x 1200 layout scaled to the device. It also latches a
 * touch into icButton and acts on it once the touch ends. The game switches to Score when time
 * runs out or every face has been shown, while the back arrow, B or BACK return to Icons.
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * Implements Screen so the game can switch to it with setScreen; only the constructor, render and
 * dispose do work, and the other lifecycle methods are empty.
 */
public class FaceFlow implements Screen
{


    /**
     * Copy of iSel taken at the start of the latest newStructure call; it is -1 on the first call
     * because iSel starts at -1.
     */
    int previousSel;


    /**
     * 0 to show an unseen face, 1 to show a repeat; it is forced to 0 for the first two picks.
     */
    int pickShown;
    /**
     * Loop flag for the random draws in newStructure; it stays 0 until a suitable index is found.
     */
    int picked;
    int unseenLeft;

    /**
     * Factor applied to an image's source size before it is drawn or hit-tested; it is reassigned
     * before every use.
     */
    float imScale;
    /**
     * start turns true when the start image is released; end makes render dispose this screen and
     * open Score; yes holds the correct answer for the current face, true meaning it is a repeat.
     */
    boolean start = false;
    boolean end = false;
    boolean yes = false;
    final JalneTorGame game;
    Preferences preferences;
    int iSound;
    /**
     * Real screen size in pixels, read once here; resize is empty, so a later size change leaves
     * these values and the camera as they were.
     */
    float xRes, yRes;
    float xScale, yScale, scrScale; // to scale to real device
    /**
     * Button latched while a touch is held: 0 none, 1 NO, 2 YES, 11 back arrow, 12 start. It is
     * acted on in the first frame without a touch, then reset to 0.
     */
    int icButton;
    int iScore;
    GlyphLayout text;
    Color colorBackground;
    Color colorBlue;
    Color colorPurple;
    Color colorWhite;


    /**
     * Seconds left, counted down from 60 once start is true; reaching 0 ends the game.
     */
    int iTime;
    /**
     * Frame time gathered since the last one-second tick.
     */
    float timer;
    /**
     * iRight and iWrong are 0 while no feedback is shown, and otherwise hold the number of frames
     * the tick or cross has been on screen.
     */
    int iRight;
    int iWrong;
    /**
     * Number of picks made, held at 3; while it is below 3, newStructure always chooses an unseen
     * face.
     */
    int iFirst;
    /**
     * Index into memoryImages of the face on screen; it is -1 until the constructor's first pick.
     */
    int iSel;



    Vector3 touchPos;

    Sound error, success;

    Texture textureButtons, textureWrong, texture1, texture2, texture3;
    /**
     * Regions cut from the button and tick/cross sheets; their pixel sizes are repeated as width
     * and height where they are drawn and hit-tested, so changing a region means changing those
     * numbers too.
     */
    TextureRegion arrowImage, clockImage,heartImage, rightImage, wrongImage;
    /**
     * 75 faces in order, 25 from each of the three face sheets, read row by row from a 5 x 5 grid
     * of 100-pixel cells.
     */
    Array<TextureRegion> memoryImages;
    int index, subIndex;
    TextureRegion tmpImage;
    /**
     * Parallel to memoryImages: an entry becomes 1 once that face has been shown as new and stays
     * 0 otherwise; showing a repeat leaves it unchanged.
     */
    int[] iUsed;
    Texture textureStart;
    TextureRegion startImage;

    OrthographicCamera camera;
    /**
     * Scratch coordinates in virtual units, shared by render and ovalo; each draw or hit test sets
     * them first, so a call to ovalo overwrites whatever render stored.
     */
    float posX, posY;
    float width, height;
    float endX, endY;
    /**
     * Amount in virtual units that text is raised, multiplied by scrScale like the heights of
     * shapes.
     */
    float fontShift;

    /**
     * Builds the whole screen state in order: scale factors, colours, clock, sounds, textures and
     * regions, then the first face and the camera.
     */
    public FaceFlow(final JalneTorGame gam)
    {
        game = gam;
        // An absent "sound" key reads as 0, which render treats as sound on.
        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // Virtual-to-pixel factors; on a 1080 x 1920 screen xScale is 1.5 and yScale 1.6.
        xScale = xRes / (720f);
        yScale = yRes / (1200f);
        // Aspect factor for heights, radii and vertical offsets: it is 1 at a 0.6 width/height
        // ratio, 0.9375 at 1080 x 1920, and capped at 1.4 on wide screens.
        scrScale = xRes / yRes / 0.6f;
        if (scrScale > 1.4f) scrScale = 1.4f;
        icButton = 0;
        iScore = 0;
        text = new GlyphLayout();
        colorBackground = new Color(1, 0, 0.3f, 1);
        colorBlue = new Color(0, 0.4f, 1, 1);
        colorPurple = new Color(0.5f, 0, 1, 1);
        colorWhite = new Color(1, 1, 1, 1);


        iTime = 60;
        timer = 0;

        iRight = 0;
        iWrong = 0;
        iFirst = 0;

        iSel = -1;



        touchPos = new Vector3();

        // Lets render handle the Android back key instead of the system closing the app.
        Gdx.input.setCatchBackKey(true);


        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));


        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texture1 = new Texture(Gdx.files.internal("data/face1.png"));
        texture1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texture2 = new Texture(Gdx.files.internal("data/face2.png"));
        texture2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texture3 = new Texture(Gdx.files.internal("data/face3.png"));
        texture3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
        rightImage = new TextureRegion(textureWrong, 0, 0, 256, 256);
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);

        memoryImages = new Array<TextureRegion>();

        // Cell (row index, column subIndex) starts at x = subIndex*100, y = index*100, so list
        // position = sheet*25 + index*5 + subIndex; for example, the second sheet's row 1, column
        // 2 is entry 32.
        for (index = 0; index < 5; index++)
        {
            for (subIndex = 0; subIndex < 5; subIndex++)
            {
                tmpImage = new TextureRegion(texture1, subIndex * 100, index * 100, 100, 100);
                memoryImages.add(tmpImage);
            }
        }

        for (index = 0; index < 5; index++)
        {
            for (subIndex = 0; subIndex < 5; subIndex++)
            {
                tmpImage = new TextureRegion(texture2, subIndex * 100, index * 100, 100, 100);
                memoryImages.add(tmpImage);
            }
        }
        for (index = 0; index < 5; index++)
        {
            for (subIndex = 0; subIndex < 5; subIndex++)
            {
                tmpImage = new TextureRegion(texture3, subIndex * 100, index * 100, 100, 100);
                memoryImages.add(tmpImage);
            }
        }


        // One flag per face, sized from the list; every entry starts at 0, meaning unseen.
        iUsed = new int[memoryImages.size];


        // Chooses the first face here, because render reads memoryImages.get(iSel) as soon as
        // start is set.
        newStructure();


        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512);


        camera = new OrthographicCamera();
        // The camera spans the real pixel size with y pointing up, so every draw multiplies
        // virtual coordinates by xScale and yScale.
        camera.setToOrtho(false, xRes, yRes);
    }

    /**
     * Picks the next face and sets yes to the correct answer: true when the face was already
     * shown. Ends the game once every face has been shown.
     */
    public void newStructure()
    {
        // Kept so a repeated face is never the one shown just before.
        previousSel = iSel;

        // Flag, not a count: 1 as soon as any face is still unseen.
        unseenLeft = 0;
        for (index = 0; index < memoryImages.size; index++)
        {
            if (iUsed[index] == 0)
            {
                unseenLeft = 1;
            }
        }
        // With no unseen face left, the game ends and iSel and yes stay as they were; render
        // switches to Score at the end of the current frame.
        if (unseenLeft == 0)
        {
            end = true;
        }
        else
        {
            // Capped so the counter only separates the first, second and later picks.
            iFirst++;
            if (iFirst > 3) iFirst = 3;

            // the first two faces are always new ones
            if (iFirst < 3)
            {
                pickShown = 0;
            }
            else
            {
                // From the third pick on, a new or a repeated face is chosen with even odds.
                pickShown = MathUtils.random(0, 1);
            }
            if (pickShown == 0)
            {
                yes = false;
                picked = 0;
                // Draws at random until an unseen index comes up; this ends because the scan above
                // found at least one, though more draws are needed as faces run out.
                while (picked == 0)
                {
                    iSel = MathUtils.random(0, memoryImages.size - 1);
                    if (iUsed[iSel] == 0)
                    {
                        picked = 1;
                        iUsed[iSel] = 1;
                    }
                }
            }
            else
            {
                yes = true;
                picked = 0;
                // This loop ends because the first two picks were new, so from the third pick on
                // at least two faces are marked shown and one of them differs from previousSel.
                while (picked == 0)
                {
                    iSel = MathUtils.random(0, memoryImages.size - 1);
                    // A repeat must come from the shown set and differ from the previous face.
                    if ((iUsed[iSel] == 1) && (iSel != previousSel))
                    {
                        picked = 1;
                    }
                }
            }
        }
    }

    /**
     * Draws a pill of ovalWidth x ovalHeight centred on (xPos, yPos) in virtual units: a circle at
     * each end plus a rectangle between the circle centres. When solid is 0, a background-coloured
     * copy 5 units smaller is drawn on top, leaving an outline. It must run between
     * triangulos.begin(Filled) and end. For (180, 100, 300, 120), the circles sit at x 90 and 270
     * with radius 60, and the rectangle spans 90 to 270.
     */
    public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color colorIn, int solid)
    {
        float lineWidth = 5;
        posX = xPos - ovalWidth / 2 + ovalHeight / 2;
        posY = yPos;
        float radius = ovalHeight / 2;
        game.triangulos.setColor(colorIn);
        // The radius uses yScale and scrScale, the same factors as the rectangle's height, so the
        // rounded ends match its scaled height.
        game.triangulos.circle(posX * xScale, posY * yScale, radius * yScale * scrScale);
        if (solid == 0)
        {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX * xScale, posY * yScale, (radius - lineWidth) * yScale * scrScale);
        }
        posX = xPos + ovalWidth / 2 - ovalHeight / 2;
        posY = yPos;
        radius = ovalHeight / 2;
        game.triangulos.setColor(colorIn);
        game.triangulos.circle(posX * xScale, posY * yScale, radius * yScale * scrScale);
        if (solid == 0)
        {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX * xScale, posY * yScale, (radius - lineWidth) * yScale * scrScale);
        }
        posX = xPos - ovalWidth / 2 + ovalHeight / 2;
        posY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
        game.triangulos.setColor(colorIn);
        // The rectangle's bottom is yPos minus half its scaled height, which centres it vertically
        // on yPos.
        game.triangulos.rect(posX * xScale, (posY - height * scrScale / 2) * yScale, width * xScale, height * yScale * scrScale);
        if (solid == 0)
        {
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(posX * xScale, (posY - (height * scrScale / 2 - scrScale * lineWidth)) * yScale, width * xScale, (height - lineWidth * 2) * yScale * scrScale);
        }

    }

    /**
     * Works in a fixed order each frame: advance the clock, draw shapes, draw sprites and text,
     * handle touch, then keys and the end of the game. The ShapeRenderer pass is ended before the
     * SpriteBatch begins so their draws do not interleave.
     */
    @Override
    public void render(float delta)
    {

        // The clock runs only after start; before that, only the header and the start image are
        // shown.
        if (start)
        {
            // counting passing seconds

            timer += Gdx.graphics.getDeltaTime();
            // Once past one second the timer goes back by 1, so any extra time from that frame is
            // kept for the next second.
            if (timer > 1f)
            {
                timer = timer - 1;
                iTime--;
                // Clamped to 0 so the header never shows a negative number.
                if (iTime < 1)
                {
                    iTime = 0;
                    end = true; // end of game
                }
            }
        }

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        // Both renderers use the camera's projection, so the coordinates passed to them are real
        // pixels.
        game.triangulos.setProjectionMatrix(camera.combined);

        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);


// color top rectangle
        width = 720;
        height = 100;
        posX = 0;
        // Bars are centred on their y: the top one on 1100 with height 100*scrScale, and the
        // bottom one on 100 with height 200*scrScale, so at scrScale 1 it covers 0 to 200.
        posY = 1100-height*scrScale/2 ;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX * xScale, posY * yScale, width * xScale, height * yScale * scrScale);

// color bottom rectangle
        width = 720;
        height = 200;
        posX = 0;
        posY = 100-height*scrScale/2 ;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX * xScale, posY * yScale, width * xScale, height * yScale * scrScale);



        // An answer pill turns purple while its touch is held (icButton 1 or 2) and is blue
        // otherwise; neither is drawn before start.
        if (start)
        {

            //NO
            if (icButton == 1)
                ovalo(180, 100, 300, 120, colorPurple, 1);
            else
                ovalo(180, 100, 300, 120, colorBlue, 1);
            // YES
            if (icButton == 2)
                ovalo(540, 100, 300, 120, colorPurple, 1);
            else
                ovalo(540, 100, 300, 120, colorBlue, 1);
        }


        game.triangulos.end();
        game.batch.begin();

        if (start)
        {
            // NO

                fontShift = 20;
                posX = -120;
                posY = 100;
                game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);
                // Text is laid out in a 600-unit-wide box centred with Align.center and drawn from
                // posX, so NO centres at -120 + 300 = 180 and YES at 540, the centres of the
                // pills.
                text.setText(game.font, "NO", colorWhite, 600*xScale, Align.center, true);
                game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

                // YES
                fontShift = 20;
                posX = 240;
                posY = 100;
                game.font.getData().setScale(0.9f * xScale, 0.9f * yScale * scrScale);

                text.setText(game.font, "YES", colorWhite, 600*xScale, Align.center, true);
                game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);

                fontShift = 25;
                // A box from 60 to 660 centres the question at 360.
                posX = 60;
                posY = 960;
                game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);

                text.setText(game.font, "Was this face shown before?", colorPurple, 600*xScale, Align.center, true);
                game.font.draw(game.batch, text, posX * xScale, (posY + fontShift * scrScale) * yScale);




            //face
            tmpImage = memoryImages.get(iSel);
            imScale = 2;
            posX = 360;
            posY = 600;
            width = 100;
            height = 100;
            // Draws the 100-pixel face at twice its size, centred on (360, 600); the x and y
            // arguments are the centre minus half the drawn size, the same pattern every image
            // draw here uses.
            game.batch.draw(tmpImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1f, 1f, 0f);
        }
        // icon left
        imScale = 0.3f;
        posX = 50;
        posY = 1100;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1f, 1f, 0f);

        // icon clock
        imScale = 0.4f;
        posX = 200;
        posY = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1f, 1f, 0f);

        //time
        fontShift = 35;
        posX = 260;
        posY = 1100;
        // The font's scale and colour stay set on game.font, so each text sets them before
        // drawing.
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "" + iTime, posX * xScale, (posY + fontShift * scrScale) * yScale);




        // icon heart
        imScale = 0.33f;
        posX = 520;
        posY = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1f, 1f, 0f);

        //score
        fontShift = 33;
        posX = 580;
        posY = 1100;
        game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
        game.font.setColor(1, 1, 1, 1);
        game.font.draw(game.batch, "" + iScore, posX * xScale, (posY + fontShift * scrScale) * yScale);

        //correct
        if (iRight > 0)
        {
            // iRight and iWrong count frames while feedback is shown; after 20 frames the next
            // face is chosen.
            iRight++;
            if (iRight > 20)
            {
                iRight = 0;
                // The tick is still drawn in this last frame, and the new face appears from the
                // next frame.
                newStructure();
            }
            imScale = 0.6f;
            posX = 360;
            posY = 600;
            width = 256;
            height = 256;
            game.batch.draw(rightImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1f, 1f, 0f);
        }
        //wrong
        if (iWrong > 0)
        {
            iWrong++;
            // Same 20-frame countdown as iRight; only one of the two runs at a time, because an
            // answer is taken only while both are 0.
            if (iWrong > 20)
            {
                iWrong = 0;
                newStructure();
            }
            imScale = 0.6f;
            posX = 360;
            posY = 600;
            width = 256;
            height = 260;
            game.batch.draw(wrongImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1f, 1f, 0f);
        }

        // Shown until start is pressed; its hit box below uses the same centre (360, 650), scale
        // 0.6 and 512 size.
        if (!start)
        {
            // start image
            imScale = 0.6f;
            posX = 360;
            posY = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale * scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale, 1f, 1f, 0f);
        }




        game.batch.end();

        // While the finger is down, only icButton is latched. The last area touched while held
        // wins, and moving off an area does not clear it; the action runs in the first frame after
        // release.
        if (Gdx.input.isTouched())
        {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // unproject turns the window position, with y down, into camera pixels with y up;
            // dividing by the scales gives virtual units to compare with the layout numbers.
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
            //check touch clicks
            if (start)
            {
                // left
                imScale = 1f;
                width = 300;
                height = 120;
                posX = 180 - width * imScale / 2;
                // The NO hit box mirrors the drawn pill: x from 30 to 330, and y 100 ±
                // 60*scrScale.
                posY = 100 - height * imScale * scrScale / 2;
                endX = posX + width * imScale;
                endY = posY + height * imScale * scrScale;
                if ((touchPos.x > posX && touchPos.x < endX) && (touchPos.y > posY && touchPos.y < endY))
                {
                    icButton = 1;
                }
                // right
                imScale = 1f;
                width = 300;
                height = 120;
                // The YES box spans x 390 to 690 at the same height.
                posX = 540 - width * imScale / 2;
                posY = 100 - height * imScale * scrScale / 2;
                endX = posX + width * imScale;
                endY = posY + height * imScale * scrScale;
                if ((touchPos.x > posX && touchPos.x < endX) && (touchPos.y > posY && touchPos.y < endY))
                {
                    icButton = 2;
                }
            }
            // top left icon
            imScale = 0.3f;
            width = 234;
            height = 170;
            posX = 50 - width * imScale / 2;
            posY = 1100 - height * imScale * scrScale / 2;
            endX = posX + width * imScale;
            endY = posY + height * imScale * scrScale;
            // The arrow box is 234 * 0.3 = 70.2 units wide around x 50, so it runs from 14.9 to
            // 85.1.
            if ((touchPos.x > posX && touchPos.x < endX) && (touchPos.y > posY && touchPos.y < endY))
            {
                icButton = 11;
            }
            // The start box is 512 * 0.6 = 307.2 units wide around x 360, from 206.4 to 513.6.
            if (!start)
            {
                //start
                imScale = 0.6f;
                width = 512;
                height = 512;
                posX = 360 - width * imScale / 2;
                posY = 650 - height * imScale * scrScale / 2;
                endX = posX + width * imScale;
                endY = posY + height * imScale * scrScale;
                if ((touchPos.x > posX && touchPos.x < endX) && (touchPos.y > posY && touchPos.y < endY))
                {
                    icButton = 12;
                }
            }
        }
        else // check button pressed
        {
            //top left icon

            if (icButton == 11) // clicked back arrow
            {
                // Returns at once so nothing later in this frame uses the disposed assets or
                // switches screens a second time.
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if (icButton == 12) // clicked start
            {
                // From the next frame on, the clock runs and the face and answer pills appear.
                start = true;
            }
            else if (icButton == 1) // left no
            {
                // An answer counts only while no feedback is shown, so releases during the 20
                // feedback frames are dropped.
                if ((iRight == 0) && (iWrong == 0))
                {
                    // NO is right only for a new face, because yes being true means the face is a
                    // repeat.
                    if (yes)
                    {
                        iWrong = 1;
                        if (iSound == 0) error.play();
                        // A wrong answer costs 1 point, but the score never goes below 0.
                        iScore = iScore - 1;
                        if (iScore < 0)   iScore = 0;
                    }
                    else
                    {
                        iRight = 1;
                        if (iSound == 0) success.play();
                        iScore++;
                    }
                }
            }
            else if (icButton == 2) // right yes
            {
                if ((iRight == 0) && (iWrong == 0))
                {
                    // YES mirrors the NO case: it is wrong when the face is new.
                    if (!yes)
                    {
                        iWrong = 1;
                        if (iSound == 0) error.play();
                        iScore = iScore - 1;
                        if (iScore < 0)   iScore = 0;
                    }
                    else
                    {
                        iRight = 1;
                        if (iSound == 0) success.play();
                        iScore++;
                    }
                }
            }

            // to prepare next play, no buttons pressed
            icButton = 0;
        }

        // B and BACK both leave for Icons; each returns, so the other check and the end check
        // cannot dispose a second time.
        if (Gdx.input.isKeyPressed(Input.Keys.B)) // check if B key is pressed
        {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) // check if back key is pressed
        {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        if (end)
        {
            dispose();
            game.setScreen(new Score(game, iScore, 23));
        }
    }


    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void show()
    {
    }

    @Override
    public void hide()
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    /**
     * Frees every texture and sound created in the constructor; the batch, font and shape renderer
     * belong to game and are not touched. It is called just before each screen switch, so this
     * instance must not render afterwards.
     */
    @Override
    public void dispose()
    {
        textureButtons.dispose();
        textureStart.dispose();
        textureWrong.dispose();
        texture1.dispose();
        texture2.dispose();
        texture3.dispose();
        error.dispose();
        success.dispose();
    }
}
