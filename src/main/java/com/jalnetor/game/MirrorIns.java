/*
 * Instruction screen for the mirror-image exercise: each frame it draws a preview image, a title,
 * How To and Skills texts, a back arrow and a mirrored forward arrow, all placed in a 720×1200
 * design space scaled to the window. While the screen is touched, render only records whether the
 * finger is on the back arrow (icButton 1) or anywhere else (2), and the frame after release acts
 * on it by opening Icons or Mirror. The B and Android back keys also return to Icons, and each
 * exit disposes this screen's textures first because setScreen only hides the old screen.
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

public class MirrorIns implements Screen {
	final JalneTorGame game;
	//screen resolution
	float xRes;
	float yRes;
	float xScale;
	float yScale;
	float scrScale;
	//Image dimensions
	float imScale;
	float width;
	float height;
	float x1;
	float y1;
	float x2;
	float y2;
	//image select
	int index;
	int icButton;
	Color colorWhite;
	Vector3 touchPos;
	Texture textureGame;
	Texture textureButtons;
	TextureRegion tmpImage;
	TextureRegion arrowImage;
	TextureRegion arrowImage2;

	GlyphLayout text;
	OrthographicCamera camera;
	
	String howToText;
	String skillsText;
	
public MirrorIns(JalneTorGame gam) {
		
		game=gam;
		xRes=Gdx.graphics.getWidth();
		yRes=Gdx.graphics.getHeight();
		// Design units are 720 wide by 1200 high; scrScale compares the window's aspect ratio with
		// 720/1200 = 0.6 and stretches every height by it, capped at 1.4. For 1080×1920 it is
		// 0.5625/0.6 = 0.9375, while a square window gives 1.67, clipped to 1.4.
		xScale=xRes/720.0f;
		yScale=yRes/1200.0f;
		scrScale=xRes/yRes/0.6f;
		if(scrScale>1.4f) scrScale=1.4f;
	
		icButton=0;
		colorWhite=new Color(1,1,1,1);	
		// Delivers the Android back key to the app, so render can handle it instead of the system
		// closing the activity.
		Gdx.input.setCatchBackKey( true );
		touchPos = new Vector3();
		textureGame= new Texture(Gdx.files.internal("data/games.png"));
		textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);	
		textureButtons= new Texture(Gdx.files.internal("data/buttons.png"));
		textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);		
		tmpImage=new TextureRegion(textureGame, 512, 256, 256, 256);			
		arrowImage= new TextureRegion(textureButtons, 0, 0,234,170);
			arrowImage2= new TextureRegion(textureButtons, 0, 0,234,170);
			// Flipped horizontally, the same arrow art points the other way for the forward
			// button.
			arrowImage2.flip(true, false);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, xRes, yRes);
		
		howToText="Choose if the image is rotated or not. The image may be rotated, then you may need to rotate it in your mind.";

		skillsText="Visual skills";
		
		}

@Override
public void render(float delta) {
	Gdx.gl.glClearColor(0.3f,0.3f,1, 1);
	Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT);

	camera.update();
	game.batch.setProjectionMatrix(camera.combined);
	//*****************************
	game.batch.begin();
	imScale=0.6f;x1=100;y1=960;width=256;height=256;	
	// x1,y1 is the image centre in design units; scaling width and height by imScale and
	// subtracting half of each centres it, with the height also multiplied by scrScale. Here the
	// preview is 256×0.6 = 153.6 design units wide.
	game.batch.draw(tmpImage, x1*xScale-width*imScale*xScale/2.0f, y1*yScale-height*imScale* scrScale*yScale/2.0f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
	
	imScale=0.2f;x1=30;y1=1150;width=234;height=170;	
	game.batch.draw(arrowImage, x1*xScale-width*imScale*xScale/2.0f, y1*yScale-height*imScale* scrScale*yScale/2.0f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

	// The font is shared with other screens, so its scale and colour are set again before every
	// text block.
	game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
	game.font.setColor(1f, 1f, 1f, 1f);	
	game.font.draw(game.batch, "Mirror Images", 200*xScale, 1000*yScale);	
	
	game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
	game.font.setColor(1f, 0f, 0f, 1f);	
	game.font.draw(game.batch, "How To", 50*xScale, 780*yScale);
	game.font.getData().setScale(0.5f*xScale, 0.5f*yScale*scrScale);
	// Wraps the text at 620 design units; the scale must be set before the layout because glyph
	// sizes are measured now.
	text = new GlyphLayout(game.font, howToText, colorWhite,620*xScale , Align.topLeft, true);
	game.font.draw(game.batch, text, 50*xScale, 680*yScale);

	game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
	game.font.setColor(1f, 0f, 0f, 1f);	
	game.font.draw(game.batch, "Skills", 50*xScale, 450*yScale);
	game.font.getData().setScale(0.5f*xScale, 0.5f*yScale*scrScale);
	text = new GlyphLayout(game.font, skillsText, colorWhite,620*xScale , Align.topLeft, true);
	game.font.draw(game.batch, text, 50*xScale, 350*yScale);
	
	imScale=0.5f;x1=620;y1=150;width=234;height=170;	
	game.batch.draw(arrowImage2, x1*xScale-width*imScale*xScale/2.0f, y1*yScale-height*imScale* scrScale*yScale/2.0f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
	game.batch.end();
		
	if ( Gdx.input.isTouched()) {
		//get position
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(touchPos);
		touchPos.x=touchPos.x/xScale;		
		touchPos.y=touchPos.y/yScale;
		
		//BACKBUTTON
		imScale=0.2f;width=234;height=170;		
		x1=30-width*imScale/2;y1=1150-height*imScale* scrScale/2;	
	    x2=x1+width*imScale;y2=y1+height*imScale* scrScale;	
	    // This is the same box as the drawn back arrow, in design units: x within 30 ± 23.4, y
	    // within 1150 ± 17×scrScale. Any touch outside it, not only one on the forward arrow,
	    // selects 2 and leads to Mirror.
	    if(touchPos.x>x1&&touchPos.x<x2&&touchPos.y>y1&&touchPos.y<y2)	icButton=1;
	    else  icButton=2;
	}
	else {
		// Reached on the first untouched frame after a touch, so navigation happens on release;
		// return stops the frame from going on after the textures are freed.
		if(icButton==1) {
			dispose();
			game.setScreen(new Icons(game));	    
			return;
		}
		else if(icButton==2) {
			dispose();
			game.setScreen(new Mirror(game));	    
			return;
		}
		icButton=0;	
	}
	
	//getting back button press
	if (Gdx.input.isKeyPressed( Keys.B)) {
		dispose();
		game.setScreen(new Icons(game));
		return;
	}
	if (Gdx.input.isKeyPressed( Keys.BACK)) {
		
		dispose();	
		game.setScreen(new Icons(game));	    
	}
}
	
@Override public void show() {
}
@Override
public void resize(int width, int height) {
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
	// Frees only the textures this screen created; the batch and font belong to the game and
	// outlive it.
	textureGame.dispose();
	textureButtons.dispose();
}

}
