/*
 * Shows the instruction page for a word-memory game and waits for the player to go back or start.
 * Each frame clears to a light blue background and then draws a game icon, a title, "How To" and
 * "Skills" text, a back arrow at top left and a mirrored next arrow. Everything is placed in a 720
 * by 1200 design space that is scaled to the real screen. A touch is recorded in pressedButton,
 * and the screen changes only on the first frame after release: to Icons for the back arrow, or to
 * WordFlow for anywhere else. The B and back keys also lead to Icons.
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

public class WordFlowIns implements Screen {

	final JalneTorGame game;

	Texture textureGame, textureButtons;
	TextureRegion gameImage, backArrow, nextArrow;

	/**
	 * Scratch values reused for each drawn item and for the back-arrow hit box, measured in design
	 * units.
	 */
	float width, height, imageScale, posX, posY, endX, endY;
	float screenWidth, screenHeight, scaleX, scaleY, aspectScale;
	/**
	 * 0 means no touch is pending, 1 means the back arrow was touched, and 2 means anywhere else
	 * was touched.
	 */
	int pressedButton;
	Color colorWhite;
	Vector3 touchPos;
	GlyphLayout layout;
	
	int index;
	OrthographicCamera camera;
	String instructions, skillsText;

	public WordFlowIns(final JalneTorGame gam) {
		game = gam;
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		// Maps design units to pixels; for example, a 1080x1920 screen gives scaleX 1.5, scaleY
		// 1.6 and aspectScale (0.5625/0.6) 0.9375. Heights get the extra aspectScale factor,
		// capped at 1.4 for wide screens.
		scaleX = screenWidth / 720;
		scaleY = screenHeight / 1200;
		aspectScale = (screenWidth / screenHeight) / 0.6f;
		if (aspectScale > 1.4f) {
			aspectScale = 1.4f;
		}

		pressedButton = 0;
		colorWhite = new Color(1, 1, 1, 1);
		// Keeps the Android back key from leaving the app so that render can handle it as
		// Keys.BACK.
		Gdx.input.setCatchBackKey(true);
		touchPos = new Vector3();

		textureGame = new Texture(Gdx.files.internal("data/games.png"));
		textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
		textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		gameImage = new TextureRegion(textureGame, 768, 512, 256, 256);
		backArrow = new TextureRegion(textureButtons, 0, 0, 234, 170);
		// Both arrows use the same region; the horizontal flip mirrors the copy used for next.
		nextArrow = new TextureRegion(textureButtons, 0, 0, 234, 170);
		nextArrow.flip(true, false);

		camera = new OrthographicCamera();
		camera.setToOrtho(false, screenWidth, screenHeight);
		instructions = "You must determine if you have seen the word previously.";
		skillsText = "Verbal memory.";
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.8f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();

		imageScale = 0.6f;
		posX = 100;
		posY = 960;
		width = 256;
		height = 256;
		// Centres the image on (posX, posY): the left edge is the centre minus half the scaled
		// width, so this icon is 256*0.6 = 153.6 design units wide.
		game.batch.draw(gameImage, posX * scaleX - (width * imageScale * scaleX) / 2,
				posY * scaleY - (height * imageScale * aspectScale * scaleY) / 2, 0, 0, width * imageScale * scaleX,
				height * imageScale * aspectScale * scaleY, 1, 1, 0);
		
		imageScale = 0.2f;
		posX = 30;
		posY = 1150;
		width = 234;
		height = 170;
		game.batch.draw(backArrow, posX * scaleX - (width * imageScale * scaleX) / 2,
				posY * scaleY - (height * imageScale * aspectScale * scaleY) / 2, 0, 0, width * imageScale * scaleX,
				height * imageScale * aspectScale * scaleY, 1, 1, 0);

		game.font.getData().setScale(0.8f * scaleX, 0.8f * scaleY * aspectScale);
		game.font.setColor(1, 1, 1, 1);
		game.font.draw(game.batch, "Word Flow", 200 * scaleX, 1000 * scaleY);

		game.font.getData().setScale(0.7f * scaleX, 0.7f * scaleY * aspectScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch, "How To", 50 * scaleX, 780 * scaleY);
		game.font.getData().setScale(0.5f * scaleX, 0.5f * scaleY * aspectScale);
		// The font scale is set first because the layout measures glyphs at the current scale;
		// wrapping happens at 620 design units, and colorWhite overrides the red set for the
		// heading.
		layout = new GlyphLayout(game.font, instructions, colorWhite, 620 * scaleX, Align.topLeft, true);
		game.font.draw(game.batch, layout, 50 * scaleX, 680 * scaleY);

		game.font.getData().setScale(0.7f * scaleX, 0.7f * scaleY * aspectScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch, "Skills", 50 * scaleX, 450 * scaleY);
		game.font.getData().setScale(0.5f * scaleX, 0.5f * scaleY * aspectScale);
		layout = new GlyphLayout(game.font, skillsText, colorWhite, 620 * scaleX, Align.topLeft, true);
		game.font.draw(game.batch, layout, 50 * scaleX, 350 * scaleY);

		imageScale = 0.5f;
		posX = 620;
		posY = 150;
		width = 234;
		height = 170;
		game.batch.draw(nextArrow, posX * scaleX - (width * imageScale * scaleX) / 2,
				posY * scaleY - (height * imageScale * aspectScale * scaleY) / 2, 0, 0, width * imageScale * scaleX,
				height * imageScale * aspectScale * scaleY, 1, 1, 0);

		game.batch.end();

		if (Gdx.input.isTouched()) {
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			// Unprojecting turns top-left pixel coordinates into camera coordinates with y
			// pointing up, and dividing by the scale gives design units that match the hit box.
			camera.unproject(touchPos);
			touchPos.x = touchPos.x / scaleX;
			touchPos.y = touchPos.y / scaleY;

			imageScale = 0.2f;
			width = 234;
			height = 170;
			// With aspectScale 1, the box spans x 6.6 to 53.4 and y 1133 to 1167.
			posX = 30 - width * imageScale / 2;
			posY = 1150 - height * imageScale * aspectScale / 2;
			endX = posX + width * imageScale;
			endY = posY + height * imageScale * aspectScale;

			// The comparisons are strict, so a touch exactly on the edge counts as outside the
			// arrow and leads to WordFlow.
			if (touchPos.x > posX && touchPos.x < endX && touchPos.y > posY && touchPos.y < endY) {
				pressedButton = 1;
			} else {
				pressedButton = 2;
			}
		} else {
			// pressedButton is reset when the screen stays, so a release with no prior touch does
			// nothing.
			if (pressedButton == 1) { // back button pressed
				// Both textures are released before switching, and the return stops the key checks
				// from disposing them a second time.
				this.dispose();
				game.setScreen(new Icons(game));
				return;
			} else if (pressedButton == 2) { // touched anywhere else
				this.dispose();
				game.setScreen(new WordFlow(game));
				return;
			}
			pressedButton = 0;
		}

		// Key polling fires every frame while held; the first key found held disposes and leaves
		// this screen, and render returns before the other is checked.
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
		textureGame.dispose();
		textureButtons.dispose();
	}
}
