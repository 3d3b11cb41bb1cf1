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

import java.util.Arrays;

/**
 * Game screen where a common word is shown with its letters scrambled, and the player taps the
 * one of four words of its length that is made of the same letters.
 */
public class Unscramble implements Screen {
    /**
     * start stays false until the start image is tapped and released, and only then do the
     * countdown, answer buttons and words appear. end is set once when the countdown reaches zero.
     */
    boolean start = false, end = false;
    /**
     * Supplies the shared batch, font and shape renderer used for all drawing here.
     */
    final JalneTorGame game;  //Libgdx global.
    //###########################################
    Preferences preferences;  //To store preferences.
    /**
     * 0 plays the success and error sounds, 1 keeps them silent.
     */
    int iSound;      //0->on, 1->off
    //###########################################
    //TO DISPLAY IN ANY RESOLUTION.
    float xRes , yRes,  xScale, yScale, scrScale;
    // real resolution x, y  screen scale =1.0.
    //###########################################
    float width, height, x, y, xEnd, yEnd, fontShift, imageScale;
    //###########################################
    String[] lines, row;   //To store the word list and the question.
    /**
     * A permutation of 0..3 that gives, for each of the four buttons, which word (1 to 4) of row
     * it shows.
     */
    int[] iOrder;
    /**
     * These are fields rather than locals, and newStructure reuses them as loop state. slot is a
     * success flag in the first two loops and a position in the last two.
     */
    int slot, duplicate, swapIndex;  //To handle words sequence and unique data.
    char[] letters;     //Letters of the word being scrambled.
    /**
     * Temporary holder for one letter during a swap in the scramble.
     */
    char spareLetter;
    String chosen;      //Chosen answer.
    /**
     * index is also reused as the loop counter in newStructure.
     */
    int index, iScore ;
    //###########################################
    GlyphLayout text ;
    //###########################################
    int icButton;        //Selected button.
    //###########################################
    Color colorBackground, colorBlue, colorPurple, colorWhite;
    //###########################################
    int iTime ;    //Seconds left.
    /**
     * Seconds collected since the last tick. Values below one second carry over to the next frame.
     */
    float timer ;
    /**
     * 0 means no mark is shown. Otherwise the value counts the frames that the tick or the cross
     * has been on screen.
     */
    int iRight, iWrong;
    //###########################################
    Vector3 touchPos;    //To handle the touch event.
    //###########################################
    Sound error, success ;
    /**
     * These textures and the two sounds are created here and released only in dispose.
     */
    Texture textureButtons, textureWrong, textureStart ;
    TextureRegion arrowImage, clockImage, heartImage, rightImage, wrongImage, startImage ;
    //###########################################
    OrthographicCamera camera;

    /**
     * The word list and the row and iOrder arrays must exist before newStructure runs, so those
     * steps come first.
     */
    public Unscramble(final JalneTorGame gam){
        this.game = gam;
        //Load preferences.
        preferences= Gdx.app.getPreferences("com.fample.myData");
        // A missing "sound" key returns 0, so sound is on by default.
        iSound=preferences.getInteger("sound");   //0->on, 1->off
        //###########################################
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // Design units are 720x1200. On a 1080x1920 screen xScale is 1.5 and yScale is 1.6.
        xScale = xRes / 720f;
        yScale = yRes / 1200f;
        // The layout is designed for 720x1200, an aspect ratio of 0.6, so scrScale is 1.0 at that
        // shape. At 1080x1920 it is 0.5625/0.6 = 0.9375, which shortens shape heights. Wider
        // screens raise it, capped at 1.4.
        scrScale = xRes / yRes / 0.6f;
        // Caps how tall shapes and text can grow on very wide screens.
        if ( scrScale > 1.4f ) scrScale = 1.4f;
        //###########################################
        FileHandle file = Gdx.files.internal("data/common-words.txt");
        // Create the lines array to store all the words, one a line.
        lines =file.readString().split("\n");
        //###########################################
        iOrder = new int [4];
        // row[0] is the scrambled word, row[1] the word, row[2] to row[4] three other words.
        row = new String [5];
        //###########################################
        chosen = "";
        // Picks the first question so that row is filled before the first frame draws it.
        newStructure();
        //###########################################

        icButton=0;
        // The score starts at zero and is handed to the Score screen when time runs out.
        iScore=0;
        //###########################################
        text=new GlyphLayout();
        //###########################################
        colorBackground = new Color(0, 0, 0.8f, 1.0f);
        colorBlue = new Color(0, 0.4f, 1, 1.0f);
        colorPurple = new Color(0.5f, 0, 1, 1.0f);
        colorWhite = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        //###########################################
        iTime =60;
        // The countdown starts at 60 seconds but only runs once start is true.
        timer=0;
        iRight=0; iWrong=0;
        //###########################################
        Gdx.input.setCatchBackKey(true);
        //###########################################
        touchPos = new Vector3();
        //###########################################
        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
        //###########################################
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        //###########################################
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);

        // Regions are x, y, width and height in texture pixels. render draws each one with the
        // same width and height, so the two must change together.
        clockImage= new TextureRegion(textureButtons, 0, 200, 194, 194);
        heartImage= new TextureRegion(textureButtons, 242, 0, 218, 200);  //218,200

        rightImage= new TextureRegion(textureWrong, 0, 0, 256, 248);
        wrongImage= new TextureRegion(textureWrong, 0, 310, 256, 260);
        //###########################################
        textureStart=new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        //###########################################
        startImage= new TextureRegion(textureStart, 0, 0, 512, 512);    //512.
        //###########################################
        camera = new OrthographicCamera();
        // With false, y grows upward from the bottom-left corner, which is the frame all the
        // drawing and hit tests use.
        camera.setToOrtho(false, xRes, yRes);   //Camera matches the screen size.
    }   //***** Public Unscramble(final JalneTorGame gam)  END *****


    /**
     * Picks the next question: a random word of 4 to 7 letters, its letters scrambled, three other
     * words of its length, and a random order for the four words.
     */
    public void newStructure(){
        //Choose a word of 4 to 7 letters.
        slot=0;
        // Needs at least one word of 4 to 7 characters in the list, or this loop never ends. Each
        // line's full length counts, including any character left over after the split.
        while (slot==0){
            row[1] = lines[MathUtils.random(0, lines.length -1)];
            if ( row[1].length() > 3 && row[1].length() < 8 ) slot=1;
        }
        //###########################################
        //Scramble its letters until they no longer read as the word.
        slot=0;
        // Retries until the shuffle differs from the word. A word whose letters are all the same
        // can never pass, so the list must not pick such a word.
        while (slot==0){
            letters = row[1].toCharArray();
            // Fisher–Yates shuffle. Each position swaps with a random position at or below it, and
            // random(0, index) includes index, so a letter can stay where it is.
            for (index=letters.length-1; index>0; index--){
                swapIndex = MathUtils.random(0, index);
                spareLetter = letters[index]; letters[index] = letters[swapIndex]; letters[swapIndex] = spareLetter;
            }
            row[0] = new String(letters);
            if ( !row[0].equals(row[1]) ) slot=1;
        }
        //###########################################
        //Three other words of the same length, not made of the same letters and not repeated.
        slot=2;
        // Needs at least three other distinct words of this length in the list that are not made
        // of the same letters, or this loop never ends.
        while (slot<5){
            row[slot] = lines[MathUtils.random(0, lines.length -1)];
            duplicate=0;
            // The sorted-letters check also rejects row[1] itself and any other word with the same
            // letters, so only one option is correct.
            if ( row[slot].length() != row[1].length() || sorted(row[slot]).equals(sorted(row[1])) ) duplicate=1;
            // Repeats are checked only against the other words accepted so far, by exact text.
            for (index=2; index<slot; index++){
                if (row[slot].equals(row[index])) duplicate=1;
            }
            if (duplicate==0) slot++;
        }
        //###########################################
        //Fill randomly the four options.
        slot=0;
        // Rejection shuffle: a value is drawn from 0 to 3 and kept only if it has not been used in
        // an earlier slot. The result is always a permutation of 0..3, for example {2,0,3,1}.
        while (slot<4){
            //Choose one.
            iOrder[slot]=MathUtils.random(0, 3);
            //Check for duplicate.
            duplicate=0;
            for (index=0; index<slot; index++){
                if (iOrder[slot] == iOrder [index]) duplicate=1;    //There is a duplicate.
            }  //for()  END
            // Duplicates are redrawn for the same slot, so the loop runs until all four slots hold
            // distinct values.
            if (duplicate==0) slot++;   //Only advance when the value is new.
        }
    }   //****  public void newStructure() END ****


    /**
     * The letters of a word in alphabetical order, so two words made of the same letters give the
     * same string.
     */
    public String sorted(String word){
        // Arrays.sort orders by char value, so upper and lower case letters sort apart and words
        // in different case do not match.
        char[] wordLetters = word.toCharArray();
        Arrays.sort(wordLetters);
        return new String(wordLetters);
    }


    /**
     * Draws a pill shape centred at (xPos, yPos) in 720x1200 design units: a circle at each end
     * and a rectangle between them. With filled == 0 the same shape is redrawn 5 units smaller in
     * the background colour, which leaves only an outline.
     */
    public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int filled){
        // lineWidth is the outline thickness in design units, used only when filled is 0.
        float lineWidth=5f, radious;
        // The left end circle is centred half a height in from the left edge. For width 320 and
        // height 120 at x 180, that puts it at 180-160+60 = 80.
        x=xPos - ovalWidth/2f + ovalHeight/2f;
        // The centre height is passed in design units and scaled to pixels at each draw.
        y=yPos;
        radious = ovalHeight/2;
        game.triangulos.setColor(color);
        // Radii are scaled by yScale*scrScale so the circles stay as tall as the rectangle, which
        // is also stretched by scrScale.
        game.triangulos.circle(x * xScale, y * yScale, radious * yScale * scrScale);
        if(filled == 0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(x * xScale, y * yScale, (radious -  lineWidth) * yScale * scrScale);
        }
        //###################################
        x=xPos + ovalWidth/2f - ovalHeight/2f;
        // The right end circle mirrors the left one. For width 320 and height 120 at x 180, it is
        // centred at 180+160-60 = 280.
        y=yPos;
        radious = ovalHeight/2f;
        game.triangulos.setColor(color);
        game.triangulos.circle(x * xScale, y * yScale, radious * yScale * scrScale);
        if(filled == 0){
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(x * xScale, y * yScale, (radious -  lineWidth) * yScale * scrScale);
        }
        //###################################
        x=xPos - ovalWidth/2f + ovalHeight/2f;
        y=yPos;
        // The rectangle spans only between the two circle centres: 320-120 = 200 units wide.
        width=ovalWidth - ovalHeight;
        height=ovalHeight;
        game.triangulos.setColor(color);
        // The rectangle's bottom is half the scaled height below yPos, so the pill is centred
        // vertically on yPos.
        game.triangulos.rect(x * xScale, (y-height * scrScale/2f) * yScale, width * xScale, height * yScale * scrScale);
        if(filled == 0){
            game.triangulos.setColor(colorBackground);
            // The inner rectangle is inset by lineWidth at top and bottom. For height 120 and
            // scrScale 1, it is 110 units tall and starts 55 below yPos.
            game.triangulos.rect(x * xScale, (y - (height * scrScale/2f - scrScale * lineWidth )) * yScale, width * xScale, (height - 2f * lineWidth) * yScale * scrScale);
        }
    }   //****   public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int filled)   END ****


    @Override
    public void render(float delta) {
        if(start){
            // Time only passes while start is true, so the clock waits on the start screen.
            timer = timer + Gdx.graphics.getDeltaTime();   //delta = time in seconds for frame.

            // Counts down one second at a time. The fraction over one second is kept when one
            // second is taken off timer, so each tick lasts one second.
            if ( timer > 1f ){   //timer=1sec
                // Subtracting one second instead of zeroing keeps the leftover fraction. For
                // example, 1.03 becomes 0.03.
                timer=timer-1;
                iTime--;
                // Clamps the display to 0 and flags the end. The change of screen happens at the
                // bottom of this frame.
                if (iTime < 1){
                    iTime =0;
                    end=true;
                }   //if (iTime < 1) END
            }    //if ( timer > 1 ) END
        }  //if (start) END

        Gdx.gl.glClearColor(1, 1, 1, 1);  //White background.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        // Shapes and text share one camera, so both are drawn in screen pixels and scaled by hand
        // from design units.
        game.triangulos.setProjectionMatrix(camera.combined);
        // *********** triangulos menu y cuerpo *************
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        //###############################################################
        //The header.
        width=720; height=100; x=0; y=1100-height*scrScale/2;
        game.triangulos.setColor(colorBackground);
        // The header bar is centred on design y 1100, where the arrow, clock and heart are also
        // centred.
        game.triangulos.rect(x*xScale, y*yScale, width*xScale, height*yScale*scrScale);
        //###################################################################
        if(start){
            //###################################################################
            //The central sheet.
            width=720; height=420; x=0; y= 200 - height*scrScale/2;
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(x*xScale, y*yScale, width*xScale, height*yScale*scrScale);
            //###################################
            //The 4 buttons
            if (icButton==1) ovalo(180,300,320,120, colorPurple, 1);
            else ovalo(180,300,320,120, colorBlue, 1);
            //###########################################
            if (icButton==2) ovalo(540,300,320,120, colorPurple, 1);
            else ovalo(540,300,320,120, colorBlue, 1);
            //###########################################
            if (icButton==3) ovalo(180,100,320,120, colorPurple, 1);
            else ovalo(180,100,320,120, colorBlue, 1);
            //###########################################
            if (icButton==4) ovalo(540,100,320,120, colorPurple, 1);
            else ovalo(540,100,320,120, colorBlue, 1);
        }   //if(start) END
        // The shape renderer has to end before the batch begins. Shapes come first so that text
        // and images draw over them.
        game.triangulos.end();
        //*********** FONT ********* texto ****************
        game.batch.begin();
        //###########################################
        if(start){
            //###########################################
            fontShift=20f; x=-120; y=300-0/2;   //Initial point, TopLeft.
            // The shared font is rescaled before each label because the labels use different
            // sizes.
            game.font.getData().setScale(0.9f*xScale, 0.9f*yScale*scrScale);
            // iOrder maps each button to a word of row, adding 1 to skip the scrambled word.
            text.setText(game.font, row[  iOrder[ 0 ]+1  ], colorWhite, 600f*xScale, Align.center, true);
            // The label is wrapped and centred in a 600-unit box starting at x. -120+300 = 180 is
            // the left button centre, and 240+300 = 540 is the right one. Text is drawn downward
            // from y, so the 20-unit lift puts a one-line word near the button centre.
            game.font.draw(game.batch, text, x * xScale, (y + fontShift*scrScale)*yScale);
            //###########################################
            fontShift=20f; x=240; y=300-0/2;   //Right point.
            game.font.getData().setScale(0.9f*xScale, 0.9f*yScale*scrScale);
            text.setText(game.font, row[  iOrder[1]+1  ], colorWhite, 600f*xScale, Align.center, true);
            game.font.draw(game.batch, text, x * xScale, (y + fontShift*scrScale)*yScale);
            //###########################################
            fontShift=20f; x=-120; y=100-0/2;   //Initial point, left.
            game.font.getData().setScale(0.9f*xScale, 0.9f*yScale*scrScale);
            text.setText(game.font, row[  iOrder[2]+1  ], colorWhite, 600f*xScale, Align.center, true);
            game.font.draw(game.batch, text, x * xScale, (y + fontShift*scrScale)*yScale);
            //###########################################
            fontShift=20f; x=240; y=100-0/2;   //Right point.
            game.font.getData().setScale(0.9f*xScale, 0.9f*yScale*scrScale);
            text.setText(game.font, row[  iOrder[3]+1  ], colorWhite, 600f*xScale, Align.center, true);
            game.font.draw(game.batch, text, x * xScale, (y + fontShift*scrScale)*yScale);
            //###########################################
            fontShift=25f; x=60; y=900-0/2;   //Initial point, left.
            game.font.getData().setScale(0.6f*xScale, 0.6f*yScale*scrScale);
            text.setText(game.font, "Choose the word with the same letters", colorPurple, 600f*xScale, Align.center, true);
            game.font.draw(game.batch, text, x * xScale, (y + fontShift*scrScale)*yScale);
            //###########################################
            fontShift=25f; x=60; y=700-0/2;   //Initial point, left.
            game.font.getData().setScale(0.9f*xScale, 0.9f*yScale*scrScale);
            // row[0] is the scrambled word, centred at 60+300 = 360, the middle of the screen.
            text.setText(game.font, row[  0 ], colorPurple, 600f*xScale, Align.center, true);
            game.font.draw(game.batch, text, x * xScale, (y + fontShift*scrScale)*yScale);
        }   //if(start) END
        //###################################
        imageScale = 0.3f;
        // Each image is drawn centred on (x, y). Half the scaled width and height are subtracted
        // to get its lower-left corner.
        x=50; y=1100; width=234f; height=170f;  //arrow, (234, 170) x,y
        // Origin 0,0, scale 1 and rotation 0 draw the image unrotated at the given size.
        game. batch . draw ( arrowImage , x*xScale - width*imageScale*xScale/2f, y*yScale - height*imageScale*scrScale*yScale/2f, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0 );
        //### Timer. ###
        imageScale=0.4f;
        x=200; y=1100; width=194f; height=194f;  //194,194
        game. batch . draw ( clockImage , x*xScale - width*imageScale*xScale/2f, y*yScale - height*imageScale*scrScale*yScale/2f, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0 );
        // The number starts to the right of the clock drawn at x 200.
        fontShift=35f; x=260; y=1100-0/2;   //Initial point, left.
        game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The font colour is set here directly because the labels above carry their own colour
        // through GlyphLayout.
        game.font.draw(game.batch, "" + iTime, x * xScale, (y + fontShift*scrScale)*yScale);
        //### Score ###
        imageScale=0.33f;
        x=520; y=1100; width=218f; height=200f;
        game. batch . draw ( heartImage , x*xScale - width*imageScale*xScale/2f, y*yScale - height*imageScale*scrScale*yScale/2f, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0 );
        fontShift=33f; x=580; y=1100-0/2;   //Initial point, left.
        game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "" + iScore, x * xScale, (y + fontShift*scrScale)*yScale);
        //#######################################
        //Calificative
        if ( iRight>0 ) {
            // The mark is shown from the frame after the answer, and stays up for about 20 frames.
            iRight++;
            // Counting is per frame, so how long the mark stays visible depends on the frame rate.
            if ( iRight>20 ) {
                // A new question is picked only after a right answer, once the tick is gone. The
                // question stays on screen while the mark shows.
                iRight=0; newStructure();
                chosen="";
            }
            imageScale = 0.6f;
            x=360; y=700; width=256f; height=248f;
            game.batch.draw(rightImage, x * xScale - width * imageScale * xScale / 2f, y * yScale - height * imageScale * scrScale * yScale / 2f, 0, 0, width * imageScale * xScale, height * imageScale * scrScale * yScale, 1, 1, 0);
        }
        if ( iWrong>0 ) {
            iWrong++;
            if ( iWrong>20 ) {
                // After a wrong answer the same question stays, so the player can try again.
                iWrong=0;
                chosen="";
            }
            imageScale=0.6f;
            x=360; y=700; width=256f; height=260f;
            game. batch . draw ( wrongImage , x*xScale - width*imageScale*xScale/2f, y*yScale - height*imageScale*scrScale*yScale/2f, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0 );
        }
        //#######################################
        if (start==false){
            imageScale=0.6f;
            x=360; y=650; width=512f; height=512f;
            game. batch . draw ( startImage , x*xScale - width*imageScale*xScale/2f, y*yScale - height*imageScale*scrScale*yScale/2f, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0 );
        }
        //#######################################
        game.batch.end();
        //*********** END FONT ********* texto ****************
        //##############################################
        // ******* GAME CONTROL *************************
        //##############################################
        //###########################################
        //Check if a touch is performed and then if the position of the touch is within the rectangle.
        if (Gdx.input.isTouched()) {
            // getX and getY are window pixels, measured from the top-left.
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Unproject converts from the top-down window y to the camera's bottom-up y. The
            // division that follows then maps pixels back to design units.
            camera.unproject(touchPos);
            //Convert the touch to the 720x1200 design coordinates.
            touchPos.x=touchPos.x/xScale;
            touchPos.y=touchPos.y/yScale;        //Adjust the touch to the same coordinates as the drawings to keep screen=mouse position.
            //##############################################
            // ******* START **************
            // Answers are ignored while the tick or the cross is shown.
            if(start && iRight==0 && iWrong==0){
                //Each answer.
                imageScale=1f;
                // Hit boxes are the bounding rectangles of the pills, with height scaled by
                // scrScale exactly as drawn, so the touch area matches what is on screen.
                width=320; height=120; x=180-width*imageScale/2f; y=300-height*imageScale*scrScale/2f;
                // For the top-left button at scrScale 1, the box is x 20 to 340 and y 240 to 360.
                xEnd=x+width*imageScale; yEnd=y+height*imageScale*scrScale;
                // If boxes overlap, the later test wins because each match overwrites icButton.
                if( touchPos.x > x && touchPos.x < xEnd && touchPos.y > y && touchPos.y < yEnd ) {
                    icButton = 1;
                }
                imageScale=1f;
                width=320; height=120; x=540-width*imageScale/2f; y=300-height*imageScale*scrScale/2f;
                xEnd=x+width*imageScale; yEnd=y+height*imageScale*scrScale;
                if( touchPos.x > x && touchPos.x < xEnd && touchPos.y > y && touchPos.y < yEnd ) {
                    icButton = 2;
                }
                imageScale=1f;
                width=320; height=120; x=180-width*imageScale/2f; y=100-height*imageScale*scrScale/2f;
                xEnd=x+width*imageScale; yEnd=y+height*imageScale*scrScale;
                if( touchPos.x > x && touchPos.x < xEnd && touchPos.y > y && touchPos.y < yEnd ) {
                    icButton = 3;
                }
                imageScale=1f;
                width=320; height=120; x=540-width*imageScale/2f; y=100-height*imageScale*scrScale/2f;
                xEnd=x+width*imageScale; yEnd=y+height*imageScale*scrScale;
                if( touchPos.x > x && touchPos.x < xEnd && touchPos.y > y && touchPos.y < yEnd ) {
                    icButton = 4;
                }
            }   //if(start) END
            // The arrow can be tapped even while a mark is shown.
            imageScale=0.3f;
            width=234f; height=170f;
            // The back arrow at design position (50, 1100) is checked in both states. Code 11
            // returns to the menu on release.
            x=50-width*imageScale/2f; y=1100-height*imageScale*scrScale/2f;
            xEnd=x+width*imageScale; yEnd=y+height*imageScale*scrScale;
            if( touchPos.x > x && touchPos.x < xEnd && touchPos.y > y && touchPos.y < yEnd ) {
                icButton = 11;
            }
            // The start box covers 512*0.6 = 307.2 units around (360, 650).
            if (start == false){
                imageScale=0.6f;
                // The start image is only tappable before the game starts. Code 12 starts the
                // timer on release.
                width=512; height=512; x=360-width*imageScale/2f; y=650-height*imageScale*scrScale/2f;
                xEnd=x+width*imageScale; yEnd=y+height*imageScale*scrScale;
                if( touchPos.x > x && touchPos.x < xEnd && touchPos.y > y && touchPos.y < yEnd ) {
                    icButton=12;
                }
            }
        }  //if (Gdx.input.isTouched()) END
        else{
            // Codes: 1 to 4 are answer buttons, 11 is the menu arrow and 12 is start. Code 0 means
            // nothing was touched.
            if ( icButton == 11 ) {
                // Textures and sounds are released before this screen is replaced, because nothing
                // else disposes them.
                dispose();
                // The return skips the rest of this frame, so nothing touches the disposed
                // textures and sounds.
                game.setScreen(new Icons(game));    //Go to Menu.
                return;
            }
            else if ( icButton == 12 ) {
                start=true;    //Start the game.
            }
            else if ( icButton < 5 && icButton > 0 ) {
                // This uses the same mapping as the labels: icButton-1 picks the iOrder entry, and
                // +1 skips the scrambled word. So the answer checked is the word on the tapped
                // button.
                chosen = row[ iOrder[ icButton - 1 ] + 1 ];
                // The answer is compared by text with the word in row[1].
                if (chosen.equals( row[1] )) { //Case 1: success.
                    // Setting 1 starts the mark and also blocks further answers until it clears.
                    iRight = 1;
                    if(iSound==0 ) success.play();
                    iScore++;
                } else {
                    iWrong = 1;
                    if(iSound==0 ) error.play();
                    // A wrong answer takes away a point, but the score never goes below zero.
                    iScore--;
                    if ( iScore < 0 ) iScore = 0;
                }
            }
            // Clearing the code on every release frame makes each tap act only once.
            icButton = 0;
        }   //else END
        // ******* Back button *************************
        //B key returns to the menu.
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            // Same as the menu arrow: release this screen's assets, switch screens and stop the
            // frame.
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        //HW phone back button to close the game.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        // The countdown frame is fully drawn before switching, and this is the last step of
        // render, so nothing runs after dispose.
        if (end){
            dispose();
            // When the countdown ends, the final score goes to the Score screen.
            game.setScreen(new Score(game, iScore, 13));
        }
    }   //***** public void render(float delta) END *****




    /**
     * The scales are computed once in the constructor, and nothing here updates them.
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
        // Called right before every screen change in render. It releases each texture and sound
        // this screen created.
        textureButtons.dispose();
        textureStart.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }

}   //***** Public class Unscramble END *****
