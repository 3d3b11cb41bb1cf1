/*
 * Shows the instructions for the arrow-direction game. Each frame, render clears the screen to
 * blue and draws a game picture, a title, a wrapped how-to paragraph, a skills line and two
 * arrows, all placed on a 720 by 1200 reference layout scaled to the real window. After drawing,
 * it reads touch and keys: a touch is sorted while it is held and acted on in the first frame
 * after release. The screen then disposes both textures and hands control to the menu or the game.
 * Each switch ends render so nothing draws with the disposed textures.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class DirectionIns implements Screen {
	final JalneTorGame game;
    /**
     * Scratch values for drawing and hit testing; posX, posY, width, height and imageScale are all
     * set again before each use, so no value carries over between steps.
     */
    float xRes,yRes,xScale,yScale,scrScale, posX, posY, width, height, imageScale, maxX, maxY;
    /**
     * icButton is 0 when no press is pending, 1 for a press on the back arrow and 2 for a press
     * anywhere else; it lasts across frames so the release frame knows what was pressed.
     */
    int icButton, index;
    GlyphLayout text;
    Color colorWhite;
    Vector3 touchPos;
    Texture textureGame, textureButtons;
    TextureRegion tmpImage, arrowImage, arrowImage2;
    OrthographicCamera camera;
    String description, skillsText;



	public DirectionIns(final JalneTorGame gam) {
        game=gam;
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // Maps the reference layout to the window, e.g. 1080 by 1920 gives xScale 1.5 and yScale
        // 1.6.
        xScale = xRes/720;
        yScale = yRes/1200;
        // Heights are scaled by yScale*scrScale, which uncapped equals xRes/720, the same as
        // width, so images keep their shape; 1080 by 1920 gives 0.5625/0.6 = 0.9375, and wide
        // screens stop at 1.4.
        scrScale = xRes/yRes/0.6f;
        if (scrScale > 1.4f){
        	scrScale = 1.4f;
        }
        icButton = 0;
        colorWhite = new Color(1,1,1,1);
        // Catching the Android back key stops it closing the app, so render can send it to the
        // menu.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();
        textureGame = new Texture(Gdx.files.internal("data/games.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpImage = new TextureRegion(textureGame, 768, 256, 256, 256);
		// The second arrow uses the same source rectangle mirrored left to right, so the two
		// arrows point opposite ways.
		arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
		arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
		arrowImage2.flip(true, false);
        
        camera = new OrthographicCamera();
        // With the origin at the bottom left and y growing upward, camera units equal window
        // pixels.
        camera.setToOrtho(false, xRes, yRes);                          
        
        description = "Tap the button indicating the direction of the arrow as quickly you can.";
        skillsText = "Speed and mental flexibility.";
        
	}


	@Override
	public void render(float delta){
    	Gdx.gl.glClearColor(0.3f, 0.3f, 1, 1);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		
		imageScale = 0.6f;
		posX = 100;
		posY = 960;
		width = 256;
		height = 256;
		// The region is centred on (posX, posY) by subtracting half its scaled size; on 1080 by
		// 1920 it is 230.4 pixels square with its left edge at 150 - 115.2 = 34.8.
		game.batch.draw(tmpImage, posX*xScale-width*imageScale*xScale/2, posY*yScale-height*imageScale*scrScale*yScale/2, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale,1,1,0);
		
		imageScale = 0.2f;
		posX = 30;
		posY = 1150;
		width = 234;
		height = 170;
		game.batch.draw(arrowImage, posX*xScale-width*imageScale*xScale/2, posY*yScale-height*imageScale*scrScale*yScale/2, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale,1,1,0);
		
		// The scale is set on game.font before each text block, and the last scale stays on the
		// font after render.
		game.font.getData().setScale(0.8f*xScale,0.8f*yScale*scrScale);
		game.font.setColor(1, 1, 1, 1);
		game.font.draw(game.batch,"Changing Directions", 200*xScale, 1000*yScale);
		
		game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch,"How To", 50*xScale, 780*yScale);
		game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
		// Wraps at 620 reference units and colours the text with the layout's colour, not the font
		// colour; the given y is the top of the block.
		text = new GlyphLayout( game.font, description, colorWhite, 620*xScale, Align.topLeft, true );
		game.font.draw( game.batch, text, 50*xScale, 680*yScale);
		
		game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch,"Skills", 50*xScale, 450*yScale);
		game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
		text = new GlyphLayout( game.font, skillsText, colorWhite, 620*xScale, Align.topLeft, true );
		game.font.draw( game.batch, text, 50*xScale, 350*yScale);
		
		imageScale = 0.5f;
		posX = 620;
		posY = 150;
		width = 234;
		height = 170;
		game.batch.draw(arrowImage2, posX*xScale-width*imageScale*xScale/2, posY*yScale-height*imageScale*scrScale*yScale/2, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale,1,1,0);
		
		game.batch.end();
        
        // A touch on the small back arrow returns to the menu, any other touch starts the game (on release).
        if(Gdx.input.isTouched()){
			// unproject turns window pixels, where y grows downward, into camera units with y
			// growing upward; dividing by the scales gives reference units.
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos);
			touchPos.x = touchPos.x/xScale;
			touchPos.y = touchPos.y/yScale;
			imageScale = 0.2f;
			width = 234;
			height = 170;
			// This box matches the small arrow drawn at (30, 1150): x runs from 6.6 to 53.4 and y
			// is 1150 ± 17*scrScale.
			posX = 30 - width*imageScale/2;
			posY = 1150 - height*imageScale*scrScale/2;
			maxX = posX + width*imageScale;
			maxY = posY + height*imageScale*scrScale;
			if (touchPos.x > posX && touchPos.x < maxX && touchPos.y > posY && touchPos.y < maxY){
				icButton = 1;
			} else {
				icButton = 2;
			}
		} else {
			// This runs only in the first frame without a touch after a press, so the screen
			// changes when the finger lifts.
			if (icButton == 1){
				dispose();
				game.setScreen(new Icons(game));
				return;
			} else if (icButton == 2){
				dispose();
				game.setScreen(new Direction(game));
				return;
			}
			icButton = 0;
		}
		
		// A keyboard B press acts like the back arrow.
		if(Gdx.input.isKeyPressed(Input.Keys.B)){
			dispose();
			game.setScreen(new Icons(game));
			return;
		}
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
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
		// Both textures are created in the constructor, and render calls this before every screen
		// switch.
		textureGame.dispose();
		textureButtons.dispose();
		
	}

}
