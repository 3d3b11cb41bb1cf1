/*
 * Shows the instruction screen for a word-category game: a game picture, a title, "How To" and
 * "Skills" headings with wrapped text, and back and forward arrows, all placed in a 720x1200
 * design space scaled to the real screen. Each render frame draws everything, then polls touch and
 * the B and BACK keys. A touch on the back arrow leads to Icons and any other touch leads to
 * Concepts, but the switch waits for the frame after the finger lifts. The screen disposes its two
 * textures before each switch.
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

public class ConceptsIns implements Screen {

	final JalneTorGame game;

	float xRes;
	float yRes;
	float xScale;
	float yScale;
	float scrScale;
	float imageScale;
	float posX;
	float posY;
	float maxX;
	float maxY;
	float width;
	float height;
	int index;
	String instructionText;
	String categoryText;

	GlyphLayout text;

	int pendingAction;
	Color colorWhite;

	Vector3 touchPos;
	OrthographicCamera camera;
	Texture gamesTexture;
	Texture buttonsTexture;
	TextureRegion backArrow;
	TextureRegion forwardArrow;
	TextureRegion gameImage;

	public ConceptsIns(final JalneTorGame gam){

		this.game = gam;
		
		xRes = Gdx.graphics.getWidth();
		yRes = Gdx.graphics.getHeight();
		// Converts design units to pixels: on a 1080x1800 screen, xScale and yScale are both 1.5.
		xScale = xRes/720;
		yScale = yRes/1200;
		// Compares the screen's aspect ratio to the design ratio of 0.6 (720/1200), and heights
		// are later multiplied by it. A 1080x1800 screen gives 1, while 1200x1200 gives 1.67,
		// which is capped to 1.4. There is no lower bound, so taller screens give values below 1.
		scrScale = (xRes / yRes) / 0.6f;
		if(scrScale > 1.4f) scrScale = 1.4f;
		
		pendingAction = 0;
		colorWhite = new Color(1,1,1,1);
		
		// Keeps the Android back key from leaving the app, so render can read it as Keys.BACK.
		Gdx.input.setCatchBackKey(true); 
		
		touchPos = new Vector3();

		gamesTexture = new Texture(Gdx.files.internal("data/games2.png"));
		gamesTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		buttonsTexture = new Texture(Gdx.files.internal("data/buttons.png"));
		buttonsTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		gameImage  = new TextureRegion(gamesTexture, 0, 512 , 256, 256);

		backArrow  = new TextureRegion(buttonsTexture, 0, 0 , 234, 170);
		// Uses the same atlas region as backArrow, mirrored horizontally, so both arrows share one
		// image.
		forwardArrow  = new TextureRegion(buttonsTexture, 0, 0 , 234, 170); forwardArrow.flip(true, false);

	
		camera = new OrthographicCamera();
		camera.setToOrtho(false, xRes, yRes);

		instructionText = "Select the category that the word fits into as quickly as possible.";
		categoryText = "Verbal concepts.";
		
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.3f, 0.7f, 0.3f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();

		// Each draw centres the region on (posX, posY) by subtracting half its scaled size. The
		// picture is 256*0.6 = 153.6 units wide, so its left edge is at 100-76.8 = 23.2 units.
		imageScale = 0.6f; posX = 100; posY = 960; width = 256; height = 256; 
		game.batch.draw(gameImage, posX*xScale - (width*imageScale*xScale)/2, posY*yScale - (height*imageScale*scrScale*yScale)/2,
								0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0);

		imageScale = 0.2f; posX = 30; posY = 1150; width = 234; height = 170; 
		game.batch.draw(backArrow, posX*xScale - (width*imageScale*xScale)/2, posY*yScale - (height*imageScale*scrScale*yScale)/2,
									0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0);


		game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
		game.font.setColor(1, 1, 1, 1);
		game.font.draw(game.batch, "Concepts", 200*xScale, 1000*yScale);
		
		game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch, "How To", 50*xScale, 780*yScale);

		game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
		// The font scale must be set first, because the layout measures glyphs at the current
		// scale when it wraps text at 620 design units.
		text = new GlyphLayout(game.font, instructionText, colorWhite, 620*xScale, Align.topLeft, true);	
		game.font.draw(game.batch, text, 50*xScale, 680*yScale);
	
		game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch, "Skills", 50*xScale, 450*yScale);

		game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
		text = new GlyphLayout(game.font, categoryText, colorWhite, 620*xScale, Align.topLeft, true);
		game.font.draw(game.batch, text, 50*xScale, 350*yScale);
		
		imageScale = 0.5f; posX = 620; posY = 150; width = 234; height = 170; 
		game.batch.draw(forwardArrow, posX*xScale - (width*imageScale*xScale)/2, posY*yScale - (height*imageScale*scrScale*yScale)/2,
								0, 0, width*imageScale*xScale, height*imageScale*scrScale*yScale, 1, 1, 0);
		game.batch.end();
		
		// A touch on the back arrow returns to the menu; a touch anywhere else starts the game on release
       	if(Gdx.input.isTouched()){
    		// unproject turns y-down screen pixels into y-up camera coordinates, and dividing by
    		// the scales gives the design units used for drawing.
    		touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
    		camera.unproject(touchPos);
    		touchPos.x = touchPos.x / xScale;
    		touchPos.y = touchPos.y / yScale;
    		imageScale = 0.2f;		width = 234; height = 170; 		
    		// Rebuilds the back arrow's drawn bounds. With scrScale 1, these are x 6.6 to 53.4 and
    		// y 1133 to 1167, and the edges do not count as hits.
    		posX = 30 - (width*imageScale)/2; posY = 1150 - (height*imageScale*scrScale)/2;
    		maxX = posX + (width*imageScale); maxY = posY + (height*imageScale*scrScale);
    		if(touchPos.x > posX && touchPos.x < maxX && touchPos.y > posY && touchPos.y < maxY){
    			// This is rewritten on every touched frame, so the position on the last frame
    			// before release decides the target.
    			pendingAction = 1;	
    		} else pendingAction = 2;
    		
    	} else {
    		if(pendingAction == 1){
    			// Frees the textures before switching screens, and the return stops the frame from
    			// reading input on a disposed screen.
    			this.dispose();
        		game.setScreen(new Icons(game)); 
    			return;
    		} else if(pendingAction == 2){
    			this.dispose();
        		game.setScreen(new Concepts(game)); 
    			return;
    		}
    		// Clearing this on idle frames means a release acts once, and only after a touch.
    		pendingAction = 0;
    	}

       	// Both keys are checked every frame, after the touch handling, unless a release has
       	// already left this screen. Only the first change in a frame is made.
       	if (Gdx.input.isKeyPressed(Keys.B)) {
       		this.dispose();
       		game.setScreen(new Icons(game)); 
       		return;
       	}
       	if (Gdx.input.isKeyPressed(Keys.BACK)) {
       		this.dispose();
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
		// Only the two textures are freed here, because the batch and font belong to game.
		gamesTexture.dispose();
		buttonsTexture.dispose();
	}

}
