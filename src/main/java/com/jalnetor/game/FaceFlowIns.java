/*
 * Shows the instructions for the face-memory game on a yellow background, using a 720 by 1200
 * reference layout scaled to the window. Render draws the game picture, a blue-tinted back arrow
 * and forward arrow, and blue title and wrapped text. It then reads input: a press is sorted as
 * back arrow or elsewhere while held, and the first frame after release disposes the textures and
 * opens the menu or the game. The B and Android back keys also lead to the menu. Each switch ends
 * render.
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

public class FaceFlowIns implements Screen {
	final JalneTorGame game;
    /**
     * posX, posY, width, height and imageScale are reused by every draw and by the hit test; each
     * use sets them again first.
     */
    float xRes,yRes,xScale,yScale,scrScale, posX, posY, width, height, imageScale, maxX, maxY;
    /**
     * icButton keeps the last press across frames: 1 for the back arrow, 2 for elsewhere, 0 for
     * none pending.
     */
    int icButton, index;
    GlyphLayout text;
    Color colorBlue;
    Vector3 touchPos;
    Texture textureGame, textureButtons;
    TextureRegion tmpImage, arrowImage, arrowImage2;
    OrthographicCamera camera;
    String description, skillsText;



	public FaceFlowIns(final JalneTorGame gam) {
        game=gam;
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes/720;
        yScale = yRes/1200;
        // Uncapped, yScale*scrScale equals xRes/720, matching the width scale; e.g. 720 by 1280
        // gives 0.5625/0.6 = 0.9375, and the cap at 1.4 keeps wide windows from stretching heights
        // further.
        scrScale = xRes/yRes/0.6f;
        if (scrScale > 1.4f){
        	scrScale = 1.4f;
        }
        icButton = 0;
        // The one blue is used to tint both arrows and to colour the wrapped text layouts.
        colorBlue = new Color(0,0,1,1);
        // Keeps the Android back key inside the app so render can map it to the menu.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();
        textureGame = new Texture(Gdx.files.internal("data/games2.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The picture comes from another part of a different sheet than the arrows; the mirrored
        // copy of the arrow gives a right-pointing version.
        tmpImage = new TextureRegion(textureGame, 512, 256, 256, 256);
		arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
		arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
		arrowImage2.flip(true, false);
        
        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);                          
        
        description = "Determine if you have seen the face previously, as quickly as possible.";
        skillsText = "Visual memory.";
        
	}


	@Override
	public void render(float delta){
    	Gdx.gl.glClearColor(1, 1, 0, 1);
    	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    	camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		
		// The batch tint is set to white first so the picture draws in its own colours before the
		// arrows are tinted.
		game.batch.setColor(1, 1, 1, 1);
		imageScale = 0.6f;
		posX = 100;
		posY = 960;
		width = 256;
		height = 256;
		// The picture is centred on (posX, posY); on 720 by 1280 it is 153.6 pixels square, so its
		// left edge is at 100 - 76.8 = 23.3.
		game.batch.draw(tmpImage, posX*xScale-width*imageScale*xScale/2, posY*yScale-height*imageScale*scrScale*yScale/2, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale,1,1,0);
		// The batch colour multiplies the arrow texture, so the arrows draw in blue.
		game.batch.setColor(colorBlue);
		imageScale = 0.2f;
		posX = 30;
		posY = 1150;
		width = 234;
		height = 170;
		game.batch.draw(arrowImage, posX*xScale-width*imageScale*xScale/2, posY*yScale-height*imageScale*scrScale*yScale/2, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale,1,1,0);
		
		game.font.getData().setScale(0.8f*xScale,0.8f*yScale*scrScale);
		game.font.setColor(0, 0, 1, 1);
		game.font.draw(game.batch,"Face Flow", 200*xScale, 1000*yScale);
		
		game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch,"How To", 50*xScale, 780*yScale);
		game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
		// Wraps the text within 620 reference units, starting from its top-left corner at the
		// drawn point, in blue whatever the font colour.
		text = new GlyphLayout( game.font, description, colorBlue, 620*xScale, Align.topLeft, true );
		game.font.draw( game.batch, text, 50*xScale, 680*yScale);
		
		game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch,"Skills", 50*xScale, 450*yScale);
		game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
		text = new GlyphLayout( game.font, skillsText, colorBlue, 620*xScale, Align.topLeft, true );
		game.font.draw( game.batch, text, 50*xScale, 350*yScale);
		
		imageScale = 0.5f;
		posX = 620;
		posY = 150;
		width = 234;
		height = 170;
		game.batch.draw(arrowImage2, posX*xScale-width*imageScale*xScale/2, posY*yScale-height*imageScale*scrScale*yScale/2, 0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale,1,1,0);
		// Restores the white tint so the batch is not left blue after this frame.
		game.batch.setColor(1, 1, 1, 1);
		game.batch.end();
        
        // A touch on the small back arrow returns to the menu, any other touch starts the game (on release).
        if(Gdx.input.isTouched()){
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Converts the y-down touch position into y-up camera units, which dividing by the
			// scales turns into reference units.
			camera.unproject(touchPos);
			touchPos.x = touchPos.x/xScale;
			touchPos.y = touchPos.y/yScale;
			imageScale = 0.2f;
			width = 234;
			height = 170;
			// Back-arrow hit box in reference units, matching the drawn position and size; the two
			// must be kept in step.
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
			// Reached only after the finger lifts, so holding a press never switches screens.
			if (icButton == 1){
				dispose();
				game.setScreen(new Icons(game));
				return;
			} else if (icButton == 2){
				dispose();
				game.setScreen(new FaceFlow(game));
				return;
			}
			icButton = 0;
		}
		
		if(Gdx.input.isKeyPressed(Input.Keys.B)){
			dispose();
			game.setScreen(new Icons(game));
			return;
		}
		// The Android back key, caught in the constructor, leads to the menu like the back arrow.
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
		// Releases the two textures loaded in the constructor; render calls this just before each
		// switch.
		textureGame.dispose();
		textureButtons.dispose();
		
	}

}
