/*
 * Runs a timed one-back memory round on a 720×1200 design layout: after Start is tapped, a tile
 * from a 5×5 sheet is shown, and the player taps Match if it is the same tile as the one before
 * and No Match otherwise. render drives everything each frame. It counts down the 90-second clock
 * and steps the frame counters that show a tick or cross and then blank the tile before
 * newStructure picks the next one. It also draws the bars, buttons and images, and turns touches
 * into actions when the touch ends. The screen's own textures and sounds are released in dispose
 * before it hands over to the Icons menu or, once time runs out, to the Score screen.
 */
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
import com.badlogic.gdx.utils.Array;

public class Memory1 implements Screen{
    	
    // Pointer to game instance
    final JalneTorGame game;

    // Preferences
	Preferences preferences;
	/**
	 * Read from the "sound" preference; effects play only when it is 0, which is also what libGDX
	 * returns when the key is absent.
	 */
	int iSound;
	
    // Scaling
  	float xRes,yRes;
  	/**
  	 * Factors from the 720×1200 design layout to real pixels; scrScale stretches heights by how
  	 * far the aspect ratio exceeds 0.6.
  	 */
  	float xScale,yScale,scrScale;
  	
  	// Variables
  	int icButton;
  	/**
  	 * iRight and iWrong are frame counters for the tick and cross feedback, and iClean counts the
  	 * frames the tile is hidden between rounds; each is 0 when idle, and while any is nonzero the
  	 * answer buttons ignore touches.
  	 */
  	int iScore,iRight,iWrong,iClean;
  	Color colorBackground,colorButtons,colorWhite;
  	/**
  	 * iTime is the seconds left; iTimeIn keeps the start value so render can spot the end of the
  	 * first second.
  	 */
  	int iTime,iTimeIn;
  	/**
  	 * Seconds accumulated toward the next countdown tick.
  	 */
  	float timer;
  	/**
  	 * Tile index the player compares against; -1 until the first second has passed.
  	 */
  	int iAnt;
  	/**
  	 * start flips when the Start image is released; end is set when the clock hits 0 and sends
  	 * render to the Score screen.
  	 */
  	boolean start = false;
  	boolean end = false;
  	
  	// Coordinates
  	float xPos,yPos,xEnd,yEnd;
  	/**
  	 * Scratch values in design units reused by every draw and hit test in render, so each block
  	 * sets every one it reads.
  	 */
  	float width,height,imScale,fontShift;
  	
  	// Mouse
  	Vector3 touchPos;
  	  	
  	// Sound
  	Sound error, success;
  	
    // Texture
  	Texture textureButtons,textureWrong;
    TextureRegion arrowImage,clockImage,heartImage,rightImage,wrongImage;
    Texture textureMemory,textureStart;
    TextureRegion startImage;
    /**
     * The 25 tiles of memory1.png; iImage selects the one on screen.
     */
    Array<TextureRegion> memoryImages;
    /**
     * Field loop counters shared by the constructor and render.
     */
    int index,column;
    TextureRegion tmpImage;
    GlyphLayout text;
    int iImage;
    
    // Camera
  	OrthographicCamera camera;
    
    public Memory1(JalneTorGame gam){
  			    	    
        this.game = gam;
        
        // Preferences
		preferences = Gdx.app.getPreferences("com.fample.myData");
        iSound = preferences.getInteger("sound");
        
      	// Scaling
      	xRes = Gdx.graphics.getWidth(); 
      	yRes = Gdx.graphics.getHeight();
      	// Example: a 1080×1920 screen gives xScale 1.5, yScale 1.6 and scrScale 0.5625/0.6 =
      	// 0.9375; a square screen would give 1.667, which the next line caps to 1.4.
      	xScale = xRes / 720;
      	yScale = yRes / 1200;
      	scrScale = (xRes/yRes) / (720f/1200f);
      	if (scrScale > 1.4f) scrScale = 1.4f;
      	
        // Variables
        icButton = 0;
        iScore = 0; iRight = 0; iWrong = 0;
        iClean = 0;
        colorBackground = new Color(0f/255f,255f/255f,0.5f,1.0f);
        colorButtons    = new Color(0f/255f,0f/255f,255f/255f,1.0f);
        colorWhite      = new Color(255f/255f,255f/255f,255f/255f,1.0f);
        iTime = 90;
        iTimeIn = iTime;
        timer = 0;
        // No reference tile yet; the first-second check in render relies on this -1.
        iAnt = -1;
        
        // Memory image
        newStructure();
        
        // Catch back button
        Gdx.input.setCatchBackKey(true);
        
        // Mouse
        touchPos = new Vector3();
        
        // Sound
        error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav")); 
        success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
     
        // Textures
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
        textureWrong.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        // Regions are pixel rectangles (x, y, width, height) in the sheet; render repeats the same
        // sizes to centre each image.
        arrowImage = new TextureRegion(textureButtons,0,0,234,170);
        clockImage = new TextureRegion(textureButtons,0,200,194,194);
        heartImage = new TextureRegion(textureButtons,242,0,218,200);
        
        rightImage = new TextureRegion(textureWrong,0,0,256,248);
        wrongImage = new TextureRegion(textureWrong,0,310,256,260);
        
        textureMemory = new Texture(Gdx.files.internal("data/memory1.png"));
        textureMemory.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        textureStart = new Texture(Gdx.files.internal("data/start2.png"));
        textureStart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        startImage = new TextureRegion(textureStart,0,0,512,512);
        
        // 5x5 grid of 100px memory tiles
        memoryImages = new Array<TextureRegion>();
        for (index=0;index<5;index++){
        	for (column=0;column<5;column++){
        		// The outer counter walks rows and column walks columns, so tile k sits at row
        		// k/5, column k%5; e.g. 17 is row 3, column 2, at pixels (200, 300).
        		tmpImage = new TextureRegion(textureMemory,100*column,100*index,100,100);
        		memoryImages.add(tmpImage);    		
        	}
        }
        
        // Camera
        camera = new OrthographicCamera();
        // Y-up camera in real pixels, so unprojected touches grow upward like the drawing
        // coordinates.
        camera.setToOrtho(false, xRes, yRes);
        
    }
    
    // Picks a new image from a time-dependent range; one time in three the previous image is kept
    public void newStructure()
    {
    	// random(0,2) is inclusive, so two times in three a new index is drawn; otherwise iImage
    	// stays and the next correct answer is Match. A fresh draw can still repeat the old index,
    	// most often in the four-tile range used early on.
    	if (MathUtils.random(0, 2) > 0) {
	    	// Ranges shift as time runs down: above 70 s gives 16–19, 56–70 gives 0–9, 41–55 gives
	    	// 0–4, 31–40 gives 5–9, 21–30 gives 10–15, and 20 or less gives 20–24.
	    	if (iTime > 70)
	    		iImage = MathUtils.random(16,19);
	    	else if (iTime > 55)
	    		iImage = MathUtils.random(0,9);
	    	else if (iTime > 40)
	        	iImage = MathUtils.random(0,4);
	    	else if (iTime > 30)
	    		iImage = MathUtils.random(5,9);
	    	else if (iTime > 20)
	    		iImage = MathUtils.random(10,15);
	    	else
	    		iImage = MathUtils.random(20,24);
    	}
    }
    
    /**
     * Runs one frame in a fixed order: countdown, round changes, shapes, sprites and text, input,
     * then the end check, so screen switches come after all drawing.
     */
    @Override
    public void render(float delta) {
    	
    	// Tiempo
    	if (start) {
	    	timer += Gdx.graphics.getDeltaTime();	    	
	    	// Subtracting 1 keeps any time past one second, so each tick takes a second on
	    	// average.
	    	if (timer > 1.0f) {
	    		timer = timer - 1;
	    		iTime--;
	    		// The clock is held at 0 and end is set; the switch happens at the bottom of this
	    		// same frame.
	    		if (iTime < 1) {
	    			iTime = 0;
	    			end = true;
	    		}
	    	}
    	}
    	
    	// New structures
    	if (iTime == iTimeIn-1 & iAnt == -1) {
    		// Runs once, when the clock first shows 89: the tile seen during the first second
    		// becomes the reference and the first comparison tile is picked. Before this iAnt is
    		// -1, which equals no tile index, so an answer in that first second counts as no
    		// match.
    		iAnt = iImage;
        	newStructure();
        	iClean = 1;
        }
    	
    	// Limpiar todo
    	if (iClean > 0) {
    		// From 1 the counter reaches 20 after 19 increments and drops to 0, hiding the tile
    		// about 19 frames; when set just above, it is already bumped to 2 in the same frame.
    		iClean++;
    		if (iClean == 20) iClean = 0;
    	}
    	
    	//  Clear the screen
    	Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);     
          
        // Set current matrix
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);	
        game.triangulos.setProjectionMatrix(camera.combined);
  
        // Draw shapes
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        
        // Top bar
        width=720.0f; height=100f;
        // The top bar is centred on design y 1100 with its height scaled by scrScale, like the
        // icons drawn on it.
        xPos=0f; yPos=1100f-scrScale*height/2f;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect(xPos*xScale,yPos*yScale,width*xScale,scrScale*height*yScale);
        
        // Bottom bar
        width=720.0f; height=250f;
        xPos=0f; yPos=0f;
        game.triangulos.setColor(colorBackground);
        game.triangulos.rect((xPos)*xScale,(yPos)*yScale,width*xScale,height*yScale);
          	
        // Botones de respuesta
        width=70f;
        game.triangulos.setColor(colorButtons);
        
        // Each answer button is a pill: two circles 160 units apart joined by the rectangle drawn
        // below; the circles of the button held down (icButton 1 or 2) turn red.
        for (index=0;index<2;index++) {
        		
        	if (icButton == index+1) {
        		game.triangulos.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        	}
        	xPos=120f+320f*(index);  
        	yPos=125f; 
        	// The radius uses xScale so the circles stay round on any aspect ratio.
        	game.triangulos.circle(xPos*xScale,yPos*yScale,width*xScale);
        		
        	xPos=120f+320f*(index)+160f;  
        	yPos=125f; 
        	game.triangulos.circle(xPos*xScale,yPos*yScale,width*xScale);
        		
        	game.triangulos.setColor(colorButtons);
        }

        game.triangulos.setColor(colorButtons);
        if (icButton == 1) {
        	game.triangulos.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        }
        // Height and vertical offset also use xScale so the rectangle meets the circles: 140 = 2 ×
        // the 70 radius.
        game.triangulos.rect(120f*xScale,125f*yScale-70f*xScale,160f*xScale,140f*xScale); 
        
        game.triangulos.setColor(colorButtons);
        if (icButton == 2) {
        	game.triangulos.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        }
        game.triangulos.rect(440f*xScale,125f*yScale-70f*xScale,160f*xScale,140f*xScale);
        game.triangulos.setColor(colorButtons);
        
        game.triangulos.setColor(colorWhite);
     
        game.triangulos.end();
      
        // Draw SpriteBatch
        game.batch.begin();
        
        // Flecha
        imScale=0.3f;
       	xPos=50f; yPos=1100f;
       	width=234f; height=170f;
       	// Centres the region on (xPos, yPos) by subtracting half the scaled width and height;
       	// heights carry scrScale like the top bar.
       	game.batch.draw(arrowImage,xPos*xScale-imScale*width*xScale/2f,yPos*yScale-imScale*scrScale*height*yScale/2f,0f,0f,imScale*width*xScale,imScale*scrScale*height*yScale,1,1,0);
        
        // Reloj
       	imScale=0.4f;
        xPos=200f; yPos=1100f;
       	width=194f; height=194f;
       	game.batch.draw(clockImage,xPos*xScale-imScale*width*xScale/2f,yPos*yScale-imScale*scrScale*height*yScale/2f,0f,0f,imScale*width*xScale,imScale*scrScale*height*yScale,1,1,0);
        
        // Time
        fontShift=35f;
        xPos=260f; yPos=1100f;
        // The font is shared through game, so scale and colour are set again before every text
        // draw.
        game.font.getData().setScale(1.4f*xScale, 1.4f*scrScale*yScale); 
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, iTime+"",xPos*xScale,(yPos+fontShift*scrScale)*yScale);	
        
        // Heart
        imScale=0.33f;
       	xPos=520f; yPos=1100f;
       	width=218f; height=200f;
       	game.batch.draw(heartImage,xPos*xScale-imScale*width*xScale/2f,yPos*yScale-imScale*scrScale*height*yScale/2f,0f,0f,imScale*width*xScale,imScale*scrScale*height*yScale,1,1,0);
       	
       	// Score
       	fontShift=33f;
        xPos=580f; yPos=1100f;
        game.font.getData().setScale(1.4f*xScale, 1.4f*scrScale*yScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, iScore+"",xPos*xScale,(yPos+fontShift*scrScale)*yScale);
       
        
        // Memoria
        if (start) {
        	if (iClean == 0) {
        		// Skipped while iClean counts, leaving a blank between consecutive tiles.
        		tmpImage = memoryImages.get(iImage);
        		imScale=2.0f;
        		xPos=360f; yPos=650f;
        		width=100f; height=100f;
        		game.batch.draw(tmpImage,xPos*xScale-imScale*width*xScale/2f,yPos*yScale-imScale*scrScale*height*yScale/2f,0f,0f,imScale*width*xScale,imScale*scrScale*height*yScale,1,1,0);
        	}
        	
        	// Respuesta correcta
        	if (iRight > 0) {
        		// Advances each frame; once past 20 the current tile becomes the reference, a new
        		// one is picked and the blank gap starts, with the tick drawn over the tile until
        		// then.
        		iRight++;
        		if (iRight > 20) {
        			iRight = 0;
        			iAnt = iImage;
                	newStructure();
                	iClean = 1;
                }
        		   
        		game.batch.setColor(1f, 1f, 1f, 1f);
        		imScale=0.8f;
        		xPos=360f; yPos=650f;
        		width=256f; height=248f;
        		game.batch.draw(rightImage,xPos*xScale-imScale*width*xScale/2f,yPos*yScale-imScale*scrScale*height*yScale/2f,0f,0f,imScale*width*xScale,imScale*scrScale*height*yScale,1,1,0);
        	}
        	
        	// Respuesta incorrecta
        	if (iWrong > 0) {
        		// Same timing as the tick, with the cross drawn instead; a wrong answer still
        		// moves on to the next tile.
        		iWrong++;
        		if (iWrong > 20) {
        			iWrong = 0;
        			iAnt = iImage;
                	newStructure();
                	iClean = 1;
        		}  
        		
        		game.batch.setColor(1f, 1f, 1f, 1f);
        		imScale=0.8f;
        		xPos=360f; yPos=650f;
        		width=256f; height=260f;
        		game.batch.draw(wrongImage,xPos*xScale-imScale*width*xScale/2f,yPos*yScale-imScale*scrScale*height*yScale/2f,0f,0f,imScale*width*xScale,imScale*scrScale*height*yScale,1,1,0);
        	}    
        	
        }
        
        // Button labels
        // No Match
        fontShift=25f;
        xPos=90f; yPos=125f;
        game.font.getData().setScale(0.9f*xScale, 0.9f*scrScale*yScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "No Match",xPos*xScale,(yPos+fontShift*scrScale)*yScale);      
        
        // Match
        fontShift=25f;
        xPos=450f; yPos=125f;
        game.font.getData().setScale(0.9f*xScale, 0.9f*scrScale*yScale);
        game.font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        game.font.draw(game.batch, "Match",xPos*xScale,(yPos+fontShift*scrScale)*yScale);

        
    	// Start
    	if (!start) {
        	imScale=0.6f;
        	xPos=360f; yPos=650f;
        	width=512f; height=512f;
        	game.batch.draw(startImage,xPos*xScale-imScale*width*xScale/2f,yPos*yScale-imScale*scrScale*height*yScale/2f,0f,0f,imScale*width*xScale,imScale*scrScale*height*yScale,1,1,0);
        }
       	
        game.batch.end();

        // Mouse
        if(Gdx.input.isTouched()) {
        	
        	// Camera coords
        	touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
    		// Unprojecting with the pixel-sized camera gives y-up pixels; dividing by the scales
    		// maps them back to design units for the hit tests.
    		camera.unproject(touchPos);
    		
    		// Fix scaling
    		touchPos.x = touchPos.x/xScale;
    		touchPos.y = touchPos.y/yScale;
    		
    		// Arrow
    		imScale=0.3f;
    		width=234f; height=170f;
           	xPos=50f-width*imScale/2f; yPos=1100f-height*imScale*scrScale/2f;
           	xEnd=xPos+width*imScale; yEnd=yPos+height*imScale*scrScale;
            // Codes are 1 No Match, 2 Match, 11 back arrow, 12 Start. A code is only set while
            // touching and not cleared there, so the last area hit during the touch is acted on
            // when it ends.
            if ( touchPos.x > xPos && touchPos.x < xEnd && touchPos.y > yPos && touchPos.y < yEnd ) icButton=11;
    		
           	// Buttons
    		if (start) {
	    		for (index=0;index<2;index++) {
	    			width=300f; height=70f;
	            	// Each box spans its whole pill: x 50–350 for No Match and 370–670 for Match,
	            	// y 55–195.
	            	xPos=50f+320f*(index); yPos=125f-height;
	            	xEnd=xPos+width; yEnd=yPos+height*2f;
	                if ( iWrong==0 && iRight==0 && iClean==0 && touchPos.x > xPos && touchPos.x < xEnd && touchPos.y > yPos && touchPos.y < yEnd ) icButton=index+1;
	    		}
    		}
    		
        	// Start
        	if (!start) {
	        	imScale=0.6f;
	           	width=512f; height=512f;
	           	xPos=360f-width*imScale/2f; yPos=650f-height*imScale*scrScale/2f;
	           	xEnd=xPos+width*imScale; yEnd=yPos+height*imScale*scrScale;
	            if ( touchPos.x > xPos && touchPos.x < xEnd && touchPos.y > yPos && touchPos.y < yEnd ) icButton=12;
        	}
	
        } 
        else {

        	// Arrow button
        	if (icButton == 11) {
        		// Frees this screen's textures and sounds before creating Icons; returning at once
        		// keeps the later key and end checks, which would dispose again, from running.
        		dispose();
        		game.setScreen(new Icons(game));        		
        		return;
        	}
        	
        	// Start
        	else if (icButton == 12) {
        		start = true;
        	}
        	
        	// No match
        	else if (icButton == 1) {
        		// No Match is right when the shown tile differs from the reference; a wrong answer
        		// costs a point, but the score stays at or above 0.
        		if (iAnt != iImage) {
        			iScore++;
        			
        			// Sonido
        			if (iSound == 0)
        				success.play();
        			
        			iRight = 1;
        		}
        		else {
        			// Sonido
        			if (iSound == 0)
        				error.play();
        			
        			iWrong = 1;
        			iScore--;
        			if (iScore < 0) iScore = 0;
        		}
        	}
        	
        	// Match
        	else if (icButton == 2) {
        		// Match is right when the shown tile equals the reference; scoring and feedback
        		// mirror No Match.
        		if (iAnt == iImage) {
        			iScore++;
        			
        			// Sonido
        			if (iSound == 0)
        				success.play();
        			
        			iRight = 1;
        		}
        		else {
        			// Sonido
        			if (iSound == 0)
        				error.play();
        			
        			iWrong = 1;
        			iScore--;
        			if (iScore < 0) iScore = 0;
        		}
        	}
        	
        	// Reset button
        	icButton=0;	
        }
        
        // Keys
		if(Gdx.input.isKeyPressed(Keys.B)) {
			dispose();
    		game.setScreen(new Icons(game));
			return;
		}
		// The Android back key reaches here because setCatchBackKey(true) in the constructor keeps
		// the system from handling it.
		if(Gdx.input.isKeyPressed(Keys.BACK)) {
			dispose();
    		game.setScreen(new Icons(game));
			return;
		}
		
		// End
		if (end) {
    		dispose();
    		// Last step of render, reached only after the frame is drawn, so no return is needed.
    		game.setScreen(new Score(game,iScore,5));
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
    public void resume(){        
    }

    @Override
    public void dispose() {
        // Frees the four textures and two sounds this screen created; the batch, shape renderer
        // and font are reached through game and are not disposed here.
        textureButtons.dispose();
        textureMemory.dispose();
        textureStart.dispose();
        textureWrong.dispose();
        error.dispose();
        success.dispose();
    }
}
