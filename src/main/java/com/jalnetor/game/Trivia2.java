/*
 * Runs a timed multiple-choice quiz screen on libGDX. The constructor loads questions from a CSV
 * asset, where each usable line holds a question followed by four answers with the correct one
 * first. It then calls newStructure, which picks an unused line at random and shuffles the four
 * answer slots into iOrder. Each render frame counts down from 120 seconds once the start button
 * is released and draws bars, pill buttons (via ovalo) and text in a 720 by 1200 virtual space
 * scaled to the window. While the screen is touched it records which box is under the finger, and
 * it acts on that box only on the next frame without touch. Right answers add a point and load the
 * next question after a short feedback mark, wrong ones cost a point with a floor of zero, and
 * when time runs out the score goes to a Score screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class Trivia2 implements Screen{
    final JalneTorGame game;
    /**
     * start becomes true when the start button is released; until then the timer is frozen and
     * only the top bar, icons and start image are drawn and hit-tested. end is set when the
     * countdown reaches zero and is checked at the end of render.
     */
    boolean start = false;
    boolean end = false;
    
    Preferences preferences;
    /**
     * Sounds play only when this is 0, and Preferences.getInteger returns 0 for a missing key, so
     * sound is on by default.
     */
    int iSound;

    OrthographicCamera camera;

    /**
     * xScale and yScale turn virtual units into pixels and scrScale multiplies every vertical
     * size; posX, posY, width, height, imScale and fontShift are scratch values overwritten by
     * each draw and hit test, so they are meaningful only within one step.
     */
    float xRes,yRes,xScale,yScale,scrScale,imScale,posX,posY;
    float width,height,fontShift;
    float boxRight, boxTop;
    String[] lines, fields;
    /**
     * numQues counts questions drawn since the last pool reset; numValid counts CSV lines that
     * split into exactly five fields.
     */
    int numQues, numValid;
    /**
     * iOrder maps button slot 0 to 3 to an answer index 0 to 3, which is the field index minus
     * one; iUsed flags drawn lines by line index, so line indexes must stay below 1000.
     */
    int[] iOrder,iUsed;
    /**
     * icButton holds the pending touch target: 0 none, 1 to 4 answers, 11 back, 12 start. index is
     * a shared loop counter, also used by newStructure.
     */
    int index = 0, icButton, icButton2, iScore;
    int choiceIndex;
    int duplicateFlag;
    String chosenAnswer;
    GlyphLayout text;

    Color colorBackground,colorButtons,colorBlue,colorPurple,colorWhite;
    /**
     * iTime is seconds left; iRight and iWrong are 0 when idle, otherwise frame counters for the
     * feedback mark.
     */
    int iTime,iRight,iWrong;
    float timer;

    Vector3 touchPos;
    Sound error, success;
    Texture textureButtons, textureSuccess, textureWrong;
    TextureRegion arrowImage, clockImage, heartImage, rightImage, wrongImage;
    Texture textureStart;
    TextureRegion startImage;

    //function to populate structure array
    public void newStructure(){
        //next question
        numQues = numQues + 1;
        //reset if end of questions
        if(numQues == numValid - 1){
            // Trace with numValid 5: the constructor's call makes numQues 1, later calls make it 2
            // and 3, and the next makes it 4, which equals numValid - 1, so the counter and every
            // used flag are cleared before that fourth pick.
            numQues = 0;
            index = 0;
            while(index < 1000){
                iUsed[index] = 0;
                index = index + 1;
            }
        }
        //loop to get valid data from files
        choiceIndex = 0;
        // Draws random line indexes until one is unflagged and splits into exactly five fields;
        // fields keeps that split for drawing and checking. The loop ends only if at least one
        // such unflagged line exists.
        while(choiceIndex == 0){
            index = MathUtils.random(0,lines.length - 1);
            fields = lines[index].split(",");
            if(iUsed[index] == 0 && fields.length == 5){
                choiceIndex = 1;
                iUsed[index] = 1;
            }
        }
        //generate order for answers
        choiceIndex = 0;
        // Builds a permutation of 0 to 3 by redrawing each slot until it differs from all earlier
        // slots, and choiceIndex advances only on a fresh value. Draws 2, 2, 0, 3, 1 give iOrder
        // {2, 0, 3, 1}, so button 1 shows fields[3].
        while(choiceIndex < 4){
            iOrder[choiceIndex] = MathUtils.random(0,3);
            duplicateFlag = 0;
            index = 0;
            while(index < choiceIndex){
                if(iOrder[choiceIndex] == iOrder[index])duplicateFlag = 1;
                index = index + 1;
            }
            if(duplicateFlag == 0)choiceIndex = choiceIndex + 1;
        }
    }

    /**
     * This draws a pill shape centred on (xPos, yPos): ovalWidth is the total width and
     * ovalHeight the height, in virtual units. It is made of two end circles and a rectangle between them. When relleno is
     * 0, the same shapes are drawn again, shrunk by espesor in the background colour, to leave
     * only an outline. The circle radius is scaled only by yScale*scrScale, so the ends stay round
     * whatever the aspect ratio.
     */
    public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int relleno){
        float espesor = 5;
        // Example ovalo(180, 300, 300, 120): the end circles are centred at x 90 and 270 with
        // radius 60, and the rectangle runs from 90 to 270, so the pill spans x 30 to 330.
        posX = xPos - ovalWidth/2.0f + ovalHeight/2.0f;
        posY = yPos;
        float radious = ovalHeight/2.0f;
        game.triangulos.setColor(color);
        game.triangulos.circle(posX*xScale,posY*yScale,radious*yScale*scrScale);
        if(relleno==0){
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale,posY*yScale,(radious-espesor)*yScale*scrScale);
        }
        posX = xPos + ovalWidth/2.0f - ovalHeight/2.0f;
        posY = yPos;
        radious = ovalHeight/2.0f;
        game.triangulos.setColor(color);
        game.triangulos.circle(posX*xScale,posY*yScale,radious*yScale*scrScale);
        if(relleno==0){
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale,posY*yScale,(radious-espesor)*yScale*scrScale);
        }
        posX = xPos - ovalWidth/2.0f + ovalHeight/2.0f;
        posY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;
        game.triangulos.setColor(color);
        // The rectangle spans between the two circle centres (width ovalWidth - ovalHeight) and is
        // centred vertically on yPos.
        game.triangulos.rect(posX*xScale,(posY-height*scrScale/2.0f)*yScale,width*xScale,height*yScale*scrScale);
        if(relleno==0){
            game.triangulos.setColor(colorBackground);
            // The inner rectangle is inset by espesor at top and bottom to match the inner
            // circles' smaller radius, but it keeps the full width between the circle centres.
            game.triangulos.rect(posX*xScale,(posY-(height*scrScale/2.0f-scrScale*espesor))*yScale,width*xScale,(height-espesor*2)*yScale*scrScale);
        }
    }

    public Trivia2(JalneTorGame gam){
        this.game = gam;
        //read settings
        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");
        //camera coordinates
        xRes = Gdx.graphics.getWidth(); yRes = Gdx.graphics.getHeight();
        // The virtual screen is 720 by 1200, and scrScale is the aspect ratio relative to 0.6.
        // Because pixel height h*yScale*scrScale equals h*xRes/720, vertical sizes scale with the
        // width as horizontal ones do. For 1080 by 1920 this gives xScale 1.5, yScale 1.6 and
        // scrScale 0.9375.
        xScale = xRes/720.0f; yScale = yRes/1200.0f;
        scrScale = xRes/yRes/0.6f;
        // For 1080 by 1080 the ratio is 1.667, which is clamped to 1.4; past the cap, heights no
        // longer track the width.
        if(scrScale > 1.4f)scrScale = 1.4f;
        //read question structure
        FileHandle file = Gdx.files.internal("data/trivia.csv");
        // Lines are split on carriage returns only. The counting loop leaves index at
        // lines.length, and the loop below resets it.
        lines = file.readString().split("\r");
        for(index = 0; index < lines.length; index = index + 1) if(lines[index].split(",").length == 5) numValid = numValid + 1;
        //trivia data start
        iOrder = new int[4];
        numQues = 0;
        chosenAnswer = "";
        // iUsed is indexed by line number, so the file may hold at most 1000 lines.
        iUsed = new int[1000];
        index = 0;
        while(index < 1000){
            iUsed[index] = 0;
            index = index + 1;
        }
        // This call reads lines, iUsed and iOrder, so it must follow their setup; it also makes
        // numQues 1.
        newStructure();
        //button data start
        icButton = 0;
        icButton2 = -1;
        //score start
        iScore = 0;
        //text display
        text = new GlyphLayout();
        //background screen
        colorBackground = new Color(0,0,0.8f,1);
        //rectanges color
        colorButtons = new Color(1,0.3f,0.3f,1);
        colorBlue = new Color(0,0.4f,1,1);
        colorPurple = new Color(0.5f,0,1,1);
        colorWhite = new Color(1,1,1,1);
        //time and score
        iTime = 120;
        timer = 0;
        iRight = 0;
        iWrong = 0;
        //enable back button
        Gdx.input.setCatchBackKey(true);
        //create touch position as vector
        touchPos = new Vector3();
        //get sounds
        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
        //get image coordinates
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
        textureSuccess.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // Region rectangles are pixel offsets within each texture; render reuses the same width
        // and height numbers as draw sizes.
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170); //arrow
        clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194); //clock
        heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200); //heart
        rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248); //right answer mark
        wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260); //wrong answer mark
        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        startImage = new TextureRegion(textureStart, 0, 0, 512, 512); //start button
        
        // create the game camera
        camera = new OrthographicCamera();
        // The camera works in screen pixels with y up. Every draw multiplies virtual units by
        // xScale and yScale, and touches are unprojected through this camera.
        camera.setToOrtho(false, xRes, yRes);
    }
    
    @Override
    public void render(float delta) {
        //countdown timer
        if(start == true){
            // Subtracting one second rather than zeroing keeps the leftover, so 1.02 leaves 0.02
            // for the next tick. The frame time comes from Gdx.graphics.
            timer = timer + Gdx.graphics.getDeltaTime();
            if(timer > 1.0f){
                timer = timer - 1;
                iTime = iTime - 1;
                if(iTime<1){
                    iTime = 0;
                    end = true;
                }
            }
        }
        //clear screen
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
        
        // rendering section
        camera.update();
        // The sprite batch and the shape renderer share the pixel camera.
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);
        //start rendering traingles
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        //top bar
        width = 720;
        height = 100;
        posX = 0;
        // The bar is 100*scrScale tall and centred on y 1100, where the arrow, clock, heart and
        // numbers are drawn.
        posY = 1100-height*scrScale/2.0f;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX*xScale,posY*yScale,width*xScale,height*yScale*scrScale);
        if(start == true){
        //background
        width = 720;
        height = 420;
        posX = 0;
        // This panel is centred on y 200, behind the answer buttons at y 300 and 100.
        posY = 200-height*scrScale/2.0f;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(posX*xScale,posY*yScale,width*xScale,height*yScale*scrScale);
        //first button
        if(icButton == 1){
            // A button shows purple while it is the stored touch target; icButton is cleared on
            // release.
            ovalo(180,300,300,120,colorPurple,1);
        }else{
            ovalo(180,300,300,120,colorBlue,1);
        }
        //second button
        if(icButton == 2){
            ovalo(540,300,300,120,colorPurple,1);
        }else{
            ovalo(540,300,300,120,colorBlue,1);
        }
        //third button
        if(icButton == 3){
            ovalo(180,100,300,120,colorPurple,1);
        }else{
            ovalo(180,100,300,120,colorBlue,1);
        }
        //fourth button
        if(icButton == 4){
            ovalo(540,100,300,120,colorPurple,1);
        }else{
            ovalo(540,100,300,120,colorBlue,1);
        }
        }
        //end of shape rendering
        game.triangulos.end();

        //images for buttons
        game.batch.begin();
        if(start == true){
        //first button text
        fontShift = 20;
        // The layout is 600 wide and centre-aligned, so starting at x -120 centres the text on
        // 180, the left buttons' centre, and 240 centres it on 540. fontShift raises the top edge,
        // since libGDX draws text downward from the given y.
        posX = -120; posY = 300;
        game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
        // Answer slots are fields 1 to 4, and fields[0] is the question.
        text.setText(game.font,fields[iOrder[0] + 1],colorWhite,600*xScale,Align.center,true);
        game.font.draw(game.batch,text,posX*xScale, (posY+fontShift*scrScale)*yScale);
        //second button text
        fontShift = 20;
        posX = 240; posY = 300;
        game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
        text.setText(game.font,fields[iOrder[1] + 1],colorWhite,600*xScale,Align.center,true);
        game.font.draw(game.batch,text,posX*xScale, (posY+fontShift*scrScale)*yScale);
        //thrid button text
        fontShift = 20;
        posX = -120; posY = 100;
        game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
        text.setText(game.font,fields[iOrder[2] + 1],colorWhite,600*xScale,Align.center,true);
        game.font.draw(game.batch,text,posX*xScale, (posY+fontShift*scrScale)*yScale);
        //four button text
        fontShift = 20;
        posX = 240; posY = 100;
        game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
        text.setText(game.font,fields[iOrder[3] + 1],colorWhite,600*xScale,Align.center,true);
        game.font.draw(game.batch,text,posX*xScale, (posY+fontShift*scrScale)*yScale);
        //question text
        fontShift = 25;
        // Starting at x 60 with width 600 centres the question on x 360.
        posX = 60; posY = 900;
        game.font.getData().setScale(0.6f*xScale,0.6f*yScale*scrScale);
        text.setText(game.font,fields[0],colorPurple,600*xScale,Align.center,true);
        game.font.draw(game.batch,text,posX*xScale, (posY+fontShift*scrScale)*yScale);
        //answer text
        fontShift = 25;
        posX = 60; posY = 600;
        game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
        // chosenAnswer stays blank until an answer is released and is cleared when the feedback
        // ends.
        text.setText(game.font,chosenAnswer,colorPurple,600*xScale,Align.center,true);
        game.font.draw(game.batch,text,posX*xScale, (posY+fontShift*scrScale)*yScale);
        }
        //arrow back
        imScale = 0.3f;
        posX = 50; posY = 1100;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage, posX*xScale-width*imScale*xScale/2.0f,posY*yScale-height*imScale*scrScale*yScale/2.0f, 0f, 0f, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        //clock
        imScale = 0.4f;
        posX = 200; posY = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage, posX*xScale-width*imScale*xScale/2.0f,posY*yScale-height*imScale*scrScale*yScale/2.0f, 0f, 0f, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        //time text
        fontShift = 35;
        posX = 260; posY = 1100;
        game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
        // The time and score numbers use the font's own colour, while the setText layouts carry
        // their colour with them.
        game.font.setColor(1.0f,1.0f,1.0f,1.0f);
        game.font.draw(game.batch,""+iTime,posX*xScale, (posY+fontShift*scrScale)*yScale);
        //heart
        imScale = 0.33f;
        posX = 520; posY = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage, posX*xScale-width*imScale*xScale/2.0f,posY*yScale-height*imScale*scrScale*yScale/2.0f, 0f, 0f, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        //score text
        fontShift = 33;
        posX = 580; posY = 1100;
        game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
        game.font.setColor(1.0f,1.0f,1.0f,1.0f);
        game.font.draw(game.batch,""+iScore,posX*xScale, (posY+fontShift*scrScale)*yScale);
        //sucessful answer
        if(iRight > 0){
            // Feedback lasts about 20 frames: iRight counts up from 1, and past 20 it resets,
            // loads the next question and clears the shown answer. Answer releases are not
            // evaluated meanwhile, because evaluation requires iRight to be 0.
            iRight = iRight + 1;
            if(iRight > 20){
                iRight = 0;
                newStructure();
                chosenAnswer = "";
            }
            //right answer mark
            imScale = 0.6f;
            posX = 360; posY = 700;
            width = 256;
            height = 248;
            game.batch.draw(rightImage, posX*xScale-width*imScale*xScale/2.0f,posY*yScale-height*imScale*scrScale*yScale/2.0f, 0f, 0f, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        }
        //wrong answer
        if(iWrong > 0){
            // A wrong answer keeps the same question, and only the mark and shown answer clear.
            // Answers are still evaluated during this mark, and each one sets iWrong back to 1.
            iWrong = iWrong + 1;
            if(iWrong > 20){
                iWrong = 0;
                chosenAnswer = "";
            }
            //wrong answer mark
            imScale = 0.6f;
            posX = 360; posY = 700;
            width = 256;
            height = 260;
            game.batch.draw(wrongImage, posX*xScale-width*imScale*xScale/2.0f,posY*yScale-height*imScale*scrScale*yScale/2.0f, 0f, 0f, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        }
        //start button
        if(start == false){
            imScale = 0.6f;
            posX = 360; posY = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage, posX*xScale-width*imScale*xScale/2.0f,posY*yScale-height*imScale*scrScale*yScale/2.0f, 0f, 0f, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        }
        game.batch.end(); //dont forget this

        //coordinates data
        if(Gdx.input.isTouched() == true){
            // Unprojecting turns screen pixels (y down) into camera pixels (y up), and dividing by
            // the scales gives virtual units that can be compared with the layout numbers.
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x / xScale;
            touchPos.y = touchPos.y / yScale;
            //button 1 position, only needed on start
            if(start == true){
                imScale = 1.0f;
                width = 300;
                height = 120;
                // The box is the pill's bounding rectangle (x 30 to 330 here), so its rounded
                // corners also count. Tests run in order, and a later hit overwrites icButton.
                posX = 180 - width*imScale/2.0f;
                posY = 300 - height*imScale*scrScale/2.0f;
                boxRight = posX + width*imScale;
                boxTop = posY + height*imScale*scrScale;
                if(touchPos.x >posX && touchPos.x<boxRight && touchPos.y>posY && touchPos.y<boxTop){
                    icButton = 1;
                }
                //button 2 position
                imScale = 1.0f;
                width = 300;
                height = 120;
                posX = 540 - width*imScale/2.0f;
                posY = 300 - height*imScale*scrScale/2.0f;
                boxRight = posX + width*imScale;
                boxTop = posY + height*imScale*scrScale;
                if(touchPos.x >posX && touchPos.x<boxRight && touchPos.y>posY && touchPos.y<boxTop){
                    icButton = 2;
                }
                //button 3 position
                imScale = 1.0f;
                width = 300;
                height = 120;
                posX = 180 - width*imScale/2.0f;
                posY = 100 - height*imScale*scrScale/2.0f;
                boxRight = posX + width*imScale;
                boxTop = posY + height*imScale*scrScale;
                if(touchPos.x >posX && touchPos.x<boxRight && touchPos.y>posY && touchPos.y<boxTop){
                    icButton = 3;
                }
                //button 4 position
                imScale = 1.0f;
                width = 300;
                height = 120;
                posX = 540 - width*imScale/2.0f;
                posY = 100 - height*imScale*scrScale/2.0f;
                boxRight = posX + width*imScale;
                boxTop = posY + height*imScale*scrScale;
                if(touchPos.x >posX && touchPos.x<boxRight && touchPos.y>posY && touchPos.y<boxTop){
                    icButton = 4;
                }
            }
            //button back position
            imScale = 0.3f;
            width = 234;
            height = 170;
            posX = 50 - width*imScale/2.0f;
            posY = 1100 - height*imScale*scrScale/2.0f;
            boxRight = posX + width*imScale;
            boxTop = posY + height*imScale*scrScale;
            if(touchPos.x >posX && touchPos.x<boxRight && touchPos.y>posY && touchPos.y<boxTop){
                // The back box matches the arrow image's drawn bounds at imScale 0.3.
                icButton = 11;
            }
            //start button
            if(start == false){
                imScale = 0.6f;
                width = 512;
                height = 512;
                posX = 360 - width*imScale/2.0f;
                posY = 650 - height*imScale*scrScale/2.0f;
                boxRight = posX + width*imScale;
                boxTop = posY + height*imScale*scrScale;
                if(touchPos.x >posX && touchPos.x<boxRight && touchPos.y>posY && touchPos.y<boxTop){
                    // The start image is hit-tested only before the game starts, with the same
                    // bounds it is drawn with.
                    icButton = 12;
                }
            }
        }else{
            // Runs on each frame without touch and acts once on the stored target before resetting
            // it to 0, so the action is not repeated. A choice therefore commits on release;
            // sliding off every box keeps the last target, and sliding onto another box replaces
            // it.
            if(icButton == 11){
                // Returning right after dispose keeps the rest of this frame from using the
                // released textures and sounds.
                dispose();
                game.setScreen(new Icons(game));
                return;
            }else if(icButton==12){
                start = true;
            }else if(icButton<5 && icButton>0 && iRight==0){
                //calculate chosen answer
                chosenAnswer = fields[iOrder[icButton - 1] + 1];
                //check for correct answer
                if(chosenAnswer.equals(fields[1])){
                    iRight = 1;
                    if(iSound==0){
                        success.play();
                    }
                    iScore = iScore + 1;
                }else{
                    iWrong = 1;
                    if(iSound==0){
                        error.play();
                    }
                    iScore = iScore - 1;
                    // The score is never negative; a wrong answer at 0 leaves it at 0.
                    if(iScore < 0)iScore = 0;
                }
            }
            icButton = 0;
            icButton2 = -1;
        }
        
        //B key goes back
        if(Gdx.input.isKeyPressed(Input.Keys.B) == true){
            // The key is polled, not an event, but the screen change and the return mean this runs
            // only once.
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        //for android back button
        if(Gdx.input.isKeyPressed(Input.Keys.BACK) == true){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        //exit
        if(end==true){
            dispose();
            // 17 is passed unchanged to Score. No return is needed here because nothing else
            // remains in the frame.
            game.setScreen(new Score(game,iScore,17));
        }
    }//end of render

    @Override
    public void show() {
    }
    
    @Override
    public void dispose() {
        // called when the screen should release all resources
        textureButtons.dispose();
        textureStart.dispose();
        textureSuccess.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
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
}
