/*
 * Runs a timed memory game on a 6 by 6 grid in which each chosen picture sits on two tiles, and
 * the player must find pairs without picking an already found picture again. The constructor loads
 * sounds and sprite sheets, then calls newStructure to choose 18 pictures and newTap to deal them
 * onto 36 tiles. render counts down the clock, draws the board and top bar in a 720 by 1200 design
 * space scaled to the screen, and handles touches. A touch only records a candidate tile or button
 * while the finger is down, and the action runs on the first frame after release. After each found
 * pair the tiles are dealt again; the score goes to the Score screen when the clock reaches zero
 * or all 18 pairs are found, while the back arrow or key returns to Icons.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class Match implements Screen {
	/**
	 * start gates the clock, the grid and tile input until the start image is tapped; end makes
	 * render switch to the score screen at its close.
	 */
	boolean start=false, end=false;
	final JalneTorGame game;
	Preferences preferences;
	/**
	 * Sounds play only when this is 0, which is also what getInteger returns for a missing key.
	 */
	int soundSetting;
	
	float xRes, yRes, xScale, yScale, scrScale, posX, posY, endX, endY, width, height, fontShift, imScale;
	int index, row, col, duplicate;
	/**
	 * picturePos maps 18 picture slots to cells of the 25-image sheet, tileToPicture maps 36 tiles
	 * to slots, tileUses counts slots while dealing, and pickedTiles holds the slots (not tiles)
	 * of picks, with found pairs first.
	 */
	int[] picturePos, tileToPicture, tileUses, pickedTiles;
	/**
	 * pickedCount is the used length of pickedTiles, pairPickCount counts picks in the current
	 * pair, button is 11 for back, 12 for start or 0, touchedTile is -1 when none is held, and
	 * iRight and iWrong are frame counters that are 0 while their images are hidden.
	 */
	int pickedCount, pairPickCount, button, touchedTile, firstTile, iScore, iTime, iRight, iWrong;
	GlyphLayout textLayout;
	Color colorBackground, colorButtons, colorBlue, colorPurple, colorWhite;
	float timer;
	Sound error, success;
	Vector3 touchPos;
	Texture textureButtons, textureSuccess, textureWrong, textureMemory, textureStart;
	TextureRegion arrowImage, clockImage, heartImage, rightImage, wrongImage, startImage, tmpImage;
	Array<TextureRegion> memoryImages;
	OrthographicCamera camera;
	
	//Loads settings, sounds and images and builds the board
	public Match(final JalneTorGame gam) {
		this.game=gam;
		//Access saved data
		preferences=Gdx.app.getPreferences("com.fample.myData");
		soundSetting=preferences.getInteger("sound");
		//Resolution scaling
		xRes=Gdx.graphics.getWidth();
		yRes=Gdx.graphics.getHeight();
		// Design coordinates are 720 by 1200; a 1080 pixel wide screen gives xScale 1.5.
		xScale=xRes/720;
		yScale=yRes/1200;
		// Only heights are multiplied by scrScale: 720 by 1200 gives 0.6/0.6 = 1, 900 by 1200
		// gives 1.25, and wider screens are capped at 1.4.
		scrScale=(xRes/yRes)/0.6f;
		if (scrScale>1.4f) {
			scrScale=1.4f;
		}
		picturePos= new int[18];
		tileToPicture= new int[36];
		tileUses= new int[18];
		pickedTiles= new int[36];
		pickedCount=0;
		pairPickCount=0;
		// Both must run before the first render, which looks up images through tileToPicture and
		// then picturePos.
		newStructure();
		newTap();
		button=0;
		touchedTile=-1;
		firstTile=-1;
		iScore=0;
		//Layout for text and color data
		textLayout=new GlyphLayout();
		colorBackground=new Color(1,0,0.3f,1);
		colorButtons=new Color(0,0,1,1);
		colorBlue=new Color(0, 0.4f, 1,1);
		colorPurple=new Color(0.5f,0,1,1);
		colorWhite=new Color(1,1,1,1);
		//Timer
		iTime=60;
		timer=0;
		iRight=0;
		iWrong=0;
		//Back key not quit
		Gdx.input.setCatchBackKey(true);
		//Touch position variable
		touchPos=new Vector3();
		//Sounds
		error=Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
		success=Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
		//Buttons spritesheet
		textureButtons=new Texture(Gdx.files.internal("data/buttons.png"));
		textureButtons.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		//Success spritesheet
		textureSuccess=new Texture(Gdx.files.internal("data/success.png"));
		textureSuccess.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		//Wrong spritesheet
		textureWrong=new Texture(Gdx.files.internal("data/wrong.png"));
		textureWrong.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		//Memory spritesheet
		textureMemory=new Texture(Gdx.files.internal("data/sequence.png"));
		textureMemory.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		//Cutting spritesheets for use
		//buttons.png
		arrowImage=new TextureRegion(textureButtons,0,0,234,170);
		clockImage=new TextureRegion(textureButtons,0,200,194,194);
		heartImage=new TextureRegion(textureButtons,242,0,218,200);
		//wrong.png
		rightImage=new TextureRegion(textureWrong,0,0,256,248);
		wrongImage=new TextureRegion(textureWrong,0,310,256,260);
		//start2.png
		textureStart=new Texture(Gdx.files.internal("data/start2.png"));
		textureStart.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		startImage=new TextureRegion(textureStart,0,0,512,512);
		//Cut the 25 game images
		memoryImages=new Array<TextureRegion>();
		// Cells are 100 pixels on a 5 by 5 sheet, so the list index is row*5+col, the range 0 to
		// 24 that newStructure draws from.
		for (row=0;row<5;row++) {
			for (col = 0; col < 5; col++) {
				tmpImage=new TextureRegion(textureMemory,col*100,row*100,100,100);
				memoryImages.add(tmpImage);
			}
		}
		//Create camera
		camera=new OrthographicCamera();
		// The camera spans the real pixels with its origin at the bottom left; render unprojects
		// touches through it.
		camera.setToOrtho(false,xRes,yRes);
	}
	//Create new structure for the memory: 18 distinct images out of the 25
	public void newStructure() {
		// index only advances when the new draw differs from every earlier one, so the loop ends
		// with 18 distinct sheet cells.
		for (index = 0; index < 18;) {
			picturePos[index] = MathUtils.random(0,24);
			duplicate = 0;
			for (row = 0; row < index; row++) {
				if (picturePos[row] == picturePos[index]) {
					duplicate = 1;
				}
			}
			if (duplicate == 0) {
				index++;
			}
		}
	}
	//Create a new setup for the tap: each of the 18 images on exactly two tiles
	public void newTap() {
		// Counts are reset here because newTap runs again after each found pair.
		for (row = 0; row < 18; row++) {
			tileUses[row] = 0;
		}
		for (index = 0; index < 36; index++) {
			tileToPicture[index] = MathUtils.random(0,17);
			// When the drawn slot already sits on two tiles, index-- cancels the loop increment
			// and the same tile is redrawn; with 36 tiles and 18 slots capped at two, every slot
			// ends on exactly two tiles.
			if (tileUses[tileToPicture[index]] < 2) {
				tileUses[tileToPicture[index]]++;
			} else {
				index--;
			}
		}
	}
	
	@Override
	public void render (float delta) {
		//Timer Update
		if (start) {
			timer += Gdx.graphics.getDeltaTime();
			// Counts down one unit each time more than a second has built up; the remainder is
			// kept for the next tick, so each tick lasts one second.
			if (timer>1) {
				timer=timer-1;
				iTime--;
				// Clamping at 0 and setting end sends the score on at the close of this render.
				if (iTime<1) {
					iTime=0;
					end=true;
				}
			}
		}
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.triangulos.setProjectionMatrix(camera.combined);
		//Texts and icons
		game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
			//Top bar
			width=720;
			height=100;
			posX=0;
			// The bar is centred on design y 1100, so a taller scrScale moves its bottom down by
			// half the growth.
			posY=1100-height*scrScale/2;
			game.triangulos.setColor(colorBackground);
			game.triangulos.rect(posX * xScale,posY * yScale,width * xScale,height * yScale * scrScale);
			if (start) {
				posX=100+100*row;
				posY=850-150*col;
				// Seven vertical lines at x 60 to 660 step 100 and seven horizontal lines at y 925
				// down to 25 step 150 frame the cells centred by the draw loop.
				for (row = 0; row < 7; row++) {
					posX=110+100*row-50;
					game.triangulos.rectLine(posX * xScale,25 * yScale,posX * xScale,925 * yScale,3);
					posY=850-150*row+75;
					game.triangulos.rectLine(60 * xScale,posY * yScale,660 * xScale,posY * yScale,3);
				}
			}
		game.triangulos.end();
		game.batch.begin();
			//Instructions
			if (start) {
				fontShift=25;
				posX=60;
				posY=960;
				game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
				textLayout.setText(game.font, "Find pairs, do not repeat", colorPurple, 600 * xScale, Align.center, true);
				game.font.draw(game.batch, textLayout, posX * xScale, (posY + fontShift * scrScale) * yScale);
				//Draw memory images
				index=-1;
				for (row = 0; row < 6; row++) {
					for (col = 0; col < 6; col++) {
						index++;
						if (touchedTile==index) {
							//Selected tile shadow
							game.batch.setColor(-1,-1,-1,1);
						}
						tmpImage=memoryImages.get(picturePos[tileToPicture[index]]);
						imScale=0.8f;
						posX=110+100*row;
						posY=850-150*col;
						width=100;
						height=100;
						// Each sprite is centred on (posX, posY) by subtracting half its scaled
						// size; a tile is 100*0.8 = 80 design units wide and 80*scrScale high.
						game.batch.draw(tmpImage,posX*xScale-(width*imScale*xScale)/2,posY*yScale-(height*imScale*scrScale*yScale)/2,0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
						// Resetting the tint after every draw limits the shading to the held tile.
						game.batch.setColor(1,1,1,1);
					}
				}
			}
			//Button for exit
			imScale=0.3f;
			posX=50;
			posY=1100;
			width=234;
			height=170;
			game.batch.draw(arrowImage,posX*xScale-(width*imScale*xScale)/2,posY*yScale-(height*imScale*scrScale*yScale)/2,0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);		
			//Icon for timer with text
			imScale=0.4f;
			posX=200;
			posY=1100;
			width=194;
			height=194;
			game.batch.draw(clockImage,posX*xScale-(width*imScale*xScale)/2,posY*yScale-(height*imScale*scrScale*yScale)/2,0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
			fontShift=35;
			posX=260;
			posY=1100;
			game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
			game.font.setColor(1, 1, 1, 1f);
			game.font.draw(game.batch, iTime+"", posX * xScale, (posY + fontShift * scrScale) * yScale);
			//Icon for score with text
			imScale=0.33f;
			posX=520;
			posY=1100;
			width=218;
			height=200;
			game.batch.draw(heartImage,posX*xScale-(width*imScale*xScale)/2,posY*yScale-(height*imScale*scrScale*yScale)/2,0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
			fontShift=33;
			posX=580;
			posY=1100;
			game.font.getData().setScale(1.4f * xScale, 1.4f * yScale * scrScale);
			game.font.setColor(1, 1, 1, 1f);
			game.font.draw(game.batch, iScore+"", posX * xScale, (posY + fontShift * scrScale) * yScale);
			//Draw images for right and wrong
			if (iRight>0) { iRight++;
				if (iRight>20) { iRight=0; }
				imScale=0.8f;
				posX=360;
				posY=550;
				width=256;
				height=248;
				game.batch.draw(rightImage,posX*xScale-(width*imScale*xScale)/2,posY*yScale-(height*imScale*scrScale*yScale)/2,0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
			}
			if (iWrong>0) { iWrong++;
				if (iWrong>30) { iWrong=0; }
				imScale=0.9f;
				posX=360;
				posY=550;
				width=256;
				height=260;
				game.batch.draw(wrongImage,posX*xScale-(width*imScale*xScale)/2,posY*yScale-(height*imScale*scrScale*yScale)/2,0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
			}
			//Draw start image before the game begins
			if (!start) {
				imScale=0.6f;
				posX=360;
				posY=650;
				width=512;
				height=512;
				game.batch.draw(startImage,posX*xScale-(width*imScale*xScale)/2,posY*yScale-(height*imScale*scrScale*yScale)/2,0,0,width*imScale*xScale,height*imScale*scrScale*yScale,1,1,0);
			}
		game.batch.end();
		//TOUCH BUTTONS
		//Get current position of touch and create Vector3 for translation
		if (Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
			// unproject turns screen y, which grows downward, into camera y, which grows upward;
			// dividing by the scales gives design coordinates comparable with the draw positions.
			camera.unproject(touchPos);
			touchPos.x = touchPos.x/xScale;
			touchPos.y = touchPos.y/yScale;
			//Check which action to take if button is pressed
			//Game running
			if (start && iRight==0 && iWrong==0) {
				//Check which tile has been touched (if)
				index=0;
				for (row = 0; row < 6; row++) {
					for (col = 0; col < 6; col++) {
						imScale=0.4f;
						width=200;
						height=200;
						// The box is 200*0.4 = 80 units, matching the drawn sprite; tile 0 spans x
						// 70 to 150. Boxes are 100 apart horizontally and 150 vertically, so they
						// never overlap.
						posX=(110+100*row)-width*imScale/2;
						posY=(850-150*col)-height*imScale*scrScale/2;
						endX=posX+width*imScale;
						endY=posY+height*imScale*scrScale;
						if (touchPos.x>posX && touchPos.x<endX && touchPos.y>posY && touchPos.y<endY) {
							touchedTile=index;
						}
						index++;
					}
				}
			} else {
				touchedTile=-1;
			}
			
			//Buttons
			//Back button to the menu
			imScale=0.3f;
			width=234;
			height=170;
			// This box matches the arrow drawn at (50, 1100) with scale 0.3.
			posX=50-width*imScale/2;
			posY=1100-height*imScale*scrScale/2;
			endX=posX+width*imScale;
			endY=posY+height*imScale*scrScale;
			if (touchPos.x>posX && touchPos.x<endX && touchPos.y>posY && touchPos.y<endY) {
				button=11;
			}
			//Start screen button
			if (!start) {
				imScale = 0.6f;
				width=512;
				height=512;
				posX=360-width*imScale/2;
				posY=650-height*imScale*scrScale/2;
				endX=posX+width*imScale;
				endY=posY+height*imScale*scrScale;
				if (iRight==0 && iWrong==0 && touchPos.x>posX && touchPos.x<endX && touchPos.y>posY && touchPos.y<endY) {
					button=12;
				}
			}
		}else{	//Touch released
			// Actions use the button or tile held on the last touched frame; returning after the
			// screen change keeps this disposed screen from drawing again.
			if (button==11) { //Return button
				dispose();
				game.setScreen(new Icons(game));
				return;
			}else if (button==12) { //Start button
				start=true;
			}
			//Tile selection
			else if (touchedTile>-1) {
				// Storing the slot makes matching compare pictures rather than positions.
				pickedTiles[pickedCount]=tileToPicture[touchedTile];
				pickedCount++;
				pairPickCount++;
				// Only found pairs remain in pickedTiles when a pair starts, so a hit here means
				// the picture was already found: the pick is dropped and 2 points are lost,
				// floored at 0.
				if (pairPickCount==1) { //Can't pick twice the same (check if)
					firstTile=touchedTile;
					index=0;
					for (row=0; row<pickedCount-1; row++) {
						if (pickedTiles[row]==pickedTiles[pickedCount-1]) {
							index=1;
						}
					}
					//If one of the selected tiles is picked again
					if (index==1) {
						pairPickCount=0;
						pickedCount--;
						iWrong=1;
						if (soundSetting==0) {
							error.play();
						}
						iScore-=2;
						if (iScore<0) { iScore=0; }
					}
				}
				if (pairPickCount==2) {
					//If pressed in the same tile is not worth
					if (touchedTile==firstTile) {
						pairPickCount=1;
						pickedCount--;
					}else {
						//If the two tiles have the same image you succeeded
						if (pickedTiles[pickedCount-1]==pickedTiles[pickedCount-2]) {
							if (soundSetting==0) {
								success.play();
							}
							iScore++;
							iRight=1;
							pairPickCount=0;
							newTap();
						}else {
							iWrong=1;
							if (soundSetting==0) {
								error.play();
							}
							iScore-=2;
							if (iScore<0) { iScore=0; }
							pairPickCount=0;
							pickedCount-=2;
						}
					}
				}
				// Each found pair leaves two entries, so 36 entries means all 18 pictures were
				// found.
				if (pickedCount>35) {
					end=true;
				}
			}
			//Reset
			button=0;
			touchedTile=-1;
		}
		
		//BUTTON API
		//Back button on PC
		if(Gdx.input.isKeyPressed(Input.Keys.B) ) {
			dispose();
			game.setScreen(new Icons(game));
			return;
		}
		//Android back button
		if(Gdx.input.isKeyPressed(Input.Keys.BACK) ) {
			dispose();
			game.setScreen(new Icons(game));
			return;
		}
		//Show the score when the game is over
		if (end) {
			// Resources are released before the final iScore goes to the Score screen.
			dispose();
			game.setScreen(new Score(game,iScore,15));
		}
	}
	
	@Override
	public void dispose () {
		textureButtons.dispose();
		textureStart.dispose();
		textureSuccess.dispose();
		textureWrong.dispose();
		textureMemory.dispose();
		error.dispose();
		success.dispose();
	}

	@Override
	public void resize (int width, int height) {
	}

	@Override
	public void show () {
	}

	@Override
	public void hide () {
	}

	@Override
	public void pause () {
	}

	@Override
	public void resume () {
	}
}
