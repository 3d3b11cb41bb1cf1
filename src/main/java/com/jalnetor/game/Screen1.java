/*
 * Shows a splash screen with a logo and a title strip, then moves to LogIn when a touch is
 * released or once 200 frames have passed. render counts frames in iCount and tracks a press in
 * icButton; whichever condition fires first disposes the textures and replaces the screen. The B
 * key restarts this splash.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class Screen1 implements Screen {

    float          height, imScale,width,posX,posY,maxX,maxY;
    int counter,choice,iCount,numberGames;
    float          xRes,yRes,xScale,yScale,scrScale;
    final JalneTorGame game;
    int            icButton;
    Color          color,color2,color3;
    Vector3        touchPos;
    Texture        textureGame,textureGame1;
    TextureRegion  tmpImage,tmpImage2;
    OrthographicCamera camera;


    public Screen1(final JalneTorGame gam) {

        game = gam;
        xRes =Gdx.graphics.getWidth();
        yRes=Gdx.graphics.getHeight();
        xScale=xRes/720f;
        yScale=yRes/1200f;
        scrScale=(xRes/yRes)/0.6f;
        // Same 720 by 1200 virtual layout and aspect cap as the other screens; a 720 by 1200
        // screen gives all three scales equal to 1.
        if (scrScale>1.4f) scrScale=1.4f;
        icButton=0;
        iCount=0;
        color=new Color(1.f,1.f,1.f,1.f);
        color2=new Color(0.1f,0.1f,1.f,1.f);
        color3=new Color(0.12f,0.29f,0.6f,1.f);
        // The back key is left to the system on this screen.
        Gdx.input.setCatchBackKey(false);
        touchPos = new Vector3();
        textureGame=new Texture(Gdx.files.internal("data/brain.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureGame1=new Texture(Gdx.files.internal("data/Brain2.png"));
        textureGame1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpImage = new TextureRegion(textureGame1, 0, 0, 256,256);
        // A 495 by 65 strip cut from brain.png at y = 375, drawn as the title.
        tmpImage2 = new TextureRegion(textureGame, 0, 375, 495,65);
        camera = new OrthographicCamera();
        camera.setToOrtho(false,xRes,yRes);
        }

    @Override
    public void render(float delta) {

        // Splash screen moves on to the login after 200 frames
        iCount=iCount+1;
        // Capped at 200; reaching it triggers the switch below on that same frame.
        if (iCount>200) iCount=200;
        Gdx.gl.glClearColor(0, 1f, 0.7f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        imScale=2;posX=360;posY=700;
        width=256;height=256;
        // Drawn 256*2 = 512 units wide and centred at x = 360, so it spans 104 to 616 of the
        // 720-unit width, with height 512*scrScale.
        game.batch.draw(tmpImage, (posX - width * imScale / 2) * xScale,
                (posY - (height*imScale)*scrScale/2) * yScale, 0, 0,
                (width*imScale)*xScale, (height*imScale)*scrScale*yScale, 1, 1, 0);
        imScale=1.4f;posX=720/2;posY=200;
        width=495;height=65;
        game.batch.draw(tmpImage2, (posX - width * imScale / 2) * xScale,
                (posY - (height * imScale) * scrScale/2) * yScale, 0, 0,
                (width * imScale) * xScale, (height * imScale) * scrScale * yScale, 1, 1, 0);
        game.batch.end();

        if (Gdx.input.isTouched() ) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            touchPos.x=touchPos.x/xScale;
            touchPos.y=touchPos.y/yScale;
            // Any touch counts; the screen changes on the frame the finger is lifted.
            icButton = 1;
        }
        else{
            if (icButton == 1) {
                dispose();
                game.setScreen(new LogIn(game));
                return;
            }
            icButton = 0;
        }

        // Runs after the touch check, which returns once it has changed the screen.
        if(iCount==200){
            dispose();
            game.setScreen(new LogIn(game));
            return;
        }

        if(Gdx.input.isKeyPressed(Input.Keys.B)){
            dispose();
            // Builds a fresh splash, restarting the 200-frame count; as the last step it needs no
            // return.
            game.setScreen(new Screen1(game));
        }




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
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        // Frees the two textures before render switches screens.
        textureGame.dispose();
        textureGame1.dispose();
    }



}
