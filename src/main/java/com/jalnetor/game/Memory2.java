/*
 * Runs a timed picture-matching game screen. One picture from a 5x5 sprite sheet is shown in the
 * middle, and the player taps Match when it equals the picture before it or No Match when it
 * differs. A right answer gains a point and a wrong one loses a point, with the score never going
 * below zero. The constructor reads preferences, loads sounds and textures, sizes everything from
 * a 720x1200 design layout and picks the first picture through newStructure. render draws and
 * steps the game each frame: once the start image is tapped it counts down 90 seconds, and after
 * each answer it shows a tick or cross overlay, then a short blank gap, then the next picture.
 * Touches are hit-tested in design units and acted on when the finger lifts, and the screen
 * disposes its own assets before moving to the icon menu or the score screen.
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
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Memory2 implements Screen {
    final JalneTorGame game;


    /**
     * Sound setting from preferences; effects play only when it is 0, which is also what
     * getInteger returns for a missing key.
     */
    int iSound;
    float xRes;
    float yRes;
    /**
     * Factors that map 720x1200 design units to pixels on each axis.
     */
    float xScale;
    float yScale;
    /**
     * Screen aspect ratio divided by the design ratio 0.6, capped at 1.4. Heights are multiplied
     * by yScale*scrScale, which equals xScale below the cap, so pictures keep their proportions.
     */
    float scrScale;
    int iScore;
    /**
     * Seconds left; iTimeIn keeps the starting value so render can spot the first elapsed second.
     */
    int iTime;
    int iTimeIn;
    /**
     * Frame counters for the tick and cross overlays: 0 means hidden, otherwise they climb by one
     * per frame until they pass 20.
     */
    int iRight;
    int iWrong;
    /**
     * Index into memoryImages of the picture on screen, from 0 to 24.
     */
    int iImage;
    /**
     * Picture the player compares against; it is -1 until the first picture has been on screen for
     * a second.
     */
    int iAnt;
    /**
     * Blank-gap frame counter: while nonzero the picture is hidden and the answer buttons ignore
     * touches.
     */
    int iClean;
    /**
     * Fractional seconds accumulated since the last whole-second tick.
     */
    float timer;
    boolean start = false;
    boolean end   = false;

    float  imScale;
    /**
     * Button held down: 0 none, 1 No Match, 2 Match, 11 exit arrow, 12 start image.
     */
    int    icButton;
    /**
     * Scratch layout values reused by every draw and hit test; each block sets them before use.
     */
    float  width;
    float  height;

    float  x1;
    float  y1;
    float  x2;
    float  y2;

    float  fontShift;

    Preferences preferences;

    Sound  error;
    Sound  success;

    Vector3    touchPos;
    GlyphLayout text;

    Color colorBackground;
    Color colorButtons;
    Color colorWhite;

    Texture       textureButtons;
    Texture       textureWrong;
    TextureRegion arrowImage;
    TextureRegion clockImage;
    TextureRegion heartImage;
    TextureRegion rightImage;
    TextureRegion wrongImage;

    Texture             textureMemory;
    Texture             textureStart;
    TextureRegion       startImage;
    TextureRegion       tmpImage;
    Array<TextureRegion> memoryImages;

    /**
     * Loop counters kept as fields and shared by the constructor and render.
     */
    int index     = 0;
    int column    = 0;

    OrthographicCamera camera;



    //**********************************************************************************************
    public Memory2(final JalneTorGame gam) {
        game = gam;
        preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");
        xRes  = Gdx.graphics.getWidth();
        yRes  = Gdx.graphics.getHeight();
        // Example: a 1080x1920 screen gives xScale 1.5, yScale 1.6 and scrScale 0.5625/0.6 =
        // 0.9375, so yScale*scrScale is 1.5 as well.
        xScale = xRes / 720.0f;
        yScale = yRes / 1200.0f;
        scrScale = (xRes/yRes) / (720.0f/1200.0f);
        // Above the cap, for example on landscape screens, heights grow less than widths.
        if(scrScale > 1.4f) scrScale = 1.4f;

        icButton   = 0;
        iScore  = 0;
        iRight  = 0;
        iWrong  = 0;
        iClean  = 0;
        colorBackground = new Color(1.0f,0.0f,0.3f,1.0f);
        colorButtons    = new Color(0.0f,0.0f,1.0f,1.0f);
        colorWhite      = new Color(1.0f,1.0f,1.0f,1.0f);
        iTime = 90;
        iTimeIn = iTime;
        timer = 0;
        iAnt  = -1;


        // Picks the first picture: with 90 seconds left it is either drawn from 16 to 19 or stays
        // at the default 0.
        newStructure();

        //input  data
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();

        //sounds
        error   = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));

        //textures  objects 1
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        arrowImage = new TextureRegion(textureButtons,0,0,234,170);
        clockImage = new TextureRegion(textureButtons,0,200,194,194);
        heartImage = new TextureRegion(textureButtons,242,0,218,200);
        rightImage = new TextureRegion(textureWrong,0,0,256,248);
        wrongImage = new TextureRegion(textureWrong,0,310,256,260);

        //textures  objects 2
        textureMemory = new Texture(Gdx.files.internal("data/memory2.png"));
        textureMemory.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureStart  = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        startImage    = new TextureRegion(textureStart,0,0,512,512);


        // Slices the sheet into 25 cells of 100x100 in row order, so the cell at row r and column
        // c lands at index r*5+c, the range newStructure draws from.
        memoryImages = new Array<TextureRegion>();
        for(index=0;index<5;index++){
            for(column=0;column<5;column++){
                tmpImage  = new TextureRegion(textureMemory,column*100,index*100,100,100);
                memoryImages.add(tmpImage);
            }
        }

        //**********************************************************************************************
        // Camera
        camera = new OrthographicCamera();
        // Y-up camera covering the whole screen in pixels; touch points are unprojected through
        // it.
        camera.setToOrtho(false, xRes, yRes);
    }


    //**********************************************************************************************
    // Randomly picks a new image for the current time range, or keeps the current one
    public void newStructure(){
        int choice;

        // Coin flip: on 1 the current picture is kept, so a repeat comes up about half the time;
        // on 0 a new index is drawn, which can still equal the current one.
        choice   = MathUtils.random(0, 1);
        if(choice==0) {
            // Bands by time left: above 70 seconds 16-19, then 0-4, then 5-9, from 40 down to 21
            // seconds 10-15, and 20-24 for the last 20.
            if(iTime>70) iImage = MathUtils.random(16, 19);
                else
            if(iTime>55) iImage = MathUtils.random(0, 4);
                else
            if(iTime>40) iImage = MathUtils.random(5, 9);
                else
            if(iTime>30) iImage = MathUtils.random(10, 15);
                else
            if(iTime>20) iImage = MathUtils.random(10, 15);
                else
                         iImage = MathUtils.random(20, 24);
        }

    }

    @Override
    public void show() {
    }

    //**********************************************************************************************
    @Override
    public void render(float delta) {
        // The clock only runs after the start image has been tapped.
        if(start) {
			//****************************************************************************
			// Time count
            timer += Gdx.graphics.getDeltaTime();
            // Whole seconds are counted by subtracting 1 rather than resetting to zero, so the
            // leftover fraction of each second is kept.
            if(timer>1.0f) {
                timer = timer - 1;
                iTime--;
                // Clamps at zero and flags the end; the switch to the score screen happens at the
                // bottom of this frame.
                if(iTime<1) {
                    iTime=0;
                    end=true;
                }
            }
        }

        // Runs once, after the first second: the opening picture becomes the comparison and the
        // next one is chosen, so the first answer compares two pictures.
        if(iTime==iTimeIn-1&iAnt==-1){
            iAnt=iImage;
            newStructure();
            iClean = 1;
        }

        // Once set to 1, the counter rises by one per frame and returns to 0 on reaching 20,
        // giving a short blank gap between pictures.
        if(iClean>0) {
            iClean++;
            if(iClean==20) iClean=0;
        }


        //**********************************************************************************************
        // Clears the screen
        Gdx.gl.glClearColor(1.0f,1.0f,1.0f,1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        // The sprite batch and the shape renderer both use the camera's pixel projection.
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

		//**********************************************************************************************
		// Draw figures
        game.triangulos.begin(ShapeType.Filled);
        width  = 720.0f;
        height = 100.0f;
        x1 = 0.0f;
        // Top bar, 100 units tall times scrScale and centred on y=1100, behind the arrow, clock
        // and score.
        y1 = 1100.0f-height*scrScale/2.0f;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(x1 * xScale, y1 * yScale, width * xScale, height * yScale*scrScale);

        width  = 720.0f;
        height = 250.0f;
        x1 = 0.0f;
        y1 = 0.0f;
        game.triangulos.setColor(colorBackground);
        // Bottom panel, 250 units tall, behind the two buttons.
        game.triangulos.rect(x1 * xScale, y1 * yScale, width * xScale, height * yScale);

        width  = 70.0f;
        game.triangulos.setColor(colorButtons);
        // Rounded ends of the buttons
        for(index=0;index<2;index++) {
            if(icButton==index+1) game.triangulos.setColor(1.0f,0.0f,0.0f,1.0f);
            x1 = 120.0f + 320.0f*index;
            y1 = 125.0f;
            game.triangulos.circle(x1*xScale, y1*yScale, width*xScale);
            x1 = 120.0f + 320.0f*index+160.0f;
            y1 = 125.0f;
            game.triangulos.circle(x1*xScale, y1*yScale, width*xScale);
            game.triangulos.setColor(colorButtons);
        }
        game.triangulos.setColor(colorButtons);
        if(icButton==1) game.triangulos.setColor(1.0f,0.0f,0.0f,1.0f);
        // The rectangle is 140*xScale pixels tall, the circle diameter, and centred on y=125
        // design units.
        game.triangulos.rect(120.0f*xScale, 125.0f*yScale - 70.0f*xScale,160.0f*xScale,140.0f*xScale);

        game.triangulos.setColor(colorButtons);
        if(icButton==2) game.triangulos.setColor(1.0f,0.0f,0.0f,1.0f);
        game.triangulos.rect(440.0f*xScale, 125.0f*yScale - 70.0f*xScale,160.0f*xScale,140.0f*xScale);
        game.triangulos.setColor(colorButtons);

        game.triangulos.setColor(colorWhite);
        game.triangulos.end();

		//**********************************************************************************************
        // Draw images
        game.batch.begin();

        //In-Out
        imScale = 0.3f;
        x1  = 50.0f;
        y1  = 1100.0f;
        width   = 234.0f;
        height  = 170.0f;
        // Each image is centred on (x1, y1) by moving the draw origin left by half its scaled
        // width and down by half its scaled height.
        game.batch.draw(arrowImage, x1*xScale-(width*imScale)*xScale/2.0f, y1*yScale-(height*scrScale*imScale)*yScale/2.0f,0,0,width*imScale*xScale,height*scrScale*imScale*yScale,1,1,0);

        //Time
        imScale = 0.4f;
        x1  = 200.0f;
        y1  = 1100.0f;
        width  = 194.0f;
        height = 194.0f;
        game.batch.draw(clockImage, x1*xScale-(width*imScale)*xScale/2.0f, y1*yScale-(height*scrScale*imScale)*yScale/2.0f,0,0,width*imScale*xScale,height*scrScale*imScale*yScale,1,1,0);
        fontShift = 35.0f;
        x1  = 260.0f;
        y1  = 1100.0f;
        // The font is scaled like the pictures, and fontShift raises the y passed to draw, which
        // BitmapFont treats as the top of the text.
        game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, iTime+"", x1*xScale, (y1 + fontShift * scrScale)*yScale);
        //Score
        imScale = 0.33f;
        x1   = 520.0f;
        y1   = 1100.0f;
        width   = 218.0f;
        height  = 200.0f;
        game.batch.draw(heartImage, x1*xScale-(width*imScale)*xScale/2.0f, y1*yScale-(height*scrScale*imScale)*yScale/2.0f,0,0,width*imScale*xScale,height*scrScale*imScale*yScale,1,1,0);
        fontShift = 33.0f;
        x1 = 580.0f;
        y1 = 1100.0f;
        game.font.getData().setScale(1.4f*xScale,1.4f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, iScore+"", x1*xScale, (y1 + fontShift * scrScale)*yScale);

		if(start) {
			//memory image
			if(iClean==0) {
				// The picture is hidden while the blank gap runs.
				tmpImage = memoryImages.get(iImage);
				imScale = 2.0f;
				x1 = 360.0f;
				y1 = 650.0f;
				width = 100.0f;
				height = 100.0f;
				game.batch.draw(tmpImage, x1 * xScale - (width * imScale) * xScale / 2.0f, y1 * yScale - (height * scrScale * imScale) * yScale / 2.0f, 0, 0, width * imScale * xScale, height * scrScale * imScale * yScale, 1, 1, 0);
			}
			// The tick shows for about 20 frames. When its counter passes 20, the answered picture
			// becomes the comparison, a new one is chosen and the blank gap begins, though the
			// tick is still drawn on that last frame.
			if(iRight>0) {
			    iRight++;
			    if(iRight>20) {
			    	iRight=0;
					iAnt = iImage;
					newStructure();
					iClean = 1;
				}
				game.batch.setColor(1.0f,1.0f,1.0f,1.0f);
				imScale = 0.8f;
				x1 = 360.0f;
				y1 = 650.0f;
				width = 256.0f;
				height = 248.0f;
				game.batch.draw(rightImage, x1 * xScale - (width * imScale) * xScale / 2.0f, y1 * yScale - (height * scrScale * imScale) * yScale / 2.0f, 0, 0, width * imScale * xScale, height * scrScale * imScale * yScale, 1, 1, 0);
			}
			// Same timing as the tick, for a wrong answer.
			if(iWrong>0) {
				iWrong++;
				if(iWrong>20) {
					iWrong=0;
					iAnt = iImage;
					newStructure();
					iClean = 1;
				}
				game.batch.setColor(1.0f,1.0f,1.0f,1.0f);
				imScale = 0.8f;
				x1 = 360.0f;
				y1 = 650.0f;
				width = 256.0f;
				height = 260.0f;
				game.batch.draw(wrongImage, x1 * xScale - (width * imScale) * xScale / 2.0f, y1 * yScale - (height * scrScale * imScale) * yScale / 2.0f, 0, 0, width * imScale * xScale, height * scrScale * imScale * yScale, 1, 1, 0);
			}
		}

        fontShift = 25.0f;
        x1 = 90.0f;
        y1 = 125.0f;
        game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The left pill is button 1 and the right pill, labelled Match, is button 2.
        game.font.draw(game.batch, "No Match", x1*xScale, (y1 + fontShift * scrScale)*yScale);

        fontShift = 25.0f;
        x1 = 450.0f;
        y1 = 125.0f;
        game.font.getData().setScale(0.9f*xScale,0.9f*yScale*scrScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "Match", x1*xScale, (y1 + fontShift * scrScale)*yScale);

        // The start image covers the middle until it is tapped.
        if(!start) {
            imScale = 0.6f;
            x1  = 360.0f;
            y1  = 650.0f;
            width  = 512.0f;
            height = 512.0f;
            game.batch.draw(startImage, x1*xScale-(width*imScale)*xScale/2.0f, y1*yScale-(height*scrScale*imScale)*yScale/2.0f,0,0,width*imScale*xScale,height*scrScale*imScale*yScale,1,1,0);
        }

        game.batch.end();


		//**********************************************************************************************
		// Touch input: buttons are pressed while touched and act on release
        if(Gdx.input.isTouched())  {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Unprojecting turns the top-down screen y into the camera's y-up pixels, and dividing
			// by the scales gives design units. Example: a touch at pixel (540, 1728) on 1080x1920
			// becomes y=192, then (360, 120), which falls in the gap between the buttons.
			camera.unproject(touchPos);
			touchPos.x = touchPos.x/xScale;
			touchPos.y = touchPos.y/yScale;

			//IN-OUT
			imScale = 0.3f;
			width   = 234.0f;
			height  = 170.0f;
			// Same rectangle the arrow is drawn in.
			x1 = 50.0f - width*imScale/2.0f;
			y1 = 1100.0f - height*imScale*scrScale/2.0f;
			x2 = x1 + width*imScale;
			y2 = y1 + height*imScale*scrScale;
			if(touchPos.x>x1&touchPos.x<x2&touchPos.y>y1&touchPos.y<y2) {
				icButton = 11;
			}

			// buttons*****************
			if(start) {
				// The hit boxes span x 50-350 and 370-670 and y 55-195, covering each pill with
				// its rounded ends. They accept a touch only when no overlay or blank gap is
				// running, so each picture gets one answer.
				for (index = 0; index < 2; index++) {
					width = 300.0f;
					height = 70.0f;
					x1 = 50.0f + 320.0f * index;
					y1 = 125.0f - height;
					x2 = x1 + width;
					y2 = y1 + height * 2.0f;
					if (iWrong == 0 & iRight == 0 & iClean == 0) {
						if (touchPos.x > x1 & touchPos.x < x2 & touchPos.y > y1 & touchPos.y < y2) icButton = index + 1;
					}
				}
			}

			if(!start) {
				//Start
				imScale = 0.6f;
				width  = 512.0f;
				height = 512.0f;
				// Same rectangle the start image is drawn in.
				x1 = 360.0f - width*imScale/2.0f;
				y1 = 650.0f - height*imScale*scrScale/2.0f;
				x2 = x1 + width*imScale;
				y2 = y1 + height*imScale*scrScale;
				if(touchPos.x>x1&touchPos.x<x2&touchPos.y>y1&touchPos.y<y2) {
					icButton=12;
				}
			}

		} else {
			if(icButton==11){
				// IN -OUT
				this.dispose();
				game.setScreen(new Icons(game));
				// The return skips the rest of the frame, including a second dispose if end is
				// also set.
				return;
			} else
			if(icButton==12){
				//Start
				start=true;
			} else
			if(icButton==1) {
				//result button
				if(iAnt!=iImage) {
					iScore++;
					if (iSound == 0) success.play();
					iRight = 1;
				}
				else {
					if (iSound == 0) error.play();
					iWrong = 1;
					iScore--;
					if (iScore < 0) iScore = 0;
				}
			} else
			if(icButton==2){
				//result button
				if(iAnt==iImage) {
					iScore++;
					if(iSound==0) success.play();
					iRight  = 1;
				}
				else {
				    if(iSound==0) error.play();
	                iWrong = 1;
	                iScore--;
	                if(iScore<0) iScore = 0;
	            }
			}
			// Cleared after every release so each press acts once.
			icButton=0;
		}
        // The B key and the Android back key both leave for the icon menu, like the arrow.
        if(Gdx.input.isKeyPressed(Input.Keys.B))  {
			this.dispose();
			game.setScreen(new Icons(game));
			return;
		}
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			this.dispose();
			game.setScreen(new Icons(game));
			return;
		}
		if(end) {
			this.dispose();
			// At time-out the final score is passed to the score screen along with the value 6.
			game.setScreen(new Score(game,iScore,6));
		}
	}


    @Override
    public void resize(int width, int height) {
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
        // Frees only what this screen created; the batch, shape renderer and font are used through
        // game and are not released here. render calls this itself before each screen switch.
        textureButtons.dispose();
        textureMemory.dispose();
        textureStart.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }
}
