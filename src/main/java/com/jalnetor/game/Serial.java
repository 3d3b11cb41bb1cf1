/*
 * Runs a timed memory game on a 4x4 grid of tiles. A sequence of distinct random cells is
 * highlighted one at a time, and the player must tap the same cells in the same order. The
 * constructor loads the assets and draws the first sequence. render draws each frame, counts down,
 * highlights the sequence, and handles input when the finger lifts. newStructure picks the next
 * sequence after each success. A correct sequence adds its length to the score and a wrong tap
 * takes away one point. When the 120-second countdown reaches zero, the screen switches to the
 * score screen.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Serial implements Screen{
		
		final JalneTorGame game;
		
		Preferences preferences;
		/**
		 * Sounds play only while this stored value is 0, which is also what getInteger returns
		 * when the key has never been saved.
		 */
		int iSound;
		
		float xRes;
		float yRes;
		/**
		 * Layout is written in a virtual 720x1200 space, and xScale and yScale turn those units
		 * into screen pixels.
		 */
		float xScale;
		float yScale;
		/**
		 * Aspect ratio relative to 0.6, capped at 1.4, and applied to every height. On a 1080x1920
		 * screen it is 0.5625/0.6 = 0.9375, and on 720x1200 it is exactly 1.
		 */
		float scrScale;
		/**
		 * 0 means nothing, 11 the back arrow and 12 the start image. The value is set while
		 * touching and acted on in the first frame after the finger lifts.
		 */
		int icButton;						// Button touched
		/**
		 * Grid cell 0..15 under the finger, or -1 for none.
		 */
		int icButton2;						// Button (grid) touched
				
		int iScore;							// Score
		/**
		 * Seconds left, starting at 120, and counted down only after start.
		 */
		int iTime;							// Countdown
		int iClean;
		/**
		 * Frames the feedback message has been on screen.
		 */
		int iText;							// Text display timer
		/**
		 * Sequences completed since numSeq last grew; a wrong tap does not reset it.
		 */
		int iDone;
		/**
		 * Chooses which row of tile images is drawn, either 0 or 1, and toggles on each success.
		 */
		int iType;
		
		GlyphLayout text;	
		Color colorBackground;
		Color colorButtons;
		Color colorWhite;
				
		/**
		 * Index into iPos of the cell being highlighted, where -1 highlights nothing.
		 */
		int iSeq;							// Current sequence element
		/**
		 * Frame counter that paces the sequence display.
		 */
		int count;
		
		int iAnt;
		/**
		 * Cell numbers 0..15 of the sequence, of which only the first numSeq entries are used and
		 * are always distinct from each other.
		 */
		int[] iPos;							// Position of tiles
		/**
		 * Cells tapped so far this attempt, in order.
		 */
		int[] iPos2;						// Position of touched tiles
		int iTouched; 						// Number of tiles touched
		int numSeq; 						// Number of elements in sequence
		
		/**
		 * index, index2 and cell are scratch values shared by the constructor, newStructure and
		 * render, and cell is also reused as a 0/1 flag.
		 */
		int index;
		int index2;
		int cell;

		
		Vector3 touchPos;
		Sound error;
		Sound success;
		
		Texture textureButtons;					// Texture with buttons
		Texture textureSuccess;
		Texture textureWrong;
		
		TextureRegion arrowImage;
		TextureRegion clockImage;
		TextureRegion heartImage;
		TextureRegion rightImage;
		TextureRegion wrongImage;
		
        Texture textureMemory;               // Sprite
		Texture textureStart;
		TextureRegion startImage;
		Array<TextureRegion> memoryImages;   // Memoria
		TextureRegion tmpImage;   // Current image used in sprite
		
		/**
		 * showingSeq starts true, so "Pay attention" is shown even before start is pressed.
		 */
		boolean start=false, end=false, showingSeq=true, wellDone=false, wrong=false;
		/**
		 * Scratch geometry in virtual units, overwritten before each draw or hit test.
		 */
		float width, height, posX, posY, boxRight, boxTop;
		float imageScale;
		int gridCell;
		float fontShift;
		/**
		 * Accumulated seconds toward the next countdown tick.
		 */
		float timer;

		OrthographicCamera camera;

		public Serial(final JalneTorGame gam){
			game = gam;
			// Preferences
			preferences = Gdx.app.getPreferences("com.fample.myData");
			iSound    = preferences.getInteger("sound");

			xRes = Gdx.graphics.getWidth();
			yRes = Gdx.graphics.getHeight();
			xScale = xRes / 720f;
			yScale = yRes / 1200f;
			// Example: 720x1200 gives 0.6/0.6 = 1, and a very wide screen is held at 1.4.
			scrScale = (xRes/yRes) / 0.6f;
			if (scrScale>1.4f) scrScale=1.4f;
			
			// Button
			icButton = 0;
			// -1 here must match the "none" value tested in render.
			icButton2 = -1;
			
			// End conditions
			iScore = 0;
			iClean = 0;
			iText = 0;
			iDone = 0;
			iType = 0;

			// Colors
			text = new GlyphLayout();
			colorBackground = new Color(1f, 0f, 0.3f, 1f);
			colorButtons = new Color(0f, 0f, 1f, 1f);
			colorWhite = new Color(1f, 1f, 1f, 1f);		
			
			// Timing
			iTime = 120;
			timer = 0f;
			count = 0;
			
			// Sequence
			iAnt = -1;  
			// Fixed capacity for the sequence and for the taps.
			iPos = new int[100];
			iPos2 = new int[100];
			iTouched = 0;
			numSeq = 3;
			iSeq = -1;  // Element in the sequence to show
			// Rejection sampling: a random cell is redrawn until it differs from every earlier
			// entry. cell stays 1 unless a duplicate sets it to 0.
			for (index=0; index<numSeq; index++) {
				cell = 0;
				while (cell==0) {
					cell=1;
					// Get a random position
					iPos[index] = MathUtils.random(0,15);
					// Check its not in list already
					for (index2=0; index2<index; index2++) {
						if (iPos[index] == iPos[index2]) cell=0;
					}
				}
			}	
			// Makes the back key reach this screen as input, so render can handle it.
			Gdx.input.setCatchBackKey(true);
			
			// Touch
			touchPos = new Vector3();
						
			// Audio
			error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
			success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
			
			// Buttons
			textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
			textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
			textureSuccess.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
			textureWrong.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			// Regions are cut by pixel rectangles from each texture.
			arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
			clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
			heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
			rightImage = new TextureRegion(textureSuccess, 0, 0, 512, 512);
			wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);
			
			// Memory
	        textureMemory = new Texture(Gdx.files.internal("data/speed.png"));
	        textureMemory.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			textureStart = new Texture(Gdx.files.internal("data/start2.png"));
			textureStart.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			startImage = new TextureRegion(textureStart, 0, 0, 512, 512);
			memoryImages = new Array<TextureRegion>();     
			
			// Cut the tile images (two rows of five)
			for (index=0; index<2; index++) {
				for (index2=0; index2<5; index2++) {
					tmpImage = new TextureRegion(textureMemory, index2*100,(index+2)*100, 100, 100);
					memoryImages.add(tmpImage);
				}
			} 
			
			// Camera
			camera = new OrthographicCamera();
			// The camera has y up and one unit per screen pixel, so virtual units times xScale or
			// yScale land on screen.
			camera.setToOrtho(false, xRes, yRes);

		}

		/**
		 * Keeps the score and picks a fresh sequence. The caller has already increased iDone, so
		 * every third success adds one element; for example, length 3 becomes 4. Entries of iPos
		 * beyond numSeq keep old values but are never read.
		 */
		public void newStructure() {
			// Generate a new structure without changing score
			iType++;
			// Toggles 0 -> 1 -> 0, switching the tile image row.
			if (iType>1) iType=0;
			if (iDone==3) {
				numSeq=numSeq+1;
				iDone=0;
			}
			// Restarts the display before any cell is highlighted.
			iSeq = -1;
			for (index=0; index<numSeq; index++) {
				cell = 0;
				while (cell==0) {
					cell=1;
					// Get a random position
					iPos[index] = MathUtils.random(0,15);
					// Check its not in list already
					for (index2=0; index2<index; index2++) {
						if (iPos[index] == iPos[index2]) cell=0;
					}
				}
			}
		}
		
		/**
		 * Each frame, render does these steps in order: countdown, clear, background band,
		 * sequence and touch outlines, the SpriteBatch pass for text, header, grid and messages,
		 * and then the touch, key and end checks.
		 */
		@Override
		public void render (float delta) {			
			
			// Countdown
			if (start) {
				// Subtracting 1 rather than resetting to 0 keeps the fraction over one second, so
				// each tick lasts a second on average.
				timer += Gdx.graphics.getDeltaTime();
				if (timer > 1.0f) {  // Every second
					timer = timer - 1;
					iTime--;
					// Only sets a flag. The switch to the score screen happens at the end of this
					// frame.
					if (iTime<1) {
						iTime=0;
						end=true;
					}
				}
			}
			
			// Clear screen
	        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
	        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	        camera.update();
	        game.batch.setProjectionMatrix(camera.combined);			

	        
            // Just to cover background
            game.triangulos.setProjectionMatrix(camera.combined);
            game.triangulos.begin(ShapeType.Filled);
			width = 720f; height = 100f;		
			// A band 100 units high, times scrScale, centered on y 1100 behind the header icons.
			posX = 0f;	posY = 1100f-height*scrScale/2f;
            game.triangulos.setColor(colorBackground);			
			game.triangulos.rect(posX*xScale, posY*yScale, width*xScale, height*yScale*scrScale);
            game.triangulos.end();

            // Show sequence
            if (start && showingSeq && !wellDone && !wrong) {
                game.triangulos.setProjectionMatrix(camera.combined);
                game.triangulos.begin(ShapeType.Line);  	                
                // Each step lasts 51 frames: count goes 1..51 and resets when it passes 50. With
                // numSeq 3 that is one blank step plus three highlighted ones, so 204 frames in
                // total, which depends on the frame rate.
                count++;												// Change sequence pointer
        		if (count>50) {
        			count=0;
        			iSeq++;
        			// Once past the last element, highlighting stops and the player's turn begins.
        			if (iSeq==numSeq) {
        				iSeq=-1;
        				showingSeq = false;
				    }
        		}
        		cell=0;
            	// cell = index*4 + index2, with index as the column and index2 as the row going
            	// down. Example: cell 6 is column 1, row 2, centered at (280, 380).
            	for (index=0; index<4; index++) {
    				for (index2=0; index2<4; index2++) {
            			imageScale=0.6f;
            			width = 200f*imageScale; height = 200f*imageScale;						
            			posX = 130f + 150f * index - width/2f;
        				posY = 800f - 210f * index2 - height*scrScale/2f;
            			// The outline is 120 units square, matching the tile size 100*1.2.
            			if (iSeq>-1 && cell==iPos[iSeq]) {
            				game.triangulos.rect(posX*xScale, posY*yScale, width*xScale, height*yScale*scrScale);
            			}
            			cell++;
    				}
    			}
                game.triangulos.end();
            }
            
            // Outline the touched grid cell
            if (start && !showingSeq && !wellDone && !wrong) {
                game.triangulos.setProjectionMatrix(camera.combined);
                game.triangulos.begin(ShapeType.Line);  	                
            	cell=0;
            	for (index=0; index<4; index++) {
    				for (index2=0; index2<4; index2++) {
            			imageScale=0.6f;
            			width = 200f*imageScale; height = 200f*imageScale;						
            			posX = 130f + 150f * index - width/2f;
        				posY = 800f - 210f * index2 - height*scrScale/2f;
            			// Outlines the cell under the finger only while touching, because
            			// icButton2 is reset on release.
            			if (cell==icButton2) {
            				game.triangulos.rect(posX*xScale, posY*yScale, width*xScale, height*yScale*scrScale);
            			}
            			cell++;
    				}
    			}
                game.triangulos.end();
            }
	        
	              
	        // Texts, buttons and stuff
	        game.batch.begin();

	        // When touch confirm with a text
	        if (wellDone || wrong) {
	        	// The message lasts 101 frames, then the sequence is replayed. After a wrong tap
	        	// it is the same sequence, and after success it is the new one from newStructure.
	        	iText++;
	        	if (iText>100) {
	        		wellDone=false;
	        		wrong=false;
	        		showingSeq = true;
	        	}        	
	        }

	        // Text over background
	        if (showingSeq) {
	    		fontShift=15f;
    	    	posX = 60f;
    	    	posY = 960f;
    			game.font.getData().setScale(0.5f*xScale, 0.5f*yScale*scrScale);
    	    	// A 600-unit wrap width starting at x 60 centers the text on x 360.
    	    	text.setText(game.font, "Pay attention", colorBackground, 600f*xScale, Align.center, true);
    	        game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);
	        } else if (!wellDone && !wrong) {
	    		fontShift=15f;
	        	posX = 60f;
	    	    posY = 960f;
	    	    game.font.getData().setScale(0.4f*xScale, 0.4f*yScale*scrScale);
	    	    text.setText(game.font, "Repeat the sequence", colorBackground, 600f*xScale, Align.center, true);
	    	    game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);
	        } else if (wellDone) {
	    		fontShift=15f;
	        	posX = 60f;
	    	    posY = 800f;
	    	    game.font.getData().setScale(1.2f*xScale, 1.2f*yScale*scrScale);
	    	    text.setText(game.font, "Well done!", colorBackground, 600f*xScale, Align.center, true);
	    	    game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);
	        } else if (wrong) {
	    		fontShift=15f;
	        	posX = 60f;
	    	    posY = 800f;
	    	    game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
	    	    text.setText(game.font, "Sorry, it's wrong", colorBackground, 600f*xScale, Align.center, true);
	    	    game.font.draw(game.batch, text, posX*xScale, (posY+fontShift*scrScale)*yScale);
	        }
	                
	        // Arrow
	    	imageScale=0.3f;
			posX = 50f; posY = 1100f;
	        width = 234f; height = 170f;
	    	// Subtracting half the scaled size places the image's center on (posX, posY), with
	    	// origin 0 and no rotation.
	    	game.batch.draw(arrowImage, posX*xScale-width*imageScale*xScale/2f, 
	        		posY*yScale-height*imageScale*scrScale*yScale/2f,
	        		0f, 0f, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1.0f, 1.0f, 0f);
	        
			// Clock
			imageScale=0.4f;
			posX = 200f; posY = 1100f;
			width = 194f; height = 194f;
			game.batch.draw(clockImage, posX*xScale-width*imageScale*xScale/2f, 
					posY*yScale-height*imageScale*scrScale*yScale/2f,
					0f, 0f, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1.0f, 1.0f, 0f);

	        // Clock text
			fontShift=35f;
			posX = 260f; posY = 1100f;
			game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
			game.font.setColor(1f, 1f, 1f, 1f);
		    // The countdown value, drawn as text.
		    game.font.draw(game.batch, ""+iTime, posX*xScale, (posY+fontShift*scrScale)*yScale);

		    // Heart
			imageScale=0.33f;
			posX = 520f; posY = 1100f;
			width = 218f; height = 200f;
			game.batch.draw(heartImage, posX*xScale-width*imageScale*xScale/2f, 
					posY*yScale-height*imageScale*scrScale*yScale/2f,
					0f, 0f, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1.0f, 1.0f, 0f);	    
			
			// Text with score
			fontShift=33f;
			posX = 580f; posY = 1100f;
			game.font.getData().setScale(1.4f*xScale, 1.4f*yScale*scrScale);
			game.font.setColor(1f, 1f, 1f, 1f);
		    game.font.draw(game.batch, ""+iScore, posX*xScale, (posY+fontShift*scrScale)*yScale);
			           		   
	        // Create the grid
			if (start && !wellDone && !wrong) {
				// gridCell counts 0..15 for highlighting, while cell wraps at 5 to pick the image.
				cell=0;
				gridCell = 0;
				for (index=0; index<4; index++) {
					for (index2=0; index2<4; index2++) {	           			
	        			// Darkens the tile now in the sequence. When nothing is highlighted, the
	        			// tint is left unchanged.
	        			if (iSeq>-1) {
		        			if (gridCell==iPos[iSeq]) {
		        				game.batch.setColor(0.3f,0.3f,0.3f,1f);
		        			} else {
		        				game.batch.setColor(1f,1f,1f,1f);
		        			}
	        			}
	        			// In the second row the list offset is 5.
	        			if (iType==0) {
	        				tmpImage = memoryImages.get(cell);  // First row
	        			} else {
	        				tmpImage = memoryImages.get(cell+5);  // Second row
	        			}
	        			// Draw the tile at its position
	        			imageScale=1.2f; 
		        		posX = 130f + 150f * index;
		        		posY = 800f - 210f * index2;
	        			width = 100f; height = 100f;
	        			game.batch.draw(tmpImage, posX*xScale-width*imageScale*xScale/2f, 
	        					posY*yScale-height*imageScale*scrScale*yScale/2f,
	        					0f, 0f, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1.0f, 1.0f, 0f);
	        			cell++;
	        			gridCell++;
	        			// The tile images repeat every five cells; for example, grid cell 7 shows
	        			// image 2 of the row.
	        			if (cell==5) cell=0;
	        		}
				}
				// Resets the tint so that later draws in this batch are not darkened.
				game.batch.setColor(1f, 1f, 1f, 1f);
			}
			
			// Draw messages if needed
			if (wellDone) {
				imageScale=0.6f; 
	        	posX = 360f; posY = 400f;
	            width = 512f; height = 512f;
				game.batch.draw(rightImage, posX*xScale-width*imageScale*xScale/2f, 
						posY*yScale-height*imageScale*scrScale*yScale/2f,
						0f, 0f, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1.0f, 1.0f, 0f);	    
			}
			if (wrong) {
				imageScale=0.6f; 
	        	posX = 360f; posY = 400f;
	            width = 256f; height = 260f;
				game.batch.draw(wrongImage, posX*xScale-width*imageScale*xScale/2f, 
						posY*yScale-height*imageScale*scrScale*yScale/2f,
						0f, 0f, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1.0f, 1.0f, 0f);	    
			}
		    
			// Draw start if no started
			if (!start) {
				imageScale=0.6f; 
	        	posX = 360f; posY = 650f;
	            width = 512f; height = 512f;
				game.batch.draw(startImage, posX*xScale-width*imageScale*xScale/2f, 
						posY*yScale-height*imageScale*scrScale*yScale/2f,
						0f, 0f, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1.0f, 1.0f, 0f);   
		    }	
			
	        game.batch.end(); 
	        
			
	        // User touch
	        if (Gdx.input.isTouched()) {
				// Screen y points down. unproject converts to camera y-up pixels, and dividing by
				// the scales gives virtual units comparable with the layout.
				touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
				camera.unproject(touchPos);
				touchPos.x = touchPos.x / xScale;
				touchPos.y = touchPos.y / yScale;
				
				// Touched Back button ?
				imageScale=0.3f; 
	        	width = 234f; height = 170f;
				// The hit box uses the same size and centering as the drawn arrow.
				posX = 50f - width*imageScale/2f; posY = 1100f - height*imageScale*scrScale/2f;
				boxRight = posX + width*imageScale; boxTop = posY+height*imageScale*scrScale;
				if (touchPos.x > posX && touchPos.x < boxRight && touchPos.y > posY && touchPos.y < boxTop) {
					icButton = 11;
				}

				// Set start button
				if (!start) {
					imageScale=0.6f; 
		        	width = 512f; height = 512f;
					posX = 360f - width*imageScale/2f; 
					posY = 650f - height*imageScale*scrScale/2f;
					boxRight = posX + width*imageScale; boxTop = posY+height*imageScale*scrScale;
					if (touchPos.x > posX && touchPos.x < boxRight && touchPos.y > posY && touchPos.y < boxTop) {
						icButton = 12;
					}
				}
				
				// Check for a click on the grid
				if (start && !showingSeq && !wellDone && !wrong) {
					// The hit boxes are the same 120 by 120*scrScale rectangles as the outlines.
					cell=0;
					for (index=0; index<4; index++) {
						for (index2=0; index2<4; index2++) {
	            			imageScale=0.6f;
	            			width = 200f; height = 200f;						
	            			posX = 130f + 150f * index - width*imageScale/2f;
	        				posY = 800f - 210f * index2 - height*imageScale*scrScale/2f;
	        				boxRight = posX + width*imageScale; 
	        				boxTop = posY+height*imageScale*scrScale;
	        				if (touchPos.x > posX && touchPos.x < boxRight && touchPos.y > posY && touchPos.y < boxTop) {
	        					icButton2 = cell;
	        				}
	        				cell++;
						}
					}
				} else {
					// Taps outside the player's turn never count as grid taps.
					icButton2 = -1;
				}

			} else {  // Finger is up
				
				// Back button click
				if (icButton==11) {
					// Returning at once stops the rest of this frame from running after the assets
					// are released.
					this.dispose();
					game.setScreen(new Icons(game));	
					return;
				// Start button click	
				} else if (icButton==12) {
					// Begins the countdown and the first sequence display.
					start=true;  // Start the game
				// A grid cell touched after sequence
				} else if (icButton2>-1) {
					// Records the tap on release, so holding a finger down counts as a single tap.
					iPos2[iTouched] = icButton2;
					iTouched++;
					// Check if they match
					cell=0;
					// Compares every tap so far against the start of the sequence. Example: with
					// sequence 5,2,9, tapping 5 then 9 fails at the second tap because 2 differs
					// from 9.
					for (index=0; index<iTouched; index++) {
						if (iPos[index]!=iPos2[index]) cell=1;
					}
					if (cell==1) {   // There is a wrong selection
						// Any wrong tap restarts the attempt from the first element.
						iTouched = 0;  // Return to the beggining
						wrong=true;  					// Message with wrong
						iText = 0;
						if (iSound==0) error.play();
						// Loses one point, but never below 0.
						iScore--;
						if (iScore<0) iScore=0;
					} else if (iTouched==numSeq) {   // Sequence is correct
						iTouched = 0;  // Return to the beggining
						wellDone=true;  				// Message with Well Done
						iDone++;
						// Example: completing a sequence of 4 adds 4 points.
						iScore = iScore + numSeq;
						// iDone is raised first so that newStructure can tell when three successes
						// have been reached.
						newStructure();
						iText = 0;				
						if (iSound==0) success.play(); 
					}
				}			
			// Cleared after each release, so every action fires once.
			icButton = 0;
			icButton2 = -1;  // Set to none of the grid pressed					
			}
			
	        // Quit
			if (Gdx.input.isKeyPressed(Keys.B)) {
				this.dispose();
				game.setScreen(new Icons(game));
				return;
			}
	        if (Gdx.input.isKeyPressed(Keys.BACK)) {
				this.dispose();
	            game.setScreen(new Icons(game));
				return;
            }
	        
	        // End
	        if (end) {
				// The screen switches as soon as the countdown ends.
				this.dispose();
				game.setScreen(new Score(game, iScore, 10));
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
			// Frees only the textures and sounds created in the constructor. The batch, font and
			// shape renderer are reached through game and are not disposed here.
			textureButtons.dispose();
			textureMemory.dispose();
			textureStart.dispose();
			textureSuccess.dispose();
			textureWrong.dispose();
			error.dispose();
			success.dispose();
		}
}
