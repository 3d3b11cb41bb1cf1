/*
 * Settings screen with two buttons, one toggling sound and one logging out, plus a back arrow,
 * laid out in the same 720×1200 design space as the other screens. The sound flag is read from the
 * shared preferences store once in the constructor and kept in iSound. While the screen is
 * touched, render marks the button under the finger in icButton, which paints that rectangle red.
 * On release it flips and saves the sound flag, clears the saved login and opens LogIn, or returns
 * to Icons.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class Options implements Screen {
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
	//text border
	float lineWidth;
	float fontShift;	
	//image select
	int index;
	int icon;
	int icButton;
	Color colorBlue;
	Color colorWhite;
	Color colorRed;
	
	Preferences preferences;
	int iSound;

	GlyphLayout text;
	Vector3 touchPos;
	Texture textureButtons;
	TextureRegion arrowImage;

	OrthographicCamera camera;

public Options(JalneTorGame gam) {
	game=gam;
	xRes=Gdx.graphics.getWidth();
	yRes=Gdx.graphics.getHeight();
	xScale=xRes/720.0f;
	yScale=yRes/1200.0f;
	scrScale=xRes/yRes/0.6f;
	if(scrScale>1.4f) scrScale=1.4f;
	
	icButton=0;
	colorBlue=new Color(0,0.2f,1,1);
	colorWhite=new Color(1,1,1,1);
	colorRed=new Color(1,0,0.2f,1);


	preferences=Gdx.app.getPreferences("com.fample.myData");
	// getInteger yields 0 for a missing key, so sound starts as OFF until toggled.
	iSound=preferences.getInteger("sound");

	
	Gdx.input.setCatchBackKey( true );
	// One layout object is refilled with setText each frame rather than allocated anew.
	text=new GlyphLayout();
	touchPos = new Vector3();
	
	textureButtons= new Texture(Gdx.files.internal("data/buttons.png"));
	textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);	
	arrowImage= new TextureRegion(textureButtons, 0, 0,234,170);	

	camera = new OrthographicCamera();
	camera.setToOrtho(false, xRes, yRes);
	}

/**
 * Draws a rectangle centred on (xPos, yPos) in design units, its height stretched by scrScale, and
 * for iFilled 0 a second one inset by lineWidth on every side, both in color. It overwrites the
 * fields x1, y1 and lineWidth, and must run between triangulos.begin and end. For example,
 * rectangulo(360,700,400,150,...) covers x 160 to 560 and y 700 ± 75×scrScale.
 */
public void rectangulo(float xPos,float yPos,float width,float height,Color color,int iFilled) {		
	lineWidth=5;
	x1=xPos;y1=yPos;
	//FILLED RECTANGLE	
	game.triangulos.setColor(color);			
	game.triangulos.rect((x1-width/2)*xScale, (y1-height/2*scrScale)*yScale, xScale*width, yScale*height*scrScale);
	if(iFilled==0) {
		game.triangulos.setColor(color);			
		game.triangulos.rect((x1-width/2+lineWidth)*xScale, (y1-(height/2-lineWidth)*scrScale)*yScale, (width-lineWidth*2)*xScale, (height-lineWidth*2)*yScale*scrScale);	
	}
}

@Override
public void render(float delta) {
	Gdx.gl.glClearColor(0, 0.21f, 0.32f, 1);
	Gdx.gl.glClear( GL20.GL_COLOR_BUFFER_BIT);

	camera.update();
	game.batch.setProjectionMatrix(camera.combined);
	// The shape renderer needs the same camera matrix so that rectangles and sprites share
	// coordinates.
	game.triangulos.setProjectionMatrix(camera.combined);

	//rectangles
	game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
	// The pressed button is drawn red until release.
	if(icButton==101) rectangulo(360,700,400,150,colorRed,0);
		else rectangulo(360,700,400,150,colorBlue,0);
	if(icButton==102) rectangulo(360,300,400,150,colorRed,0);
	else rectangulo(360,300,400,150,colorBlue,0);

	game.triangulos.end();
	
	//******************************* Game area
	game.batch.begin();
		
	//sound button	
	fontShift=25;x1=60;y1=700;	
	game.font.getData().setScale(1f*xScale, 1f*yScale*scrScale);
	// The text box is 600 wide and centred, starting at x 60, so its centre at 360 matches the
	// rectangle's; draw's y is the text's top edge, set fontShift×scrScale above the button's
	// centre line.
	if(iSound==0) text.setText(game.font, "SOUND OFF", colorWhite, 600*xScale , Align.center, true);
	else text.setText(game.font, "SOUND ON", colorWhite, 600*xScale , Align.center, true);
	game.font.draw(game.batch, text, x1*xScale, (y1+fontShift* scrScale)*yScale);	
		
	//LOGOUT
	fontShift=25;x1=60;y1=300;	
	game.font.getData().setScale(1f*xScale, 1f*yScale*scrScale);
	text.setText(game.font, "LOGOUT", colorWhite, 600*xScale , Align.center, true);
	game.font.draw(game.batch, text, x1*xScale, (y1+fontShift* scrScale)*yScale);	
	
	//BACKBUTTON
	imScale=0.3f;x1=50;y1=1150;width=234;height=170;	
	game.batch.draw(arrowImage, x1*xScale-width*imScale*xScale/2.0f, y1*yScale-height*imScale* scrScale*yScale/2.0f, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
	
	game.batch.end();	
	if ( Gdx.input.isTouched()) {
		
	
		//get mouse position on screen
		touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		//convert screen position to render position
		camera.unproject(touchPos);
		//scale global position
		touchPos.x=touchPos.x/xScale;		
		touchPos.y=touchPos.y/yScale;


		
		//BACKBUTTON
		imScale=0.3f;width=234;height=170;		
		x1=50-width*imScale/2;y1=1150-height*scrScale*imScale/2;	
	    x2=x1+width*imScale;y2=y1+height*imScale* scrScale;	
	    // Hit boxes match the drawn shapes, and a later match overwrites an earlier one. A touch
	    // outside all three leaves icButton as it was, so a button that is touched and then slid
	    // off is still acted on at release.
	    if(touchPos.x>x1&&touchPos.x<x2&&touchPos.y>y1&&touchPos.y<y2)	icButton=1;
		
	    imScale=1;width=400;height=150;		
	    x1=360-width/2;y1=700-height*scrScale/2;	
	    x2=x1+width*imScale;y2=y1+height*imScale* scrScale;	
	    if(touchPos.x>x1&&touchPos.x<x2&&touchPos.y>y1&&touchPos.y<y2)	icButton=101;

	    imScale=1;width=400;height=150;		
	    x1=360-width/2;y1=300-height*scrScale/2;	
	    x2=x1+width*imScale;y2=y1+height*imScale* scrScale;	
	    if(touchPos.x>x1&&touchPos.x<x2&&touchPos.y>y1&&touchPos.y<y2)	icButton=102;
		
	}
	else {
		if(icButton==101) {	
			// flush writes the new value to storage at once, so it survives a restart.
			if(iSound==0) {iSound=1;preferences.putInteger("sound", iSound);preferences.flush();}
			else {iSound=0;preferences.putInteger("sound", iSound);preferences.flush();}
		}
		else if(icButton==102) {
			// Clearing both login fields makes JalneTorGame.create show Screen1 on the next start.
			preferences.putString("string1", "");
			preferences.putString("string2", "");
			preferences.flush();

			// The textures are freed before switching because setScreen only hides the old screen;
			// return keeps the rest of the frame from running.
			dispose();
			game.setScreen(new LogIn(game));	    
			return;
		}
		else if(icButton==1) {
			dispose();			
			game.setScreen(new Icons(game));	    
			return;
		}
		// This also runs after a sound toggle, so one press flips the flag only once.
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
	// The font, batch and shape renderer are shared through game and are left for
	// JalneTorGame.dispose.
	textureButtons.dispose();
}
}
