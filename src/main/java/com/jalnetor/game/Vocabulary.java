/*
 * Runs a timed word-ordering quiz. Each round shows a prompt from one six-field row of a CSV file
 * and four word buttons in shuffled order, and the player must tap the words in their stored
 * order. The constructor loads the rows, assets and layout scales, then calls newStructure for the
 * first round. render draws every frame, counts down the clock, remembers which button is under
 * the finger while the screen is touched, and acts on it when the touch ends. A finished round
 * raises the score, and after a few feedback frames newStructure picks the next row; leaving by
 * arrow, key or timeout disposes the assets and switches screen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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

/**
 * Only the constructor, render and dispose do work; the other Screen callbacks are empty.
 */
public class Vocabulary implements Screen {

	/**
	 * start stays false until the start image is tapped and released; until then the answer
	 * buttons are neither drawn nor hit-tested and the clock does not run. end is set when the
	 * clock reaches zero.
	 */
	boolean start=false,end=false;

	final JalneTorGame game;
	Preferences preferences;
	int soundSetting;
	/**
	 * Layout uses a 720 by 1200 design space, multiplied by scaleX and scaleY when drawn; vertical
	 * sizes are also multiplied by screenScale, so shapes grow taller on wider screens.
	 */
	float screenWidth, screenHeight, scaleX, scaleY, screenScale;

	/**
	 * Scratch fields, overwritten by every draw and hit test in render and by ovalo.
	 */
	float drawX, drawY, shapeWidth, shapeHeight, topEdge, rightEdge, textShift, imageScale;

	String words[], currentRow[], answerText;
	/**
	 * selectedButton codes: 0 none, 1 to 4 answer buttons, 11 back arrow, 12 start image. i is
	 * shared as loop counter and as the picked row index.
	 */
	int i, numQues, validRows, randomWordOptions[], counter=0, iUsed[], wordIndex=0, selectedButton, selectedButton2, duplicateFound, score;
	GlyphLayout text;
	Color colorBackground, colorButtons, colorBlue, colorPurple, colorWhite;

	int timeLeft;
	float elapsed;
	/**
	 * Frame counters for the tick and cross images; 0 means hidden.
	 */
	int showRight=0, showWrong=0;

	Vector3 touchPos;

	Sound error, success;
	Texture textureButtons, textureSuccess, textureWrong;
	TextureRegion arrowImage, clockImage, heartImage, rightImage, wrongImage;

	Texture textureStart;
	TextureRegion startImage;

	OrthographicCamera camera;
	
	
	public Vocabulary(final JalneTorGame gam) {
		this.game = gam;

		preferences = Gdx.app.getPreferences("com.fample.myData");
		// Sounds play only when this value is 0, which getInteger also returns when the key is
		// absent.
		soundSetting = preferences.getInteger("sound");
		
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		scaleX = screenWidth / 720.0f;
		scaleY = screenHeight / 1200.0f;
		// Example: 1080 by 1920 gives scaleX 1.5, scaleY 1.6 and screenScale 0.5625 / 0.6 =
		// 0.9375; any aspect above 0.84 is held at 1.4.
		screenScale = screenWidth / screenHeight / 0.6f;
		if(screenScale>1.4f) screenScale = 1.4f;
		

		FileHandle file= Gdx.files.internal("data/vocabu-fun.csv");
		// Rows are split on carriage returns; only rows with exactly six comma fields count, but
		// the others stay in words and are rejected when picked.
		words = file.readString().split("\r");
		for (i=0;i<words.length;i++) if (words[i].split(",").length ==6) validRows++;

		randomWordOptions = new int[4];
				
		numQues=0;
		answerText="";
		wordIndex=0;

		// One flag per row index, set to 1 once that row has been asked.
		iUsed = new int[1000];
		for (i=0;i<1000;i++)
		{
			iUsed[i]=0;
		}
		
		// Picks the first round, leaving numQues at 1.
		newStructure();
		
		selectedButton = 0;
		selectedButton2=-1;
		score=0;
		
		text = new GlyphLayout();
		colorBackground = new Color(0,0,0.8f,1);
		colorButtons = new Color(1,0.3f,0.3f,1);
		colorBlue = new Color(0, 0.4f, 1, 1);
		colorPurple = new Color(0.5f, 0, 1, 1);
		colorWhite = new Color(1,1,1,1);
		
		timeLeft = 120;
		elapsed = 0;
		showRight=0;
		showWrong=0;
		
		// Keeps the Android back key from closing the app, so render can handle it.
		Gdx.input.setCatchBackKey(true);
		touchPos = new Vector3();


		error = Gdx.audio.newSound(Gdx.files.internal("data/error.wav"));
		success = Gdx.audio.newSound(Gdx.files.internal("data/success1.mp3"));
		
		textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
		textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textureSuccess = new Texture(Gdx.files.internal("data/success.png"));
		textureSuccess.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		textureWrong = new Texture(Gdx.files.internal("data/wrong.png"));
		textureWrong.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
		clockImage = new TextureRegion(textureButtons, 0, 200, 194, 194);
		heartImage = new TextureRegion(textureButtons, 242, 0, 218, 200);
		// Both the tick and the cross are cut from textureWrong.
		rightImage = new TextureRegion(textureWrong, 0, 0, 256, 248);
		wrongImage = new TextureRegion(textureWrong, 0, 310, 256, 260);
		
		textureStart = new Texture(Gdx.files.internal("data/start2.png"));
		textureStart.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		startImage = new TextureRegion(textureStart, 0,0, 512, 512);

		camera = new OrthographicCamera();
		// Camera in pixels with the origin at the bottom left and y pointing up.
		camera.setToOrtho(false, screenWidth, screenHeight);
	}
	
	
	/**
	 * Sets currentRow and randomWordOptions, which render reads every frame, so it must run before
	 * the first render.
	 */
	public void newStructure() {

		// Counts rounds. After validRows-1 rounds, all used-flags are cleared so rows can be
		// picked again; validRows counts only the six-field rows, the ones that can be picked.
		numQues++;

		if(numQues == validRows-1){
			numQues=0;

			for (i=0;i<1000;i++){
				iUsed[i]=0;
			}
		}  

		counter=0;

		// Pick an unused row with six columns
		while(counter==0) {

			// Draws row indices at random until one is unused and has six fields; the file needs
			// at least one such row for this loop to end, and more draws are rejected as rows get
			// used.
			i = MathUtils.random(0,words.length-1);

			currentRow = words[i].split(",");


			if (iUsed[i] == 0 && currentRow.length ==6) {


				counter = 1;

				iUsed[i] = 1;



			}
		}

		// Shuffle the order of the four options
		counter=0;
		// Any value already taken is redrawn, so the array ends as an arrangement of 0 to 3. Entry
		// k is the word position shown on button k+1: {2,0,3,1} puts the first word, field 2, on
		// button 2.
		while(counter<4) {

			randomWordOptions[counter] = MathUtils.random(0,3);

			duplicateFound = 0;
			for (i = 0; i < counter; i++) {
				if (randomWordOptions[counter] == randomWordOptions[i]) {
					duplicateFound = 1;
				}
			}

			if (duplicateFound == 0) {
				counter++;
			}
		}
	}

	// Draws an oval
	public void ovalo(float x1, float y1, float xLong, float yLong, Color color, int filled){


		// Builds a pill shape from two end circles joined by a rectangle, and must run between
		// begin(Filled) and end. When filled is 0, the inside is painted over in colorBackground,
		// leaving a border of borderSize.
		float borderSize=5;


		// Example ovalo(100,130,150,120): circles of radius 60 centred at x 85 and 115, and a
		// rectangle from x 85, 30 wide, so the pill spans 25 to 175.
		drawX = x1 - xLong/2 + yLong/2;
		drawY = y1;
		shapeWidth = yLong/2;
		game.triangulos.setColor(color);
		game.triangulos.circle(drawX * scaleX, drawY * scaleY, shapeWidth * scaleY * screenScale);
		if(filled==0) {
			game.triangulos.setColor(colorBackground);
			game.triangulos.circle(drawX * scaleX, drawY * scaleY, (shapeWidth - borderSize) * scaleY * screenScale);
		}

		drawX = x1 + xLong/2 - yLong/2;
		drawY = y1;
		shapeWidth = yLong/2;
		game.triangulos.setColor(color);
		game.triangulos.circle(drawX * scaleX, drawY * scaleY, shapeWidth * scaleY * screenScale);
		if(filled==0) {
			game.triangulos.setColor(colorBackground);
			game.triangulos.circle(drawX * scaleX, drawY * scaleY, (shapeWidth - borderSize) * scaleY * screenScale);
		}

		drawX = x1 - xLong/2 + yLong/2;
		drawY = y1;
		shapeWidth = xLong - yLong;
		shapeHeight = yLong;
		game.triangulos.setColor(color);
		game.triangulos.rect(drawX * scaleX, (drawY-shapeHeight*screenScale/2) * scaleY, shapeWidth * scaleX, shapeHeight * scaleY * screenScale);
		if(filled==0) {
			game.triangulos.setColor(colorBackground);
			game.triangulos.rect(drawX * scaleX, (drawY - (shapeHeight * screenScale / 2 - (screenScale * borderSize))) * scaleY, shapeWidth * scaleX, (shapeHeight - borderSize * 2) * scaleY * screenScale);
		}

	}
	
	@Override
	public void render (float delta) {

		if(start) {
			// One second of accumulated frame time takes one off timeLeft. elapsed is reduced by 1,
			// so the part of a frame beyond the second counts towards the next one.
			elapsed += Gdx.graphics.getDeltaTime();
			if (elapsed > 1) {
				elapsed = elapsed - 1;
				timeLeft--;
				if (timeLeft < 1) {
					timeLeft = 0;
					// Reaching zero sets end, which at the end of this frame switches to the Score
					// screen, unless the back arrow or a key leaves first.
					end = true;
				}

			}
		}
		
		// White background; the coloured bars are drawn over it.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();

		game.batch.setProjectionMatrix(camera.combined);
		game.triangulos.setProjectionMatrix(camera.combined);

		game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
			// Top bar centred on y 1100, holding the arrow, clock, time and score.
			shapeWidth = 720; shapeHeight = 100; drawX = 0; drawY = 1100-shapeHeight*screenScale/2;
			game.triangulos.setColor(colorBackground);
			game.triangulos.rect(drawX*scaleX,drawY*scaleY,shapeWidth*scaleX,shapeHeight*scaleY*screenScale);

			if(start) {


			shapeWidth = 720;
			shapeHeight = 250;
			drawX = 0;
			drawY = 100 - shapeHeight * screenScale / 2;
			game.triangulos.setColor(colorBackground);
			game.triangulos.rect(drawX * scaleX, drawY * scaleY, shapeWidth * scaleX, shapeHeight * scaleY * screenScale);
			
			// selectedButton is set while the finger is down, so the pressed button shows purple
			// until release.
			if(selectedButton==1) ovalo(100,130,150,120,colorPurple,1);
			else ovalo(100,130,150,120,colorBlue,1);
			
			if(selectedButton==2) ovalo(273,130,150,120,colorPurple,1);
			else ovalo(273,130,150,120,colorBlue,1);
			
			if(selectedButton==3) ovalo(447,130,150,120,colorPurple,1);
			else ovalo(447,130,150,120,colorBlue,1);
			
			if(selectedButton==4) ovalo(620,130,150,120,colorPurple,1);
			else ovalo(620,130,150,120,colorBlue,1);
			
			}
		game.triangulos.end();

		game.batch.begin();
		
		if(start) {

			textShift = 20;
			drawX = -200;
			drawY = 130;
			game.font.getData().setScale(0.8f * scaleX, 0.8f * scaleY*screenScale);

			// Each word is laid out 600 wide and centred, so its centre is drawX + 300: -200, -27,
			// 147 and 320 give 100, 273, 447 and 620, the button centres.
			text.setText(game.font, currentRow[randomWordOptions[0] + 2], colorWhite, 600 * scaleX, Align.center, true);
			game.font.draw(game.batch, text, drawX * scaleX, (drawY + textShift * screenScale) * scaleY);

			textShift = 20;
			drawX = -27;
			drawY = 130;
			game.font.getData().setScale(0.8f * scaleX, 0.8f * scaleY*screenScale);
			text.setText(game.font, currentRow[randomWordOptions[1] + 2], colorWhite, 600 * scaleX, Align.center, true);
			game.font.draw(game.batch, text, drawX * scaleX, (drawY + textShift * screenScale) * scaleY);

			textShift = 20;
			drawX = 147;
			drawY = 130;
			game.font.getData().setScale(0.8f * scaleX, 0.8f * scaleY*screenScale);
			text.setText(game.font, currentRow[randomWordOptions[2] + 2], colorWhite, 600 * scaleX, Align.center, true);
			game.font.draw(game.batch, text, drawX * scaleX, (drawY + textShift * screenScale) * scaleY);
			
			textShift = 20;
			drawX = 320;
			drawY = 130;
			game.font.getData().setScale(0.8f * scaleX, 0.8f * scaleY*screenScale);
			text.setText(game.font, currentRow[randomWordOptions[3] + 2], colorWhite, 600 * scaleX, Align.center, true);
			game.font.draw(game.batch, text, drawX * scaleX, (drawY + textShift * screenScale) * scaleY);


			textShift = 25;
			drawX = 60;
			drawY = 900;
			game.font.getData().setScale(0.6f * scaleX, 0.6f * scaleY*screenScale);
			// Field 0 is the prompt, centred on x 360.
			text.setText(game.font, currentRow[0], colorPurple, 600 * scaleX, Align.center, true);
			game.font.draw(game.batch, text, drawX * scaleX, (drawY + textShift * screenScale) * scaleY);


			textShift = 25;
			drawX = 60;
			drawY = 500;
			game.font.getData().setScale(0.9f * scaleX, 0.9f * scaleY*screenScale);
			// Correct words so far, joined with no separator.
			text.setText(game.font, answerText, colorPurple, 600 * scaleX, Align.center, true);
			game.font.draw(game.batch, text, drawX * scaleX, (drawY + textShift * screenScale) * scaleY);



		}
		imageScale = 0.3f; drawX = 50; drawY = 1100;	shapeWidth = 234; shapeHeight = 170;
		// Subtracting half the scaled size centres each image on (drawX, drawY).
		game.batch.draw(arrowImage, drawX * scaleX-shapeWidth * imageScale * scaleX/2, drawY * scaleY-shapeHeight * imageScale * screenScale * scaleY/2,
				0, 0, shapeWidth * imageScale * scaleX, shapeHeight * imageScale * screenScale * scaleY, 1, 1, 0);

		imageScale=0.4f; drawX = 200; drawY = 1100;	shapeWidth = 194; shapeHeight = 194;
		game.batch.draw(clockImage, drawX * scaleX-shapeWidth * imageScale * scaleX/2, drawY * scaleY-shapeHeight * imageScale * screenScale * scaleY/2,
				0, 0, shapeWidth * imageScale * scaleX, shapeHeight * imageScale * screenScale * scaleY, 1, 1, 0);

		textShift = 35;
		drawX = 260;
		drawY = 1100;
		game.font.getData().setScale(1.4f * scaleX, 1.4f * scaleY*screenScale);
		game.font.setColor(1, 1, 1, 1);
		game.font.draw(game.batch,timeLeft+"",drawX*scaleX,(drawY+textShift * screenScale)*scaleY);


		imageScale=0.33f; drawX = 520; drawY = 1100;	shapeWidth = 218; shapeHeight = 200;
		game.batch.draw(heartImage, drawX * scaleX-shapeWidth * imageScale * scaleX/2, drawY * scaleY-shapeHeight * imageScale * screenScale * scaleY/2,
				0, 0, shapeWidth * imageScale * scaleX, shapeHeight * imageScale * screenScale * scaleY, 1, 1, 0);

		textShift = 33;
		drawX = 580;
		drawY = 1100;
		game.font.getData().setScale(1.4f * scaleX, 1.4f * scaleY*screenScale);
		game.font.setColor(1, 1, 1, 1);
		game.font.draw(game.batch,score+"",drawX*scaleX, (drawY+textShift * screenScale) * scaleY);
		
		// Set to 1 when a round is finished and raised once a frame. After it passes 10,
		// newStructure loads the next row; meanwhile answer releases are ignored.
		if(showRight>0) {
			showRight++;
			if(showRight>10) {
				showRight=0;
				newStructure();
			}
			imageScale=0.6f; drawX = 360; drawY = 550;	shapeWidth = 256; shapeHeight = 248;
			game.batch.draw(rightImage, drawX * scaleX-shapeWidth * imageScale * scaleX/2, drawY * scaleY-shapeHeight * imageScale * screenScale * scaleY/2,
					0, 0, shapeWidth * imageScale * scaleX, shapeHeight * imageScale * screenScale * scaleY, 1, 1, 0);
			
		}
		
		// Counts the same way but neither blocks input nor changes the row.
		if(showWrong>0) {
			showWrong++;
			if(showWrong>10) {
				showWrong=0;
			}
		
			imageScale=0.6f; drawX = 360; drawY = 550;	shapeWidth = 256; shapeHeight = 260;
			game.batch.draw(wrongImage, drawX * scaleX-shapeWidth * imageScale * scaleX/2, drawY * scaleY-shapeHeight * imageScale * screenScale * scaleY/2,
					0, 0, shapeWidth * imageScale * scaleX, shapeHeight * imageScale * screenScale * scaleY, 1, 1, 0);
		
		}

		if(!start) {
			imageScale=0.6f; drawX = 360; drawY = 650;	shapeWidth = 512; shapeHeight = 512;
			game.batch.draw(startImage, drawX * scaleX-shapeWidth * imageScale * scaleX/2, drawY * scaleY-shapeHeight * imageScale * screenScale * scaleY/2,
					0, 0, shapeWidth * imageScale * scaleX, shapeHeight * imageScale * screenScale * scaleY, 1, 1, 0);
			
		}
		

		game.batch.end();

		
		// While touched, only the button under the finger is recorded. The else branch acts on the
		// first untouched frame, then clears the choice, so each release acts once.
		if (Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// unproject turns y-down screen pixels into the camera's y-up pixels; dividing by the
			// scales gives design units.
			camera.unproject(touchPos);
			touchPos.x = touchPos.x / scaleX;
			touchPos.y = touchPos.y / scaleY;

			if(start) {
			// Hit box 150 wide and 120*screenScale tall, centred like the oval: at screenScale 1,
			// button 1 covers x 25 to 175 and y 70 to 190.
			imageScale=1; shapeWidth = 150; shapeHeight = 120; drawX = 100-shapeWidth*imageScale/2; drawY = 130-shapeHeight*imageScale*screenScale/2; rightEdge = drawX + shapeWidth * imageScale; topEdge = drawY + shapeHeight * imageScale*screenScale;
			if (touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y < topEdge) {
				selectedButton = 1;
			}

			imageScale=1; shapeWidth = 150; shapeHeight = 120; drawX = 273-shapeWidth*imageScale/2; drawY = 130-shapeHeight*imageScale*screenScale/2; rightEdge = drawX + shapeWidth * imageScale; topEdge = drawY + shapeHeight * imageScale*screenScale;
			if (touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y < topEdge) {
				selectedButton = 2;
			}

			imageScale=1; shapeWidth = 150; shapeHeight = 120; drawX = 447-shapeWidth*imageScale/2; drawY = 130-shapeHeight*imageScale*screenScale/2; rightEdge = drawX + shapeWidth * imageScale; topEdge = drawY + shapeHeight * imageScale*screenScale;
			if (touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y < topEdge) {
				selectedButton = 3;
			}

			imageScale=1; shapeWidth = 150; shapeHeight = 120; drawX = 620-shapeWidth*imageScale/2; drawY = 130-shapeHeight*imageScale*screenScale/2; rightEdge = drawX + shapeWidth * imageScale; topEdge = drawY + shapeHeight * imageScale*screenScale;
			if (touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y < topEdge) {
				selectedButton = 4;
			}
			}
			
			
			// The back arrow is tested whether or not the game has started.
			imageScale=0.3f; shapeWidth = 234; shapeHeight = 170; drawX = 50-shapeWidth*imageScale/2; drawY = 1100-shapeHeight*imageScale*screenScale/2; rightEdge = drawX + shapeWidth * imageScale; topEdge = drawY + shapeHeight * imageScale*screenScale;
			if (touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y < topEdge) {
				selectedButton = 11;
			}
			
			if(!start) {
				imageScale=0.6f; shapeWidth = 512; shapeHeight = 512; drawX = 360-shapeWidth*imageScale/2; drawY = 650-shapeHeight*imageScale*screenScale/2; rightEdge = drawX + shapeWidth * imageScale; topEdge = drawY + shapeHeight * imageScale*screenScale;
				if (touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y < topEdge) {
					selectedButton = 12;
				}
				
			}
			
			

		}  else {

		    if(selectedButton==11) {
		    	// Returning right after dispose keeps the rest of the frame from drawing with
		    	// freed textures.
		    	dispose();
		    	game.setScreen(new Icons(game));
		    	return;
		    } else if(selectedButton==12) {
		    	// The clock starts counting on the next frame.
		    	start=true;
		    	
		    } else if(selectedButton < 5 && selectedButton >0 && showRight == 0) {// if a button is pressed and released

				// wordIndex is the position of the next word expected, 0 to 3. The chosen button's word is
				// compared with the expected word by text. So two identical words in a row count
				// as the same answer.
				if(currentRow[wordIndex+2].equals(currentRow[randomWordOptions[selectedButton-1]+2])) {
					answerText = answerText + currentRow[wordIndex+2];
					wordIndex++;
				} else {
					showWrong=1;
					// Sounds play only when soundSetting is 0.
					if(soundSetting == 0)
						error.play();
					// A wrong tap costs a point, but the score never goes below 0.
					score--;
					if(score<0)
						score=0;
				}
				// True after the fourth correct word; the next row is picked later by the
				// showRight counter.
				if(wordIndex > 3) {
					showRight=1;
					if(soundSetting == 0)
						success.play();
					score++;
					wordIndex=0;
					answerText="";
				}

			}

			selectedButton = 0;
			selectedButton2=-1;
		}


        // The B key and the back key both leave to the Icons screen.
        if (Gdx.input.isKeyPressed(Keys.B)) {
		  dispose();
		  game.setScreen(new Icons(game));  
		  return;
		}
		
		if(Gdx.input.isKeyPressed(Keys.BACK)) {
			dispose();
			game.setScreen(new Icons(game));
			return;
		}

		if(end) {
			dispose();
			// Hands the final score to the Score screen. This is the last step of render, so no
			// return is needed.
			game.setScreen(new Score(game,score,18));
		}

		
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

	@Override
	public void dispose () {
		// Frees every texture and sound loaded in the constructor; each exit path calls this
		// before setScreen.
		textureButtons.dispose();
		textureStart.dispose();
		textureSuccess.dispose();
		textureWrong.dispose();

		error.dispose();
		success.dispose();
		
	}
}
