/*
 * Shows the how-to page for the sequence game: an icon, a title, instruction and skills text, a
 * small back arrow at the top left and a larger arrow at the lower right. When a touch is
 * released, render sends the player back to Icons if the press was on the back arrow and on to
 * Sequences otherwise. The B and back keys also return to Icons. Each exit disposes this screen's
 * two textures before calling setScreen.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

public class SequenceIns implements Screen {

    float          height, imScale,width,posX,posY,maxX,maxY;
    GlyphLayout layout;
    int counter;
    float          xRes,yRes,xScale,yScale,scrScale;
    final JalneTorGame game;
    int            icButton;
    Color colorBlue;
    Vector3        touchPos;
    Texture        textureGame,textureButtons;
    TextureRegion  tmpImage,arrowImage,arrowImage2;
    OrthographicCamera camera;
    /**
     * Fixed strings shown under the How To and Skills headings.
     */
    String instructionText;
    String skillsText;

    public SequenceIns(final JalneTorGame gam) {

        game = gam;
        xRes =Gdx.graphics.getWidth();
        yRes=Gdx.graphics.getHeight();
        xScale=xRes/720f;
        yScale=yRes/1200f;
        scrScale=(xRes/yRes)/0.6f;
        // scrScale is 1 on a 720 by 1200 screen; at 1200 by 1600 it is 0.75/0.6 = 1.25, making
        // drawn heights 25% taller.
        if (scrScale>1.4f) scrScale=1.4f;
        icButton=0;
        colorBlue=new Color(0f,0f,1f,1f);
        // Catching the back key lets render return to Icons instead of the system handling it.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();
        textureGame=new Texture(Gdx.files.internal("data/games.png"));
        textureGame.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons=new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The 256 by 256 cell at (256, 768) of games.png, used as the game icon.
        tmpImage = new TextureRegion(textureGame, 256, 768, 256,256);
        arrowImage = new TextureRegion(textureButtons, 0, 0, 234,170);
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234,170);
        // The same arrow art mirrored, so arrowImage and arrowImage2 point opposite ways.
        arrowImage2.flip(true,false);
        camera = new OrthographicCamera();
        camera.setToOrtho(false,xRes,yRes);
        instructionText="Choose a sequence of objects to remember. Follow the sequence you choosed.";
        skillsText="Visual skills.";
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1f,1f,0f,1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        // The shared batch colour is reset first so the icon is drawn untinted.
        game.batch.setColor(1,1,1,1);
        imScale=0.6f;posX=100;posY=960;width=256;height=256;
        game.batch.draw(tmpImage,(posX) * xScale - width*imScale*xScale / 2,(posY) * yScale -  (height*imScale)*scrScale*yScale / 2,
                0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1,1, 0);
        game.batch.setColor(colorBlue);
        imScale=0.2f;posX=30;posY=1150;width=234;height=170;
        // Back arrow: 234*0.2 = 46.8 units wide and centred at (30, 1150); the hit test below
        // rebuilds these same bounds.
        game.batch.draw(arrowImage,(posX) * xScale - width*imScale*xScale / 2,(posY) * yScale -  (height*imScale)*scrScale*yScale / 2,
                0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1,1, 0);

        game.font.getData().setScale(0.8f*xScale,0.8f*yScale*scrScale);
        game.font.setColor(0f,0f,1f,1f);
        game.font.draw(game.batch,"Sequences",200*xScale,1000*yScale);
        game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
        game.font.setColor(1f,0f,0f,1f);
        game.font.draw(game.batch,"How To",50*xScale,780*yScale);
        game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
        // Wrapping at 620 units from x = 50 keeps the text inside the 720-unit width; a new layout
        // is built each frame.
        layout = new GlyphLayout(game.font, instructionText,colorBlue,620*xScale,Align.topLeft,true);
        game.font.draw(game.batch,layout,50*xScale,680*yScale);
        game.font.getData().setScale(0.7f*xScale,0.7f*yScale*scrScale);
        game.font.setColor(1f,0f,0f,1f);
        game.font.draw(game.batch,"Skills",50*xScale,450*yScale);
        game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
        layout = new GlyphLayout(game.font, skillsText,colorBlue,620*xScale,Align.topLeft,true);
        game.font.draw(game.batch,layout,50*xScale, 350*yScale);
        imScale=0.5f;posX=620;posY=150;width=234;height=170;
        // The lower-right arrow is only drawn; a touch on it takes the same path as any touch off
        // the back arrow.
        game.batch.draw(arrowImage2,(posX) * xScale - width*imScale*xScale / 2,(posY) * yScale -  (height*imScale)*scrScale*yScale / 2,
                0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1,1, 0);

        // Reset so later draws through the shared batch are not blue.
        game.batch.setColor(1,1,1,1);
        game.batch.end();

        if (Gdx.input.isTouched() ) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
            camera.unproject(touchPos);
            // Dividing by the scales turns screen pixels into the 720 by 1200 virtual units the
            // bounds use.
            touchPos.x=touchPos.x/xScale;
            touchPos.y=touchPos.y/yScale;
            // Touching the back arrow returns to the menu, anywhere else starts the game
            imScale=0.2f;width=234;height=170;
            posX=30-width*imScale/2;posY=1150-(height*imScale)*scrScale/2;
            // With scrScale 1, x runs 6.6 to 53.4 and y 1133 to 1167; the comparisons are strict,
            // so points on the edge count as outside.
            maxX=posX+width*imScale;maxY=posY+(height*imScale)*scrScale;
            if(touchPos.x>posX&&touchPos.x<maxX&&touchPos.y>posY&&touchPos.y<maxY)
                icButton = 1;
            else icButton=2;
        }
        else{
            // icButton is rewritten on every held frame, so the last touched position before
            // release picks the target.
            if (icButton == 1) {
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            else if (icButton == 2) {
                dispose();
                game.setScreen(new Sequences(game));
                return;
            }
            icButton = 0;
        }

        // return keeps the back-key check from disposing a second time when both keys are down.
        if(Gdx.input.isKeyPressed(Input.Keys.B)){
            dispose();
            game.setScreen(new Icons(game));
            return;
        }
        if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
            dispose();
            game.setScreen(new Icons(game));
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
        // Called before each screen switch in render; frees only the textures created in the
        // constructor.
        textureGame.dispose();
        textureButtons.dispose();
    }



}
