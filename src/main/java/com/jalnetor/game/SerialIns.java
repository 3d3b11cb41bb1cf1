/*
 * Shows the instructions page for the Serial game: an icon, a title, "How To" and "Skills"
 * headings with wrapped text, a back arrow and a forward arrow, all laid out in a 720x1200 design
 * space. The constructor works out scale factors from the real screen size, loads two textures and
 * sets up the camera. render() then draws the page each frame and follows the touch. A press
 * records which area was hit in icButton. The screen change happens only on the first frame after
 * release, when this screen's textures are disposed and Icons or Serial takes over.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class SerialIns implements Screen {
    
    final JalneTorGame game;
    
    float xRes;
    float yRes;
    float x1;
    float x2;
    float y1;
    float y2;
    /**
     * Design-space coordinates are multiplied by these to reach pixels, so a 1080x1920 screen
     * gives xScale 1.5 and yScale 1.6.
     */
    float xScale;
    float yScale;
    float scrScale;
    float width;
    float height;
    float imScale;
    int   i;
    /**
     * Touch state: 0 means no press, 1 means a press on the back arrow, and 2 means a press
     * anywhere else. It is only acted on once the finger lifts.
     */
    int   icButton;
    String instructionText;
    String skillsText;
    
    Color colorWhite;
    Vector3 touchPos;
    GlyphLayout text;
    
    Texture textureGame;    
    Texture textureButtons;
    
    TextureRegion tmpImage;
    TextureRegion arrowImage;
    TextureRegion arrowImage2;
    
    OrthographicCamera camera;
  
    public SerialIns(final JalneTorGame gam) {
        
        this.game = gam;
        
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes/720;
        yScale = yRes/1200;
        // Ratio of the screen's aspect to the 0.6 design aspect, applied to heights. For
        // 1080x1920, 0.5625/0.6 gives 0.9375, while a square screen would give 1.667 and is capped
        // at 1.4.
        scrScale = (xRes/yRes)/0.6f;
        if (scrScale > 1.4f) {
            scrScale = 1.4f;
        }
        
        icButton = 0;
        colorWhite = new Color(1,1,1,1);
        
        // Lets render() handle the Android BACK key instead of the platform closing the app.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();        
                
        textureGame = new Texture(Gdx.files.internal("data/games.png"));
        textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);        
        textureButtons= new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        tmpImage = new TextureRegion(textureGame, 256, 512, 256, 256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // Same pixels as arrowImage, mirrored horizontally so this arrow points the other way.
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234, 170);
        arrowImage2.flip(true, false);
        
         // create the camera
        camera = new OrthographicCamera();
        // Y-up camera whose world units equal screen pixels, so draw coordinates are pixels
        // measured from the bottom-left.
        camera.setToOrtho(false, xRes, yRes);    
        
        instructionText = "Repeat the sequence of highlight images in as few trial as possible.";
        skillsText = "Sequential learning.";
        
    }
    
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1f, 0.3f, 0.3f, 1);
        
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        
        game.batch.begin();
       
        // game icon
        imScale = 0.6f;
        x1 = 100;
        y1 = 960;
        width = 256;
        height = 256;
        // Each draw centres the image on (x1, y1) in design space. Widths are scaled by xScale,
        // and heights by yScale and scrScale, so icons keep their proportion on narrow screens.
        game.batch.draw(tmpImage, (x1*xScale)-(width*imScale*xScale)/2, (y1*yScale)-(height*imScale*scrScale*yScale)/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        
        // back button
        imScale = 0.2f;
        x1 = 30;
        y1 = 1150;
       width = 234;
       height = 170;
       game.batch.draw(arrowImage, (x1*xScale)-(width*imScale*xScale)/2, (y1*yScale)-(height*imScale*scrScale*yScale)/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
    
        // font
        game.font.getData().setScale(0.8f*xScale, 0.8f*yScale*scrScale);
        game.font.setColor(1,1,1,1);
        game.font.draw(game.batch, "Serial", 200*xScale, 1000*yScale);       
        
        game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
        game.font.setColor(0.0f,0.0f,1,1);  
        game.font.draw(game.batch, "How To", 50*xScale, 780*yScale);  
        
        game.font.getData().setScale(0.5f*xScale, 0.5f*yScale*scrScale);
        // Wraps the text to a 620-unit design width. colorWhite here overrides the blue set on the
        // font just before.
        text = new GlyphLayout(game.font, instructionText, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale, 680*yScale);         
        
        game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
        game.font.setColor(0.0f,0.0f,1,1);  
        game.font.draw(game.batch, "Skills", 50*xScale, 450*yScale);  

        game.font.getData().setScale(0.5f*xScale, 0.5f*yScale*scrScale);
        text = new GlyphLayout(game.font, skillsText, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale, 350*yScale);
       
        // right arrow
        imScale = 0.5f;
        x1 = 620;
        y1 = 150;
       width = 234;
       height = 170;
       game.batch.draw(arrowImage2, (x1*xScale)-(width*imScale*xScale)/2, (y1*yScale)-(height*imScale*scrScale*yScale)/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        
        game.batch.end();
        
        if (Gdx.input.isTouched()) {
            
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            // Turns the y-down screen touch into y-up world pixels that match the draw
            // coordinates.
            camera.unproject(touchPos);
            
            // Back into the 720x1200 design units, so the hit box can use the same numbers as the
            // back-arrow draw.
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;
            
            // hit box of the back button; any other touch starts the game
            imScale = 0.2f;
            width = 234;
            height = 170;
            // The box repeats the back-arrow layout without yScale, since the touch was already
            // divided by it. With scrScale 1 it spans x 6.6 to 53.4 and y 1133 to 1167.
            x1 = 30 - (width*imScale)/2;
            y1 = 1150 - (height*imScale*scrScale)/2;
            x2 = x1 + width*imScale;
            y2 = y1 + height*imScale*scrScale;
           if(touchPos.x > x1 && touchPos.x < x2 && touchPos.y > y1 && touchPos.y < y2) {
               icButton = 1;
           }else {
               icButton = 2;
           }
                
        } else {
            // Runs on the first untouched frame after a press, which acts as a release. The return
            // keeps the rest of render from running on disposed textures.
            if (icButton == 1) {
                dispose();
                this.game.setScreen(new Icons(game));
                return;
            }else if (icButton == 2) {
                dispose();
                this.game.setScreen(new Serial(game));
                return;
            }
            
            // Clears the state so later frames with no touch do nothing.
            icButton = 0;
        }         

        
        // B on a keyboard acts the same as the back arrow.
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            dispose();
        this.game.setScreen(new Icons(game));
            return;
        }
        
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            dispose();
        this.game.setScreen(new Icons(game));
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
        // Only the two textures are owned here; the batch and font belong to game and stay alive.
        textureGame.dispose();
        textureButtons.dispose();
    }
    
}
