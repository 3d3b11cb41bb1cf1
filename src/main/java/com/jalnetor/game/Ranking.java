/*
 * Shows the player's ranking for five games as a scrollable list of rows, each with an icon, a
 * name, a coloured percentage bar and a score label. The constructor reads the stored login
 * strings. If they are usable, it posts them to a web service. The response listener runs on a
 * network thread, fills score and percentage, then clears connecting, which render checks every
 * frame to switch from the status text to the bars. render draws in a virtual 720 by 1200 space,
 * then handles touches: dragging scrolls, and lifting the finger after touching an icon, the back
 * arrow or the login button disposes the textures and swaps screens. With no usable login, only a
 * prompt and a login button replace the bars.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

public class Ranking implements Screen, InputProcessor{
	/**
	 * Scratch geometry shared by every draw and hit-test block; each block assigns the values it
	 * needs before using them, so values left over between blocks carry no meaning.
	 */
	float lineWidth,imScale,height,fontShift,width,drawX,drawY,topEdge,rightEdge;
	final JalneTorGame game;
	Preferences preferences;
	String user,password;
	String ranking[];
	int numberGames,score[],percentage[],order[],index;
	GlyphLayout text;
	Vector2 posAnt,pos;
	/**
	 * yShift is the content scroll offset, kept in 0..1300 virtual units, and yShift2 is the
	 * scrollbar thumb offset, kept in -1000..0. Each update derives one from the other by the
	 * factor 1300/1000, so a thumb at -500 gives a content shift of 650. xScale and yScale turn
	 * virtual units into pixels.
	 */
	float yShift,yShift2,xRes,yRes,xScale,yScale,scrScale;
	/**
	 * 0 means nothing selected, 1 to 5 are the game icons in name order, 101 is the back arrow and
	 * 102 is the login button.
	 */
	int icButton;
	Color colorBlue, colorWhite, colorRed,colorGreen;
	String name[];
	Vector3 touchPos;
	Texture textureGame1,textureGame2,textureGame3,textureGame4,textureGame5,textureButtons;
	TextureRegion arrowImage,tmpImage;
	Array<TextureRegion> gameImages;
	int tileCol,tileRow;
    OrthographicCamera camera;
    String label;
    String response;
    Map parameters;
    /**
     * Both are volatile because the HTTP listener thread writes them and the render thread reads
     * them. connecting is cleared only after the arrays are filled, so a frame that reads false
     * also sees the filled arrays.
     */
    volatile boolean connecting = true;
    volatile String status = "Connecting to server...";
    boolean guest = false;
	public Ranking(final JalneTorGame gam) {
		
		game = gam;
		
		Gdx.input.setInputProcessor(this);
		
		//-----------------------------------Stored login----------------------------
		preferences = Gdx.app.getPreferences("com.fample.myData");
		user =preferences.getString("string1");
		password = preferences.getString("string2");
		// An empty value or the literal "gue" in either stored string makes the user a guest. A
		// guest never contacts the server, and connecting starts false so the prompt shows at
		// once.
		if (user.equals("") || password.equals("") || user.equals("gue") || password.equals("gue")){
			   guest = true;
			   connecting = false;
			}else guest = false;
		
		ranking = new String[60+10];
		numberGames = 5;
		score = new int[15+15];
		percentage = new int[15+15];
		order = new int[15+15];
		// Positions of each game's score in the server's list
		order[0] = 15;
		order[1] = 16;
		order[2] = 17;
		order[3] = 18;
		order[4] = 19;
		
		//-----------------------------------Get info webServer---------------------------
		if (!guest) getRanking(user,password);
		
		text = new GlyphLayout();
		// Starting far below the screen makes the first touched frame's distance exceed 500, so
		// that frame is never taken as a drag.
		posAnt = new Vector2(0,-3000);
		pos = new Vector2();
		yShift = 0;
		yShift2 = 0;

		xRes = Gdx.graphics.getWidth();
		yRes = Gdx.graphics.getHeight();
		xScale = xRes/720;
		yScale = yRes/1200;
		// Compares the window's aspect ratio with 0.6 (720/1200) and stretches drawn heights by
		// the result. For example, 1080x1920 gives 0.5625/0.6 = 0.9375, which squashes heights
		// slightly; wide windows are capped at 1.4.
		scrScale = xRes/yRes/(0.6f);
		if(scrScale > 1.4f ) scrScale = 1.4f;

		icButton = 0;

		colorBlue = new Color(0,0.2f,1f,1f);
		colorWhite = new Color(1,1,1,1f);
		colorRed = new Color(1,0,0.2f,1f);
		colorGreen = new Color(0,1f,0,1f);
		
		name = new String[numberGames];
		name[0] = "Fun Trivia";
		name[1] = "Trivia";
		name[2] = "Fun Vocabulary";
		name[3] = "Vocabulary";
		name[4] = "Abstraction";
		
		// Catching the back key lets it reach the key check at the end of render instead of
		// leaving the app.
		Gdx.input.setCatchBackKey(true);

		
		touchPos = new Vector3();

		textureGame1 = new Texture(Gdx.files.internal("data/G_16.png"));
		textureGame1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		textureGame2 = new Texture(Gdx.files.internal("data/G_17.png"));
		textureGame2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		textureGame3 = new Texture(Gdx.files.internal("data/G_18.png"));
		textureGame3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		textureGame4 = new Texture(Gdx.files.internal("data/G_19.png"));
		textureGame4.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		textureGame5 = new Texture(Gdx.files.internal("data/G_20.png"));
		textureGame5.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		textureButtons = new Texture(Gdx.files.internal("data/buttons.png"));
		textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		arrowImage = new TextureRegion(textureButtons,0,0,234,170);

		gameImages = new Array<TextureRegion>();
		
		tileCol = 0;
		tileRow = 0;
		// With tileCol and tileRow at 0, each region is the top-left 256x256 tile of its texture.
		tmpImage = new TextureRegion(textureGame1,tileCol*256, tileRow*256,256,256);
		gameImages.add(tmpImage);
		tmpImage = new TextureRegion(textureGame2,tileCol*256, tileRow*256,256,256);
		gameImages.add(tmpImage);
		tmpImage = new TextureRegion(textureGame3,tileCol*256, tileRow*256,256,256);
		gameImages.add(tmpImage);
		tmpImage = new TextureRegion(textureGame4,tileCol*256, tileRow*256,256,256);
		gameImages.add(tmpImage);
		tmpImage = new TextureRegion(textureGame5,tileCol*256, tileRow*256,256,256);
		gameImages.add(tmpImage);

		
	    camera = new OrthographicCamera();
	    camera.setToOrtho(false, xRes, yRes);
	}
	/**
	 * Fills a rectangle whose left edge is at xPos, vertically centred on yPos, with the height
	 * stretched by scrScale. Must be called between begin and end on game.triangulos. For example,
	 * xPos 250 with width 201 spans virtual x 250 to 451.
	 */
	public void rectangulo(float xPos, float yPos, float width, float height, Color color, int iFilled){			
		lineWidth = 5;
		drawX = xPos;
		drawY = yPos;

		game.triangulos.setColor(color);
		game.triangulos.rect(drawX*xScale, (drawY-height/2*scrScale)*yScale, (width*xScale), (height*yScale*scrScale));

	}
	/**
	 * Centres the rectangle on both axes. With iFilled 0, it repaints an inner rectangle, inset by
	 * lineWidth 5, in the background colour, leaving a 5-unit outline.
	 */
	public void rectangulo2(float xPos, float yPos, float width, float height, Color color, int iFilled){			
		lineWidth = 5;
		drawX = xPos;
		drawY = yPos;

		game.triangulos.setColor(color);
		game.triangulos.rect((drawX-width/2)*xScale, (drawY-height/2*scrScale)*yScale, (width*xScale), (height*yScale*scrScale));
		if(iFilled == 0){
			game.triangulos.setColor(0, 0.21f, 0.32f, 1);
			game.triangulos.rect((drawX-width/2+lineWidth)*xScale, (drawY-(height/2-lineWidth)*scrScale)*yScale, (width-lineWidth*2)*xScale, (height-lineWidth*2)*yScale*scrScale);
		}
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		// Each wheel step moves the thumb 30 units before clamping, then the content offset is
		// derived from it. For example, amountY 1 from the top gives yShift2 -30 and yShift 39.
		yShift2 = yShift2 - amountY*30;
		if (yShift2 > 0) yShift2 = 0;
		if (yShift2 < -1000) yShift2 = -1000;
		yShift = -yShift2*1300/1000;
		return false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// These callbacks only claim touch events; the actual touch handling polls Gdx.input
		// inside render.
		return true;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return true;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return true;
	}
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}
	@Override
	public boolean keyUp(int keycode) {
		return false;
	}
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public void render(float delta) {
        // Clears to the same dark blue that rectangulo2 uses for its inner fill, so the login
        // button's interior matches the background.
        Gdx.gl.glClearColor(0, 0.21f, 0.32f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);
		
        //--------------------Modifieble Triangles-----------------------------------
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
		//Bars
        if (!connecting && !guest){
        // Bars and the scrollbar appear only after a successful reply. Errors keep connecting
        // true, so the status text stays instead.
        for(index=0;index<numberGames;index++){
        	// Rows with a negative score get no bar. Bars are green from 50% upward and red below
        	// it, and their width uses integer maths: 67% gives 300*67/100 = 201 units.
        	if (score[index] > -1){
            	drawY = 980 - 90*index+yShift;
                // Rows are 90 units apart. A row's bar, name, label and icon each use a cut-off 10
                // units above their base position, so all parts of a row vanish on the same frame,
                // once yShift minus 90*index reaches 10.
                if(drawY<990){
                    if(score[index] > -1 && percentage[index] >= 50) rectangulo(250, drawY, 300*percentage[index]/100, 30, colorGreen, 1);
                    else if (score[index] < 0) rectangulo(250, drawY, 300*percentage[index]/100, 30, colorGreen, 1);
                    else rectangulo(250, drawY, 300*percentage[index]/100, 30, colorRed, 1);
                }
        	}
        }
        // The scrollbar thumb's width is divided by scrScale and it is drawn from its bottom edge.
        // The touch code tests this same rectangle.
        drawX = 690;
        drawY = 1000+yShift2;
        width = 50;
        height = 200;
        game.triangulos.setColor(colorRed);
    	game.triangulos.rect(drawX*xScale, (drawY)*yScale,(width*xScale/scrScale),(height*yScale));
        }
        //Login button
        
        if(guest){
            // The button turns red while a touch has set icButton to 102.
            if(icButton == 102) rectangulo2(450, 750, 300, 80, colorRed, 0);
        	else rectangulo2(450, 750, 300, 80, colorBlue, 0);
             }
		
		// The shape pass must end before the sprite batch begins, because the two cannot draw at
		// the same time.
		game.triangulos.end();
		game.batch.begin();
		
		
        //--------------------Fonts---------------------------------
        //----Profile name
		if (!guest){
        fontShift = 20;
        drawX = 60;
        drawY = 1150;
        game.font.getData().setScale(0.60f*xScale, 0.60f*yScale*scrScale);
        // Shows the stored user string without its first 19 and last 29 characters, so that string
        // must be at least 48 characters long or substring throws.
        text.setText(game.font, user.substring(19, user.length()-29),colorRed,600*xScale,Align.center,true);
        game.font.draw(game.batch,text, drawX*xScale, (drawY+fontShift*scrScale)*yScale);
		}
        
        //--Text
        fontShift = 30;
        drawX = 100;
        drawY = 1080;
        game.font.getData().setScale(0.45f*xScale, 0.45f*yScale*scrScale);
        text.setText(game.font, "Your ranking in % of users of your range age",colorWhite,600*xScale,Align.center,true);
        game.font.draw(game.batch,text, drawX*xScale, (drawY+fontShift*scrScale)*yScale);
        if(guest){
    	fontShift = 30;
        drawX = 225;
        drawY = 900;
        game.font.getData().setScale(0.48f*xScale, 0.48f*yScale*scrScale);
        text.setText(game.font, "Sorry, this function is only avalaible if you login or sign up",colorRed,450*xScale,Align.center,true);
        game.font.draw(game.batch,text, drawX*xScale, (drawY+fontShift*scrScale)*yScale);
        fontShift = 17;
        drawX = 225;
        drawY = 750;
        game.font.getData().setScale(0.6f*xScale, 0.6f*yScale*scrScale);
        text.setText(game.font, "Login or Sign up",colorWhite,450*xScale,Align.center,true);
        game.font.draw(game.batch,text, drawX*xScale, (drawY+fontShift*scrScale)*yScale);
        }
        
        //--Connecting
        if (connecting && !guest){
        // The status text is initially the connecting message. The listener replaces it with an
        // error message on a bad reply or a network failure.
        fontShift = 25;
        drawX = 300;
        drawY = 950;
        game.font.getData().setScale(0.35f*xScale, 0.35f*yScale*scrScale);
        game.font.setColor(colorRed);
				game.font.draw(game.batch, status, drawX*xScale,(drawY+fontShift*scrScale)*yScale);
        }
        
        
        //--Games Name
        for(index=0;index<numberGames;index++){
            // Names are drawn for guests as well, and they scroll with the rows.
            fontShift = 25;
            drawX = 105;
            drawY = 965 - 90*index+yShift;    
            game.font.getData().setScale(0.35f*xScale, 0.35f*yScale*scrScale);
            game.font.setColor(1,1,1,1);
            if(drawY<975) game.font.draw(game.batch, name[index], drawX*xScale,(drawY+fontShift*scrScale)*yScale);
        }
        
        //--Percentage
        if (!connecting && !guest){
        for(index=0;index<numberGames;index++){
        	// The label starts just past the bar's end: 67% gives x = 260 + 201 = 461. A
        	// percentage of 30 or less adds "Needs to improve!", and a negative score shows "Not
        	// yet played" at x 250.
        	if(score[index] > -1 && percentage[index]>30){
            drawX = 260 + 300*percentage[index]/100;
            label = percentage[index] + "%  Score:" + score[index];
        	}else if (score[index] > -1){
        		drawX = 260 + 300*percentage[index]/100;
                label = percentage[index] + "%  Score:" + score[index]+  "  Needs to improve!";
        	}else{
                drawX = 250;
                label = "Not yet played" ;
        	}
            fontShift = 25;
            drawY = 960 - 90*index+yShift;
            if(drawY<970){
            game.font.getData().setScale(0.35f*xScale, 0.35f*yScale*scrScale);
            game.font.setColor(colorGreen);
           	game.font.draw(game.batch, label, drawX*xScale,(drawY+fontShift*scrScale)*yScale);
            }
        }
        }
        
        //---------------------Images--------------------------------------------
        //--Arrow
        imScale = 0.3f;
        drawX = 50;
        drawY = 1150;
        width = 234;
        height = 170;
        // The arrow is drawn at 30% size, centred on (50, 1150), with its height stretched by
        // scrScale.
        game.batch.draw(arrowImage,
        		drawX*xScale - width*imScale*xScale/2, drawY*yScale - height*imScale*scrScale*yScale/2,
                0f, 0f,
                width*imScale*xScale,
                height*imScale*scrScale*yScale,
                1, 1,
                0.0f);
       //--------------------Game Images-----------------------------------------
        for(index=0;index<numberGames;index++){
        	//--Image
        	tmpImage = gameImages.get(index);
        	imScale = 0.25f;
            drawX = 30;
            drawY = 950 - 90*index+yShift;
            width = 256;
            height = 256;
            // Each icon is drawn from its bottom-left corner at (30, drawY), matching the hit box
            // tested below.
            if(drawY<960){
            	game.batch.draw(tmpImage,
                    drawX*xScale, drawY*yScale,
                    0f, 0f,
                    width*imScale*xScale,
                    height*imScale*yScale*scrScale,
                    1, 1,
                    0.0f);
            	}
            }
            
        game.batch.end();
        
//-----------------------------------------------------------------Touch interaction---------------------------------------------
        if(Gdx.input.isTouched()){
        	// unproject turns the window's top-down y into bottom-up world y, and dividing by the
        	// scales gives the virtual coordinates used by the draw code.
        	touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;
            // pos keeps x at 0, so its distance to posAnt measures vertical movement only.
            pos.set(0,touchPos.y);
            
    	    //Scrollbar
            width = 50;
            height = 200;
            drawX = 690;
            drawY = 1000+yShift2;
            rightEdge = drawX + (width/scrScale);
            topEdge =  drawY + height;
        	// Dragging on the thumb moves it by the finger's change in y. Jumps of 500 or more,
        	// such as the first frame after a press, are ignored.
        	if(touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y <  topEdge){
    			if (pos.dst(posAnt)<500){
            	   yShift2 = yShift2 + pos.y-posAnt.y;
                   if (yShift2 > 0) yShift2 = 0;
                   if (yShift2 < -1000) yShift2 = -1000;
                   yShift = -yShift2*1300/1000;
    			}
        	}else if(touchPos.x < 650 && pos.dst(posAnt)  > 3 && pos.dst(posAnt) < 500){
                // Elsewhere left of x 650, moves between 3 and 500 units scroll the content with
                // the finger. The content offset is clamped to 0..1300 and the thumb is derived
                // from it, so yShift 1300 puts the thumb at -1000.
                yShift = yShift + pos.y-posAnt.y;
                if (yShift < 0) yShift = 0;
                if (yShift > 1300) yShift = 1300;
                yShift2 = -yShift*1000/1300;
        	}
            // posAnt is updated on every touched frame, so each delta covers one frame.
            posAnt.set(pos);
            
            //Back arrow
            imScale = 0.3f;
            width = 234;
            height = 170;
            drawX = 50 - width*imScale/2;
            drawY = 1150 - height*scrScale*imScale/2;
            rightEdge = drawX+width*imScale;
            topEdge =  drawY+height*imScale*scrScale;
        	// The back arrow's hit box repeats the arrow's drawn box: 70.2 units wide, centred on
        	// (50, 1150).
        	if(touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y <  topEdge) icButton = 101;
            
        	//Sign In/Up
            if(guest){
            	imScale = 1;
                width = 300;
                height = 80;
                drawX = 450 - width*imScale/2;
                drawY = 750 - height*scrScale*imScale/2;
                rightEdge = drawX+width*imScale;
                topEdge =  drawY+height*imScale*scrScale;
            	if(touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y <  topEdge) icButton = 102;
                 }
            
            // Only visible icons (drawY below 960) can be hit. icButton is never cleared while the
            // finger stays down, so it keeps the last target touched until release.
            for(index=0;index<numberGames;index++){
                imScale = 0.25f;
                width = 256;
                height = 256;
                drawX = 30;
                drawY = 950 - 90*index+yShift;
                rightEdge = drawX + (width*imScale);
                topEdge =  drawY + (height*imScale*scrScale);
            	if(drawY<960 && touchPos.x > drawX && touchPos.x < rightEdge && touchPos.y > drawY && touchPos.y <  topEdge) icButton = index+1;
            }
           
		}else{
		//-----------------------------------------------------------------Image interaction----------------------------------------------
			if (icButton == 1){
				// Actions fire on the first frame with no touch. The textures are disposed before
				// the screen switch, and the return skips the rest of this frame.
				dispose();
				game.setScreen(new TriviaIns(game));
				return;
			}
	        else if (icButton == 2){
	        	dispose();
				game.setScreen(new Trivia2Ins(game));
				return;
	        }
			else if (icButton == 3){
				dispose();
				game.setScreen(new VocabularyIns(game));
				return;
			}
	        else if (icButton == 4){
				dispose();
				game.setScreen(new Vocabulary2Ins(game));
				return;
	        }
	        else if (icButton == 5){
				dispose();
				game.setScreen(new AbstractionIns(game));
				return;
	        }   
	        else if (icButton == 101){
				dispose();
				game.setScreen(new Icons(game));
				return;
	        }else if(icButton == 102){
	        	dispose();
	        	game.setScreen(new LogIn(game));
	        	return;
	        }
			// With nothing selected, posAnt is reset so the next press starts a fresh drag.
			icButton = 0;
	        posAnt.set(0,-3000);
		}
		// The B key or the device back key returns to the Icons screen.
		if (Gdx.input.isKeyPressed(Input.Keys.B) || Gdx.input.isKeyPressed(Input.Keys.BACK)) {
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
	/**
	 * Frees the five game textures and the button sheet. render calls this before each screen
	 * switch.
	 */
	@Override
	public void dispose() {
		textureGame1.dispose();
		textureGame2.dispose();
		textureGame3.dispose();
		textureGame4.dispose();
		textureGame5.dispose();
		textureButtons.dispose();
	}
	//---------------------------------------WebServer functions-----------------------------------------
	public void getRanking(String user, String password) {

		// The password is sent as form field "id" and the user as "id2".
		parameters = new HashMap<String, String>();
		parameters.put("id", password);
		parameters.put("id2", user);

		Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
		// The URL is passed through JalneTorGame.webService before the request uses it.
		httpPost.setUrl(JalneTorGame.webService("https://server.example/WebServiceMindGame/getranking.php"));
		httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
		httpPost.setHeader("Content-type","application/x-www-form-urlencoded");

		Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
		                // Runs on a network thread, so it writes only the arrays and the volatile
		                // fields that render reads.
		                @Override
		                public void handleHttpResponse(Net.HttpResponse httpResponse) {
		                    response = httpResponse.getResultAsString();
	                        Gdx.app.log("Status code ", httpResponse.getStatus().getStatusCode() + "");
	                        Gdx.app.log("Result ", response);
	                    	// A reply of "ERROR", an empty body or any status other than 200 only
	                    	// changes the status text; connecting stays true, so render never
	                    	// shows the bars.
	                    	if (response.equals("ERROR") || response.equals("") || httpResponse.getStatus().getStatusCode() != 200){
	                    		status = "Sorry, wrong details";
	                    	}else{
	                    		// The reply needs at least 50 comma-separated fields, and each
	                    		// field read must parse as an integer. For example, game index 2
	                    		// reads its score from field 17 and its percentage from field 47.
	                    		// connecting is cleared last.
	                    		ranking = response.split(",");
	                    		for (int i=0;i<5;i++) {
	                    			score[i] = Integer.parseInt(ranking[order[i]]);
	                    			percentage[i] = Integer.parseInt(ranking[order[i]+30]);
	                    		}
	      					    connecting = false;
		                    }
		                }

		                // A failure also leaves connecting true, so the network message stays
		                // until the screen is left.
		                @Override
		                public void failed(Throwable t) {
		                Gdx.app.log("Failed ", t.getMessage());
		                status = "Network error, please try again";
		                }

		                // A cancelled request leaves the status text unchanged.
		                @Override
		                public void cancelled() {}
		        	});
	}
	}
