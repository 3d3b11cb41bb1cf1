/*
 * Shows the instruction page for the word-pair game. It draws a game icon, a title, "How To" and
 * "Skills" text and two arrow images on a 720x1200 design layout scaled to the real screen, then
 * handles input. Touch state carries across frames in pressedButton: releasing after touching the
 * top-left arrow opens Icons, and releasing after any other touch opens Similar. The B and Back
 * keys go straight to Icons. Both textures load in the constructor and are freed in dispose before
 * every screen switch.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class SimilarIns implements Screen {
	final JalneTorGame game;
	/**
	 * xScale and yScale map design units to pixels, and scrScale stretches vertical sizes by
	 * aspect ratio. posX, posY, imageWidth, imageHeight and imageScale are reused as scratch
	 * values for each item drawn or hit-tested.
	 */
	float xRes, yRes, xScale, yScale, scrScale, posX, posY, imageWidth, imageHeight, imageScale, top, right;
	Texture gameTexture, buttonsTexture;
	TextureRegion arrowImage, arrowImage2, gameImage;
	OrthographicCamera camera;
	/**
	 * 0 means no touch, 1 means a touch on the back arrow, and 2 means a touch anywhere else; the
	 * screen only acts on it once the finger lifts.
	 */
	int pressedButton;
	Color colorWhite;
	GlyphLayout layout;
	Vector3 touchPos;
	int i;
	String instructions, skillsText;
	
	public SimilarIns(final JalneTorGame gam) {
		game = gam;
		
		xRes = Gdx.graphics.getWidth();
		yRes = Gdx.graphics.getHeight();
		xScale = xRes/720;
		yScale = yRes/1200;
		// A 720x1200 screen gives 0.6/0.6 = 1, while 1080x1200 gives 0.9/0.6 = 1.5, which is
		// capped to 1.4. Screens narrower than 0.6 get a value below 1, with no lower bound.
		scrScale = xRes/yRes/0.6f;
		if(scrScale > 1.4f) scrScale = 1.4f;
		

		pressedButton = 0;
		colorWhite = new Color(1, 1, 1, 1);
		// Lets the Back key reach the key check in render instead of leaving the app.
		Gdx.input.setCatchBackKey(true);
		
		touchPos = new Vector3();
		
		gameTexture = new Texture(Gdx.files.internal("data/games2.png"));
		gameTexture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		buttonsTexture = new Texture(Gdx.files.internal("data/buttons.png"));
		buttonsTexture.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		gameImage = new TextureRegion(gameTexture, 0, 256, 256, 256);
		arrowImage = new TextureRegion(buttonsTexture, 0, 0, 234, 170);
		arrowImage2 = new TextureRegion(buttonsTexture, 0, 0, 234, 170);
		// This is the same region as arrowImage, mirrored horizontally, so the bottom-right arrow
		// points the other way.
		arrowImage2.flip(true, false);
		
		camera = new OrthographicCamera();
		camera.setToOrtho(false, xRes, yRes);
		
		instructions = "Determine if the word pair has a similar or opposite meaning, as quickly you can.";
		skillsText = "Reasoning and speed.";

		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0.7f, 1);
	    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	        
	    	camera.update();
	    	game.batch.setProjectionMatrix(camera.combined);
	    	game.batch.begin();
	    	
	    	imageScale = 0.6f;
	    	posX = 100;
	    	posY = 960;
	    	imageWidth = 256;
	    	imageHeight = 256;
	    	// Centres the image on (posX, posY). The icon is 256*0.6 = 153.6 units wide, so its
	    	// left edge sits at 100 - 76.8 = 23.2 design units, then scaled by xScale.
	    	game.batch.draw(gameImage,posX*xScale-imageWidth*imageScale*xScale/2,posY*yScale-imageHeight*imageScale*scrScale*yScale/2,0,0,imageWidth*imageScale*xScale,imageHeight*imageScale*scrScale*yScale,1,1,0); 
	    	imageScale = 0.2f;
	    	posX = 30;
	    	posY = 1150;
	    	imageWidth = 234;
	    	imageHeight = 170;
	    	game.batch.draw(arrowImage,posX*xScale-imageWidth*imageScale*xScale/2,posY*yScale-imageHeight*imageScale*scrScale*yScale/2,0,0,imageWidth*imageScale*xScale,imageHeight*imageScale*scrScale*yScale,1,1,0); 
	    	
	    	/* TEXT PART */
	    	game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
			game.font.setColor(1, 1, 1, 1);
			game.font.draw(game.batch, "Similarities", 200*xScale, 1000*yScale);
			game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
			game.font.setColor(1, 0, 0, 1);
			game.font.draw(game.batch, "How To", 50*xScale, 780*yScale);
			game.font.getData().setScale(0.5f*xScale, 0.5f*yScale*scrScale);
			// Wraps the text at 620 design units from the top-left corner; a new layout is built
			// every frame.
			layout = new GlyphLayout(game.font, instructions, colorWhite, 620*xScale, Align.topLeft, true);
			game.font.draw(game.batch, layout, 50*xScale, 680*yScale);
			game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
			game.font.setColor(1, 0, 0, 1);
			game.font.draw(game.batch, "Skills", 50*xScale, 450*yScale);
			game.font.getData().setScale(0.5f*xScale, 0.5f*yScale*scrScale);
			layout = new GlyphLayout(game.font, skillsText, colorWhite, 620*xScale, Align.topLeft, true);
			game.font.draw(game.batch, layout, 50*xScale, 350*yScale);
			imageScale = 0.5f;
	    	posX = 620;
	    	posY = 150;
	    	imageWidth = 234;
	    	imageHeight = 170;
	    	game.batch.draw(arrowImage2,posX*xScale-imageWidth*imageScale*xScale/2,posY*yScale-imageHeight*imageScale*scrScale*yScale/2,0,0,imageWidth*imageScale*xScale,imageHeight*imageScale*scrScale*yScale,1,1,0); 

		game.batch.end();
		
		/*****************
		 * INPUT
		 *****************/
		if(Gdx.input.isTouched()){
			// unproject turns y-down pixel coordinates into camera space, and dividing by the
			// scales returns design units that match the draw coordinates.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			touchPos.x = touchPos.x / xScale;
			touchPos.y = touchPos.y / yScale;
			imageScale = 0.2f;
			imageWidth = 234;
			imageHeight = 170;
			// With a scale of 0.2 the arrow is 46.8 units wide, so x runs from 7.6 to 54.4. With
			// scrScale 1, y runs from 1133 to 1167.
			posX = 30 - imageWidth*imageScale/2;
			posY = 1150 - imageHeight*imageScale*scrScale/2;
			right = posX + imageWidth*imageScale;
			top = posY + imageHeight*imageScale*scrScale;
			if (touchPos.x > posX && touchPos.x < right && touchPos.y > posY && touchPos.y < top){
				pressedButton = 1;
			}else{
				pressedButton = 2;
			}
		}else{
			if(pressedButton == 1){
				// Frees the textures before switching; the return stops the rest of render from
				// running on the disposed screen.
				dispose();
		        game.setScreen(new Icons(game));
				return;
			}else if(pressedButton == 2){
				dispose();
		        game.setScreen(new Similar(game));
				return;
			}
			pressedButton = 0;
		}
		
		/*****************
		 * KEYS
		 *****************/
		if (Gdx.input.isKeyPressed(Keys.B)){
			dispose();
	        game.setScreen(new Icons(game));
			return;
		}
		
		// This is the final check in render, so the method ends right after the switch.
		if (Gdx.input.isKeyPressed(Keys.BACK)){
			dispose();
	        game.setScreen(new Icons(game));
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
		// Frees only the two textures this screen loaded; the font and batch belong to game.
		gameTexture.dispose();
		buttonsTexture.dispose();
	}
	
}
