/*
 * Root game object that owns the SpriteBatch, BitmapFont and ShapeRenderer that the screens draw
 * with through their game field, and picks the first screen at start-up. create reads the saved
 * login from the preferences store that Options also writes, then builds the shared renderers and
 * font. It shows Icons when both stored strings are non-empty and Screen1 otherwise, and render
 * hands each frame to the current screen through super.render.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class JalneTorGame extends Game {
	Preferences preferences;
	SpriteBatch batch;
	BitmapFont font;
	ShapeRenderer triangulos;
	String user;
	String password;
	  public IActivityRequestHandler myRequestHandler;
	public JalneTorGame(IActivityRequestHandler handler) {
	        myRequestHandler = handler;
	    }
	@Override
	public void create () {
		preferences=Gdx.app.getPreferences("com.fample.myData");
		user=preferences.getString("string1");
		password=preferences.getString("string2");			
		
		batch = new SpriteBatch();
		triangulos= new ShapeRenderer();

		//text scaling in BitmapFont scales font in batch.draw command 
		//load font data from file (font image) 

		
		
		font = new BitmapFont(Gdx.files.internal("data/arialround.fnt"), Gdx.files.internal("data/arialround.png"), false);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		font.getData().setScale(0.3f, 0.3f);			
		font.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Nearest);
		// Each setFilter call replaces the previous one, so the font texture ends up with Nearest
		// filtering for both minification and magnification.
		font.getRegion().getTexture().setFilter(TextureFilter.Nearest,TextureFilter.Nearest);	

		// getString returns an empty string for a missing key, so a first launch with nothing
		// saved goes to Screen1.
		if(!user.equals("") && !password.equals("")) {
			this.setScreen(new Icons(this));
		} else {
	    	this.setScreen(new Screen1(this));
	    }
		
	}

	@Override
	public void render () {
		super.render();
		

	}
	
	public void show() {
	}
	
	/**
	 * The web service's address: the system property "webservice" (a base such as
	 * http://localhost:8080) replaces the scheme and host that the code names.
	 */
	static String webService(String url) {
		String base = System.getProperty("webservice");
		// Only the leading scheme and host are swapped, so the path after them is kept;
		// replaceFirst reads base as a replacement string, so a '$' or backslash in it is treated
		// as a group reference or escape.
		return base == null ? url : url.replaceFirst("^[a-z]+://[^/]+", base);
	}

	@Override
	public void dispose() {
		batch.dispose();
		font.dispose();
		triangulos.dispose();
	}
}
