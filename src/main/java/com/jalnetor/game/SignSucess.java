/*
 * Shows a confirmation screen after sign-up: a brain image, a "Great!" heading, a wrapped
 * thank-you message and a forward arrow, laid out in a 720x1200 design space. It uses the same
 * scaling and centred-draw scheme as the other menu screens. render() counts frames in iTouch and
 * ignores touches until 20 frames have passed. After that, any press anywhere sets icButton, and
 * on release the textures are disposed and Icons is shown.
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

public class SignSucess implements Screen {
    
    final JalneTorGame game;
    
    float xRes;
    float yRes;
    float x1;
    float x2;
    float y1;
    float y2;
    float xScale;
    float yScale;
    float scrScale;
    float width;
    float height;
    float imScale;
    int   i;
    int   icButton;
    /**
     * Frame counter, held at 20 once reached. It gates whether a touch is accepted.
     */
    int   iTouch;
    String thanksText;
    
    Color colorWhite;
    Vector3 touchPos;
    GlyphLayout text;
    
    Texture textureGame;    
    Texture textureButtons;
    
    TextureRegion tmpImage;
    TextureRegion arrowImage;
    TextureRegion arrowImage2;
    
    OrthographicCamera camera;
  
    public SignSucess(final JalneTorGame gam) {
        
        this.game = gam;
        
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes/720;
        yScale = yRes/1200;
        scrScale = (xRes/yRes)/0.6f;
        if (scrScale > 1.4f) {
            scrScale = 1.4f;
        }
        
        icButton =0;
        iTouch = 0;
        
        colorWhite = new Color(1,1,1,1);
        
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();        
                
        textureGame = new Texture(Gdx.files.internal("data/brain.png"));
        textureGame.setFilter(TextureFilter.Linear, TextureFilter.Linear);        
        textureButtons= new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        
        // The region is 570x710 pixels but is drawn into a 256x256 design box, so the image is
        // squeezed to that size.
        tmpImage = new TextureRegion(textureGame, 0, 0, 570, 710);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234, 170);
        // Mirrored horizontally so the arrow points the other way from the source image.
        arrowImage.flip(true, false);
        
         // create the camera
        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);    
        
    }
    
    @Override
    public void render(float delta) {
        
        // frames since the screen opened, capped at 20; touches count only after that
        ++iTouch;
        // The counter reaches 20 on the twentieth render call, so a touch held during the first 19
        // frames never sets icButton.
        if(iTouch>20) { iTouch = 20;}
        
        
        Gdx.gl.glClearColor(0.3f, 0.3f, 1f, 1);
        
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        
        game.batch.begin();
       
        // brain image
        imScale = 0.8f;
        x1 = 150;
        y1 = 960;
        width = 256;
        height = 256;
        game.batch.draw(tmpImage, (x1*xScale)-(width*imScale*xScale)/2, (y1*yScale)-(height*imScale*scrScale*yScale)/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);
        
        // font
        game.font.getData().setScale(1.2f*xScale, 1.2f*yScale*scrScale);
        game.font.setColor(1,1,1,1);
        // "Great!" is drawn at 1.2 times the font scale, larger than the 0.7 used for the message
        // below.
        game.font.draw(game.batch, "Great!", 350*xScale, 1000*yScale);  
        
        thanksText = "Thanks for join Brain Games.\n\nPlease remember your username and password to track your progress.";
        game.font.getData().setScale(0.7f*xScale, 0.7f*yScale*scrScale);
        // Wraps the message to 620 design units. The "\n\n" in the text leaves a blank line
        // between the two sentences.
        text = new GlyphLayout(game.font, thanksText, colorWhite, 620*xScale, Align.topLeft, true);
        game.font.draw(game.batch, text, 50*xScale, 680*yScale); 
        
        // right arrow
        imScale = 0.5f;
        x1 = 620;
        y1 = 150;
       width = 234;
       height = 170;
       game.batch.draw(arrowImage, (x1*xScale)-(width*imScale*xScale)/2, (y1*yScale)-(height*imScale*scrScale*yScale)/2, 0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1, 1, 0);

        
        game.batch.end();
        
        if (Gdx.input.isTouched()) {
            
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            
            touchPos.x = touchPos.x/xScale;
            touchPos.y = touchPos.y/yScale;
            
            // There is no hit box; once the delay has passed, a touch anywhere on screen counts.
            if(iTouch==20) { icButton = 1; }
                
        } else {
            // Acts on the first untouched frame after an accepted press, then returns so nothing
            // runs on the disposed textures.
            if (icButton == 1) {
                dispose();
              this.game.setScreen(new Icons(game));
              return;
            }
            
            icButton = 0;
        }         

        
        if (Gdx.input.isKeyPressed(Input.Keys.B)) {
            dispose();
            // Builds a fresh instance of this same screen, so the frame counter starts again from
            // zero.
            this.game.setScreen(new SignSucess(game));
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
        // Frees only the textures this screen loaded; game's batch and font are left alone.
        textureGame.dispose();
        textureButtons.dispose();
    }
    
}
