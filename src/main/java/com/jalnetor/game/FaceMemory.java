package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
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
import com.badlogic.gdx.utils.Array;

public class FaceMemory implements Screen {
    
    boolean start = false;
    boolean play = false;
    boolean end = false;
    
    final JalneTorGame game;
    Preferences preferences;
    
    /*  iSound = 0 sets audio on
        iSound = 1 sets audio off 
    */
    int iSound;
    
    /*  xRes = horizontal screen resolution
        yRes = vertical screen resolution
    */
    float xRes, yRes;
    /*  xScale = screen scaling factor for horizontal axis
        yScale = screen scaling factor for vertical axis
        scrScale = scale factor for shape size
        screen resolution is scaled for horizontal axis size 720
        and vertical axis size 1200
    */
    float xScale, yScale, scrScale;
    
    /*  posX = x position of shapes on screen
        posY = y position of shapes on screen
        width = shape horizontal size
        height = shape vertical size
    */
    float posX, posY;
    float width, height;
    
    /*  timer = timer's main counting variable
        iTime = time in seconds
    */
    float timer;
    int iTime;
    
    /*  iSel2 = index to selected image 
        iSel[] = random selection of memory images
        iUsed[] = marks the random number as used, to avoid repetition
        index = index counter
        count = count counter
    */
    int iSel2, index, count;
    int[] iSel;
    int[] iUsed;
    /*  iScore = game score
        iRight = shows a "Right" icon
        iWrong = shows a "Wrong" icon
        iImage = repeat count for every loop of image sequence of 20 images
        iCount = 0 for the first round, 1 for the second round
    */
    int iScore, iRight, iWrong, iImage, iCount;
    /*  icButton indicates buttons pressed
        icButton2 is reset to -1 after every touch release
    */
    int icButton, icButton2;
    
    // text = text to be written
    GlyphLayout text;
    
    // right and top bounds of the touch areas; vertical offset for text
    float boxRight, boxTop;
    float fontShift;
    
    Color colorBackground, colorButtons;
    Color colorBlue, colorPurple, colorWhite;
    /*  The camera matches the world with the pixel dimensions of the devices screen
        and represents  XY plane shown on the screen
    */
    OrthographicCamera camera;

    /*  touchPos is the variable containing touchscreen x y positions
        for cursor.x and cursor.y
        camera matches the world with the pixel dimensions of the devices screen
    */
    Vector3 touchPos;
 
    Sound error;
    Sound success;
    
    Texture textureButtons;
    Texture textureSuccess;
    Texture textureWrong;
    Texture texture1;
    Texture texture2;
    Texture texture3;
    TextureRegion arrowImage;
    TextureRegion clockImage;
    TextureRegion heartImage;
    TextureRegion rightImage;
    TextureRegion wrongImage;
    
    Texture textureStart;
    TextureRegion startImage;
    Array<TextureRegion> memoryImages;
    TextureRegion tmpImage;
    
    float imScale;
        
    public FaceMemory(final JalneTorGame gam) {
        game = gam;
        
        /*  Retrieves saved preferences and data for management */
        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");
        
        // current screen resolution
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();    
    
        // 720 is scale factor for screen horizontal size: xScaled
        // xScaled is always 720, that can be referenced always in the same way
        xScale = xRes/720;
        // 1200 is the scale factor for screen vertical size: yScaled
        // yScaled is always 1200, that can be referenced always in the same way
        yScale = yRes/1200;
        // scrScale is the scale factor for shape size, relative to the 720 x 1200 aspect ratio
        scrScale = (xRes/yRes)/0.6f;
        if (scrScale>1.4f) scrScale = 1.4f;
        
        // set default icButton values
        icButton = 0;
        icButton2 = -1;

        // game score
        iScore = 0;
        
        // text: it's a GlyphLayout object used to write big message
        text = new GlyphLayout();
        
        colorBackground = new Color(1.0f, 0f, 0.3f, 1.0f);
        colorButtons = new Color(0.0f, 0f, 1.0f, 1.0f);
        colorBlue = new Color(0.0f, 0.4f, 1.0f, 1.0f);
        colorPurple = new Color(0.5f, 0.0f, 1.0f, 1.0f);
        colorWhite = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        
        // Time count loop management:
        iTime = 15;
        timer = 0f;
        
        // Valued response icons activation
        iRight = 0;
        iWrong = 0;
        
        // set image sequence control index = 0
        iImage = 0;
        iCount = 0;
        
        Gdx.input.setCatchBackKey(true);
        
        // assign a new Vector3 to touchPos
        touchPos = new Vector3();
        
        // activate error sound
        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        // activate success sound
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
        
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
        textureSuccess.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        texture1 = new Texture(Gdx.files.internal("data/face1.png"));
        texture1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
 
        texture2 = new Texture(Gdx.files.internal("data/face2.png"));
        texture2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
 
        texture3 = new Texture(Gdx.files.internal("data/face3.png"));
        texture3.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        arrowImage = new TextureRegion(textureButtons,0,0,234,170);
        clockImage = new TextureRegion(textureButtons,0,200,194,194);
        heartImage = new TextureRegion(textureButtons,242,0,218,200);
        rightImage = new TextureRegion(textureWrong,0,0,256,256);
        wrongImage = new TextureRegion(textureWrong,0,310,256,260);
        
        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        startImage = new TextureRegion(textureStart,0,0,512,512);
        
        // puts 5x5 face images from texture1, texture2 and texture3 in memoryImages Array
        memoryImages = new Array<TextureRegion>();

        // Each face sheet is cut into a 5x5 grid of 100x100 cells, row by row. The three sheets
        // together give 75 regions, indexes 0..74.
        for (index=0;index<5;index++) {
            for (int subIndex=0;subIndex<5;subIndex++) {
                tmpImage = new TextureRegion(texture1,subIndex*100,index*100,100,100);
                memoryImages.add(tmpImage);
            }
        }
        for (index=0;index<5;index++) {
            for (int subIndex=0;subIndex<5;subIndex++) {
                tmpImage = new TextureRegion(texture2,subIndex*100,index*100,100,100);
                memoryImages.add(tmpImage);
            }
        }
        for (index=0;index<5;index++) {
            for (int subIndex=0;subIndex<5;subIndex++) {
                tmpImage = new TextureRegion(texture3,subIndex*100,index*100,100,100);
                memoryImages.add(tmpImage);
            }
        }
        
        // mark all memory images as not used
        // iSel: new random structure for each game
        iSel = new int[32];
        // iUsed[]: used to avoid image repetition on the same set
        iUsed = new int[memoryImages.size];
        // mark all elements as not used
        for (index=0;index<memoryImages.size;index++) {
            iUsed[index] = 0;
        }
        
        // NEW STRUCTURE
        newStructure();  
        
        // NEW IMAGE OPTION
        newImage();
        
        // create the camera
        camera = new OrthographicCamera();
        camera.setToOrtho(false,xRes,yRes);        
    }
    
    /**
     * Fills iSel[0..19] with 20 distinct indexes out of the 75 faces, marking each in iUsed so
     * none repeats. The loop retries until it finds an unused index, so memoryImages.size must be
     * at least 20 or it never ends.
     */
    public void newStructure() {
        count = 0;
        while (count<20) {
            iSel[count] = MathUtils.random(0,memoryImages.size-1);;
            if (iUsed[iSel[count]]==0) {
                iUsed[iSel[count]] = 1;
                count++;
            }
        }
        // Only the first 20 slots are cleared, because newImage reuses iUsed[0..19] to track which
        // of the 20 iSel positions were already asked. Marks left on faces above 19 stay set until
        // the round reset clears the whole array.
        for (index=0;index<20;index++) {
            iUsed[index] = 0;
        }
    }
    
    /**
     * Picks the next question position iSel2 in 0..19 that has not been asked yet. The first call
     * comes from the constructor, so iImage is already 1 before any answer. Twenty questions are
     * asked per round, and the 21st call ends the round.
     */
    public void newImage() {
        // increase iImage and go for new image
        // if iImage = 20 it means that all 20 have been used is time
        // to start a new structure, go for another icount and restart
        iImage++;
        // After the first round, the board goes back to the memorizing phase with 20 seconds and a
        // new set of faces. After the second round, end is set and render leaves for the Score
        // screen.
        if (iImage>20) {
            if (iCount==0) {
                iCount=1;
                play = false;
                iTime = 20; 
                timer = 0;
                iImage = 0;
                for (index=0;index<memoryImages.size;index++) {
                    iUsed[index] = 0;
                }
                newStructure();
                // The recursive call moves iImage from 0 to 1 and picks the first question of the
                // new round. It is only reached when iCount was 0, so it cannot recurse again.
                newImage();
            } else {
                end = true;
            }
        } else {
            count = 0;
            // Retries until an unused position comes up. This only ends while some of the 20 marks
            // are still clear, which holds because iImage is capped at 20 per round.
            while (count==0) {
                iSel2 = MathUtils.random(0,19);
                if (iUsed[iSel2]==0) {
                    iUsed[iSel2] = 1;
                    count++;
                }
            }
        }
    }
        
    /**
     * Draws a horizontal pill: two circles of radius ovalHeight/2 at the ends, joined by a
     * rectangle. For example, ovalo(180,100,300,120,...) puts circle centres at x=90 and x=270 and
     * a 180-wide rectangle between them. When iFilled is 0, the same shapes are drawn again 5
     * units smaller in the background colour, leaving a 5-unit outline.
     */
    public void ovalo(float xPos, float yPos, float ovalWidth, float ovalHeight, Color color, int iFilled) {
        float lineWidth;

        lineWidth = 5;
        
        // Positions are in the 720x1200 reference space and are scaled here. Radii and heights are
        // also scaled by scrScale, so a shape keeps its proportions on wider screens.
        posX = xPos - ovalWidth/2 + ovalHeight/2;
        posY = yPos;
        float radious = ovalHeight/2;
        
        game.triangulos.setColor(color);
        game.triangulos.circle(posX*xScale,posY*yScale,radious*yScale*scrScale); 

        if (iFilled==0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale,posY*yScale,(radious-lineWidth)*yScale*scrScale);
        }
        
        posX = xPos + ovalWidth/2 - ovalHeight/2;
        posY = yPos;
        radious = ovalHeight/2;
        game.triangulos.setColor(color);
        game.triangulos.circle(posX*xScale,posY*yScale,radious*yScale*scrScale); 

        if (iFilled==0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.circle(posX*xScale,posY*yScale,(radious-lineWidth)*yScale*scrScale);
        }

        posX = xPos - ovalWidth/2 + ovalHeight/2;
        posY = yPos;
        width = ovalWidth - ovalHeight;
        height = ovalHeight;

        game.triangulos.setColor(color);
        game.triangulos.rect(posX*xScale,(posY-height*scrScale/2)*yScale,width*xScale,height*yScale*scrScale);
        if (iFilled==0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect(posX*xScale,(posY-(height*scrScale/2-scrScale*lineWidth))*yScale,width*xScale,(height-lineWidth*2)*yScale*scrScale);
        }
        
    }
    
    @Override
    public void render(float delta) {
        
        if (start) {
            // each iteration timer counts UP
            timer = timer + Gdx.graphics.getDeltaTime();
            // Whole seconds count down. When the memorizing time runs out, play switches on and
            // the question phase starts. The timer keeps running afterwards, but iTime stays at 0.
            if (timer>1f) {
                timer = timer - 1;
                // once per second iTime counts DOWN
                iTime--;
                if (iTime<1) {
                    iTime = 0;
                    play = true;
                }
            }
        }
        
        // ****** LET EVERYTHING BE PAINTED WHITE ******
        Gdx.gl.glClearColor(1f,1f,1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // update the cameras information for camera.combined
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        
        // *** SHAPES ***

        // the objects managed by batch.render are handled all in pixels
        // ATTENTION: ALWAYS BEGIN AND END THE SAME WAY GDX SHAPE OBJECTS
        // set graphics mode as "Filled"

        game.triangulos.setProjectionMatrix(camera.combined);
        
        // GRAPH AREA - (score area)
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        
        width = 720;
        height = 100;
        posX = 0;
        // All y positions are centres in the 1200-high space. Heights are multiplied by scrScale,
        // so half the scaled height is subtracted to find the lower edge.
        posY = 1100-height*scrScale/2;
        // set background color
        game.triangulos.setColor(colorBackground);
        // paint the "rectangle".
        game.triangulos.rect(posX*xScale,posY*yScale,width*xScale,height*yScale*scrScale);

        if (start) {
            if (play) {
                // Position
                width = 720;
                height = 200;
                posX = 0;
                posY = 100-height*scrScale/2;
                // set color for background
                game.triangulos.setColor(colorBackground); 
                // paint the "rectangle".
                game.triangulos.rect(posX*xScale,posY*yScale,width*xScale,height*yScale*scrScale);
                if (icButton==1) {
                    ovalo(180,100,300,120,colorPurple,1);
                } else {
                    ovalo(180,100,300,120,colorBlue,1);
                }
                if (icButton==2) {
                    ovalo(540,100,300,120,colorPurple,1);
                } else {
                    ovalo(540,100,300,120,colorBlue,1);
                }
            }
        }

        game.triangulos.end();        
   
        // FACE IMAGES 
        game.batch.begin();
        
        // memorizing phase, showing memory images
        if (start) {
            // image showing memory images
            if (!play) {
                // The memorizing grid is 3x3, so it shows iSel[0..8] in column order. That is why
                // any question index below 9 counts as a face from the list.
                count = 0;
                for (index=0;index<3;index++) {
                    for (int subIndex=0;subIndex<3;subIndex++) {
                        tmpImage = memoryImages.get(iSel[count]);
                        imScale = 1.5f;
                        posX = 180 + 170*index;
                        posY = 800 - 220*subIndex;
                        width = 100;
                        height = 100;
                        game.batch.draw(tmpImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
                        count++;
                    }
                }
            }
        }
        
        if (start) {
            if (play) {
               // WRITE NO INSTRUCTION
                fontShift = 20;
                posX = -120;
                posY = 100;
                game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
                text.setText(game.font, "NO", colorWhite, 600*xScale, Align.center, true);
                game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);

               // WRITE YES INSTRUCTION
                fontShift = 20;
                posX = 240;
                posY = 100;
                game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
                text.setText(game.font, "YES", colorWhite, 600*xScale, Align.center, true);
                game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);

                // WRITE INSTRUCTION
                fontShift = 25;
                posX = 60;
                posY = 960;
                game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
                text.setText(game.font, "Was this face in the list?", colorPurple, 600*xScale, Align.center, true);
                game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);

               // memory images
                tmpImage = memoryImages.get(iSel[iSel2]);
                imScale = 2.0f;
                posX = 360;
                posY = 550;
                width = 100;
                height = 100;
                game.batch.draw(tmpImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
            }
        }
        
        if (start) {
            if (!play) {
               // WRITE INSTRUCTION
                fontShift = 25;
                posX = 60;
                posY = 960;
                game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
                text.setText(game.font, "Memorize this list of faces", colorPurple, 600*xScale, Align.center, true);
                game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);
            }
        }
        
        // EXIT ARROW
        imScale = 0.3f;
        posX = 50;
        posY = 1100;
        width = 234;
        height = 170;
        game.batch.draw(arrowImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);        
        
        // CLOCK
        imScale = 0.4f;
        posX = 200;
        posY = 1100;
        width = 194;
        height = 194;
        game.batch.draw(clockImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);        

        // TIME COUNT
        fontShift = 35;
        posX = 260;
        posY = 1100;
        game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
        game.font.setColor(1,1,1,1);
        game.font.draw(game.batch,""+iTime, posX*xScale, (posY+fontShift*scrScale)*yScale);
     
        // HEART
        imScale = 0.33f;
        posX = 520;
        posY = 1100;
        width = 218;
        height = 200;
        game.batch.draw(heartImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);  
        
        // SCORE
        fontShift = 33;
        posX = 580;
        posY = 1100;
        game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
        game.font.setColor(1,1,1,1);
        game.font.draw(game.batch, ""+iScore, posX*xScale, (posY+fontShift*scrScale)*yScale);

        // VALUED ANSWER ACTION AND PROGRESSION
        // Right or Wrong answer icons
        if (iRight>0) {
            iRight++;
            if (iRight>20) {
                iRight = 0;
                newImage();
            }
            imScale = 0.6f;
            posX = 360;
            posY = 400;
            width = 256;
            height = 256;
            game.batch.draw(rightImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);        
        }

        // Right or Wrong answer icons
        if (iWrong>0) {
            iWrong++;
            if (iWrong>20) {
                iWrong = 0;
                newImage();
            }
            imScale = 0.6f;
            posX = 360;
            posY = 400;
            width = 256;
            height = 260;
            game.batch.draw(wrongImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0); 
        }

        // GAME START SIGN
        if (!start) {
            imScale = 0.6f;
            posX = 360;
            posY = 650;
            width = 512;
            height = 512;
            game.batch.draw(startImage,posX*xScale-((width*imScale*xScale)/2),posY*yScale-((height*imScale*scrScale*yScale)/2),0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);        
        }
        
        game.batch.end();
        
        // While a touch is held, the code only records which button is under the finger. The
        // action runs on the first frame after release, in the else branch, and icButton is reset
        // to 0 afterwards.
        if (Gdx.input.isTouched()) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            // The screen is unprojected to pixels and then divided by the scale factors, giving
            // coordinates in the same 720x1200 space as the hit boxes. The hit boxes scale their
            // heights by scrScale to match what is drawn.
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;
            
            if (start) {
                if (play) {
                    imScale = 1.0f;
                    width = 300;
                    height = 120;
                    posX = 180-width*imScale/2;
                    posY = 100-height*imScale*scrScale/2;
                    boxRight = posX+width*imScale;
                    boxTop = posY+height*imScale*scrScale;
                    if ((touchPos.x>posX) && (touchPos.x<boxRight) && (touchPos.y>posY) && (touchPos.y<boxTop)) {
                        icButton = 1;
                    }
                    imScale = 1.0f;
                    width = 300;
                    height = 120;
                    posX = 540-width*imScale/2;
                    posY = 100-height*imScale*scrScale/2;
                    boxRight = posX+width*imScale;
                    boxTop = posY+height*imScale*scrScale;
                    if ((touchPos.x>posX) && (touchPos.x<boxRight) && (touchPos.y>posY) && (touchPos.y<boxTop)) {
                        icButton = 2;
                    }
                }
            }
           
            // GOES TO MAIN
            imScale = 0.3f;
            width = 234;
            height = 170;
            posX = 50-width*imScale/2;
            posY = 1100-height*imScale*scrScale/2;
            boxRight = posX+width*imScale;
            boxTop = posY+height*imScale*scrScale;
            if ((touchPos.x>posX) && (touchPos.x<boxRight) && (touchPos.y>posY) && (touchPos.y<boxTop)) {
                icButton = 11;
            }
            // The start sign only responds before the game begins. After start is set, this area
            // can no longer trigger icButton 12.
            if (!start) {
                imScale = 0.6f;
                width = 512;
                height = 512;
                posX = 360-width*imScale/2;
                posY = 650-height*imScale*scrScale/2;
                boxRight = posX+width*imScale;
                boxTop = posY+height*imScale*scrScale;
                if ((touchPos.x>posX) && (touchPos.x<boxRight) && (touchPos.y>posY) && (touchPos.y<boxTop)) {
                    icButton = 12;
                }
            }
        } else {
            
       // *** BUTTONS ACTIONS
            if (icButton==11) {
                // dispose() releases this screen's textures and sounds before the screen is
                // switched. Nothing of this instance is drawn afterwards.
                dispose();
                game.setScreen(new Icons(game));
                return;
            } else if (icButton==12) {
                start = true;
            } else if (icButton==1) {
                if ((iRight==0)&&(iWrong==0)) {
                    // Only iSel[0..8] are shown in the memorizing grid, so a picked index below 9
                    // means the face was in the list; here "NO" is wrong, costs 2 points and the
                    // score is clamped at 0.
                    if (iSel2<9) {
                       iWrong = 1;
                       if (iSound==0) error.play();
                       iScore -= 2;
                       if (iScore<0) iScore = 0;
                   } else {
                       iRight = 1;
                        if (iSound==0) success.play();
                       iScore++;
                   }
                }
            } else if (icButton==2) {
                if ((iRight==0)&&(iWrong==0)) {
                    // Same rule as above, reversed for the "YES" button: an index below 9 is a
                    // face that was shown, so this answer scores one point.
                    if (iSel2<9) {
                       iRight = 1;
                        if (iSound==0) success.play();
                       iScore++;
                   } else {
                       iWrong = 1;
                       if (iSound==0) error.play();
                       iScore -= 2;
                       if (iScore<0) iScore = 0;
                   }
                }
            }    
            
            icButton = 0;
            icButton2 = -1;
        }
        
        if (Gdx.input.isKeyPressed(Keys.B)) {
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        
        // DEVICE HARDWARE BACK BUTTON ACTION
        if(Gdx.input.isKeyPressed(Keys.BACK)) {
            dispose();
            game.setScreen(new Icons(game));                    
            return;
        }
        
        // end is set by newImage after the second round. 24 is passed on to Score unchanged along
        // with the final score.
        if (end) {
            dispose();
            // Load Highest Score Screen
            game.setScreen(new Score(game,iScore,24));         
        }
        
    }
    
    @Override
    public void show() {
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
    
    /**
     * Frees only the textures and sounds loaded in the constructor. The batch, font and
     * ShapeRenderer belong to game and are left alone.
     */
    @Override
    public void dispose() {
        textureButtons.dispose();
        textureStart.dispose();
        textureSuccess.dispose();
        textureWrong.dispose();
        texture1.dispose();
        texture2.dispose();
        texture3.dispose();
        error.dispose();
        success.dispose();
    }
    
}
