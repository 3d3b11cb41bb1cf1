/*
 * Shows the instruction page for a word-memory game and waits for the player to leave it. Every
 * frame, render draws an icon, a small home arrow, a title, "How To" and "Skills" headings with
 * wrapped text, and a large forward arrow. Positions are laid out on a 720x1200 reference grid and
 * scaled to the real window. A touch only records which button was hit in icButton, and the screen
 * switches on release. The home arrow and the B or Back keys go to Icons, and any other touch
 * opens Words.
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

public class WordsIns implements Screen {
	final JalneTorGame game;
	float xRes, yRes; // xRes and yRes size of window/screen
	float xScale, yScale; // linear scale coeficient for x and y direction
	/**
	 * Equals 1 when the window has the 720/1200 reference shape and scales heights only; a
	 * 1080x1920 window gives 0.5625/0.6 = 0.9375.
	 */
	float scrScale; // aspect scale coeficient, capped at 1.4
	OrthographicCamera camera;
	/**
	 * 0 means nothing is pending, 1 means home and 2 means start; the value is set while a finger
	 * is down and acted on after release.
	 */
	int icButton; // touch/fake Button
	float width, height;
	float posX, posY;
	float imScale;
	float boundRight, boundTop;
	int i;
	Texture textureGame, textureButtons;
	TextureRegion tmpImage, arrowImage, arrowImage2;
	Vector3 touchPos;
	String memoryText, skillsText;
	Color colorWhite;
	GlyphLayout text;

	public WordsIns(final JalneTorGame gam) {
		this.game = gam;
		xRes = Gdx.graphics.getWidth(); // called once
		yRes = Gdx.graphics.getHeight();
		// A 1080-pixel-wide window gives xScale 1.5, so reference x = 100 lands at pixel 150.
		xScale = xRes / 720.0f;
		yScale = yRes / 1200.0f;
		scrScale = (xRes / yRes) / 0.6f;
		if (scrScale > 1.4f)
			scrScale = 1.4f;
		icButton = 0;
		colorWhite = new Color(1, 1, 1, 1);
		// Lets the Android back key reach render as Keys.BACK instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		touchPos = new Vector3();
		textureGame = new Texture(Gdx.files.internal("data/games.png"));
		textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
		textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		tmpImage = new TextureRegion(textureGame, 512, 512, 256, 256);
		arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
		// Takes the same pixels as arrowImage, flipped horizontally on the next line to point the
		// other way.
		arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
		arrowImage2.flip(true, false);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, xRes, yRes); // to convert from xy in screen to
												// x y in screen coord
		memoryText = "Memoryze as many words you can and reconigze them later.";
		skillsText = "Verbal memory.";
	}

	public void render(float delta) {
		Gdx.gl.glClearColor(0.2f, 0.8f, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		// draw button or other icon
		imScale = 0.6f;
		posX = 100;
		posY = 960;
		width = 256;
		height = 256;
		// Subtracting half the scaled size centres the image on (posX, posY); on a 720x1200 window
		// the 153.6-unit icon starts at x = 100 - 76.8 = 23.2.
		game.batch.draw(tmpImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale
				* scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale,
				1, 1, 0);
		imScale = 0.2f;
		posX = 30;
		posY = 1150;
		width = 234;
		height = 170;
		game.batch.draw(arrowImage, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale
				* scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale,
				1, 1, 0);
		// game.font is shared, so each text block sets its own scale and colour before drawing.
		game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
		game.font.setColor(1, 1, 1, 1);
		game.font.draw(game.batch, "Word Memory", 200 * xScale, 1000 * yScale);
		game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch, "How To", 50 * xScale, 780 * yScale);
		game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
		// The layout wraps at 620 reference units and carries its own white colour, which
		// overrides the red left on the font; it is rebuilt every frame.
		text = new GlyphLayout(game.font, memoryText, colorWhite, 620 * xScale, Align.topLeft, true);
		game.font.draw(game.batch, text, 50 * xScale, 680 * yScale);
		game.font.getData().setScale(0.7f * xScale, 0.7f * yScale * scrScale);
		game.font.setColor(1, 0, 0, 1);
		game.font.draw(game.batch, "Skills", 50 * xScale, 450 * yScale);
		game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
		text = new GlyphLayout(game.font, skillsText, colorWhite, 620 * xScale, Align.topLeft, true);
		game.font.draw(game.batch, text, 50 * xScale, 350 * yScale);

		imScale = 0.5f;
		posX = 620;
		posY = 150;
		width = 234;
		height = 170;
		game.batch.draw(arrowImage2, posX * xScale - width * imScale * xScale / 2, posY * yScale - height * imScale
				* scrScale * yScale / 2, 0, 0, width * imScale * xScale, height * imScale * scrScale * yScale,
				1, 1, 0);
		game.batch.end();
		if (Gdx.input.isTouched()) {
			// touch check
			touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(touchPos); // to convert from xy in screen to x y
										// in screen coord
			touchPos.x = touchPos.x / xScale; // back to the 720x1200 layout
			touchPos.y = touchPos.y / yScale;
			imScale = 0.2f;
			width = 234;
			height = 170;
			// Repeats the home arrow's drawn rectangle in reference units: x runs from 30 - 23.4 =
			// 6.6 to 53.4.
			posX = 30 - width * imScale / 2;
			posY = 1150 - height * imScale * scrScale / 2;
			boundRight = posX + width * imScale;
			boundTop = posY + height * imScale * scrScale;
			if (touchPos.x > posX && touchPos.x < boundRight && touchPos.y > posY && touchPos.y < boundTop) {
				icButton = 1; // Home
			} else {
				icButton = 2; // anywhere else starts the game
			}
		} else {
			// act on release of the touched button
			if (icButton == 1) {
				this.dispose();
				game.setScreen(new Icons(game));
				return;
			} else if (icButton == 2) {
				this.dispose();
				game.setScreen(new Words(game));
				return;
			}
			// Reached only when no button was pending, which clears the state between touches.
			icButton = 0;
		} // for keys check
		// The B key and the Back key both lead to Icons, the same as the home arrow.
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
		// Only the two textures created here are freed; the batch and font belong to game.
		textureGame.dispose();
		textureButtons.dispose();
	}
}
