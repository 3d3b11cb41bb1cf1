/*
 * Shows the player's score after a game and, for signed-in users, posts it to a web service and
 * shows the reply. The constructor reads stored credentials; when they are present and not the
 * guest value it calls putScore, whose HTTP listener fills better and clears connecting, or sets
 * status on a bad reply or error. Each frame, render reads these shared fields to show the ranking
 * text, the status line, or nothing for guests. A touch released after the 30-frame delay, or the
 * B or back key, disposes the textures and switches to Icons.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

public class Score implements Screen {

    /**
     * Scratch values for the draw calls; each is set again just before the draw that uses it.
     */
    float          height, imScale,width,posX,posY,maxX,maxY;
    String message,bestMessage, result;
    GlyphLayout layout;
    int counter;
    float          xRes,yRes,xScale,yScale,scrScale;
    final JalneTorGame game;
    int            icButton,iScore,iGame,iTouch;
    /**
     * connecting and status are written by the HTTP listener and read by render, hence volatile;
     * guest is set only in the constructor.
     */
    volatile boolean connecting=true,guest=false;
    volatile String status="Connecting to server...";
    Color          colorWhite,colorRed,colorBlue;
    Vector3        touchPos;
    Texture        textureBrain,textureGame1,textureButtons;
    TextureRegion  tmpImage,arrowImage2;
    OrthographicCamera camera;
    Preferences preferences;
    String user, password;
    /**
     * Holds the two numbers from the server reply, percentile then best score; both start empty
     * and are replaced only by a well-formed reply.
     */
    String[] better;
    Map parameters;

    public Score(final JalneTorGame gam,int iScor,int iGam) {

        game = gam;
        iScore=iScor;
        iGame=iGam;
        xRes =Gdx.graphics.getWidth();
        yRes=Gdx.graphics.getHeight();
        xScale=xRes/720f;
        yScale=yRes/1200f;
        // scrScale is the aspect ratio relative to 0.6 (720/1200), capped at 1.4: a 1080 by 1920
        // screen gives 0.5625/0.6 = 0.9375, while 1920 by 1080 gives about 2.96 and is capped.
        scrScale=(xRes/yRes)/0.6f;
        if (scrScale>1.4f) scrScale=1.4f;
        icButton=0;
        iTouch=0;
        colorWhite=new Color(1.f,1.f,1.f,1.f);
        colorRed=new Color(1.f,0.f,0.f,1.f);
        colorBlue=new Color(0.f,0.f,1.f,1.f);
        // getString yields an empty string for a missing key, which the check below treats as not
        // signed in.
        preferences = Gdx.app.getPreferences("com.fample.myData");
        user = preferences.getString("string1");
        password = preferences.getString("string2");
        better=new String[2];
        better[0]="";
        better[1]="";
        // Guests and users without stored credentials don't submit scores
        if(user.equals("")||password.equals("")||user.equals("gue")||password.equals("gue")){
            connecting=false;
            guest=true;
        }
        else putScore(user,password,""+iScore,""+iGame);

        // Catching the back key lets render handle it instead of the system.
        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();
        textureBrain=new Texture(Gdx.files.internal("data/brain.png"));
        textureBrain.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureGame1=new Texture(Gdx.files.internal("data/Brain2.png"));
        textureGame1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureButtons=new Texture(Gdx.files.internal("data/buttons.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpImage = new TextureRegion(textureGame1, 0, 0, 256,256);
        arrowImage2 = new TextureRegion(textureButtons, 0, 0, 234,170);
        // Mirrored horizontally so the arrow art points the other way for the lower-right button.
        arrowImage2.flip(true, false);
        camera = new OrthographicCamera();
        // The camera works in real pixels; the xScale and yScale factors map the 720 by 1200
        // virtual layout onto it.
        camera.setToOrtho(false,xRes,yRes);
    }

    @Override
    public void render(float delta) {

        // Touches only count after 30 frames on this screen
        iTouch=iTouch+1;
        // Capping at 30 keeps the equality test below true for the rest of the screen's life.
        if (iTouch>30) iTouch=30;
        Gdx.gl.glClearColor(1f,1f,0.5f,1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        imScale=0.25f;
        posX=100;
        posY=1200-180;
        width=512;height=512;
        // Each draw centres a region on (posX, posY) in virtual units: this logo is 512*0.25 = 128
        // units wide, spanning x 36 to 164, and 128*scrScale units tall.
        game.batch.draw(tmpImage,(posX - width*imScale/2)*xScale,(posY - (height*imScale)*scrScale/2) * yScale,
                0, 0,(width*imScale)*xScale, (height*imScale)*yScale*scrScale, 1,1, 0);
        // The font is shared through game, so its scale and colour are set before every text.
        game.font.getData().setScale(1.6f*xScale,1.6f*yScale*scrScale);
        game.font.setColor(colorRed);
        game.font.draw(game.batch,"Score",250*xScale,1100*yScale);
        game.font.getData().setScale(2*xScale,2*yScale*scrScale);
        game.font.setColor(colorRed);
        game.font.draw(game.batch,""+iScore,300*xScale,900*yScale);
        if(!connecting&&!guest) {
            message="Your score is better than "+better[0]+"% of the users in your range age";
            bestMessage="Your best score is "+better[1];
            game.font.getData().setScale(0.75f*xScale,0.75f*yScale*scrScale);
            // Wrapping at 620 units from x = 50 keeps the text inside the 720-unit width; a new
            // layout is built each frame.
            layout = new GlyphLayout(game.font, message,colorRed,620*xScale,Align.topLeft,true);
            game.font.draw(game.batch,layout,50*xScale,600*yScale);
            game.font.getData().setScale(0.65f*xScale,0.65f*yScale*scrScale);
            layout = new GlyphLayout(game.font, bestMessage,colorRed,620*xScale,Align.topLeft,true);
            game.font.draw(game.batch,layout,50*xScale, 350*yScale);
            // better[0] is an integer string: only a reply of two whole numbers fills better.
            if(Integer.parseInt(better[0])<75){
                game.font.getData().setScale(0.65f*xScale,0.65f*yScale*scrScale);
                game.font.draw(game.batch,"Needs improvement!",100*xScale,150*yScale);

            }
        }
        else if(!guest){
            // Reached while the request is pending or after it failed, because failure leaves
            // connecting true; status then shows the listener's message.
            game.font.getData().setScale(0.5f*xScale,0.5f*yScale*scrScale);
            game.font.draw(game.batch,status,50*xScale,600*yScale);

        }
        // The blue tint colours the arrow and is reset to white before end so later draws through
        // the shared batch are not tinted.
        game.batch.setColor(colorBlue);
        imScale=0.5f;posX=620;posY=150;width=234;height=170;
        game.batch.draw(arrowImage2,(posX) * xScale - width*imScale*xScale / 2,(posY) * yScale -  (height*imScale)*scrScale*yScale / 2,
                0, 0, width*imScale*xScale, height*imScale*scrScale*yScale, 1,1, 0);
        game.batch.setColor(colorWhite);
        game.batch.end();
        if (Gdx.input.isTouched() ) {
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x=touchPos.x/xScale;
            touchPos.y=touchPos.y/yScale;
            // Any touch position counts; the switch happens on the frame the finger is lifted, not
            // on press.
            if(iTouch==30)
                icButton = 1;
        }
        else {
            if (icButton == 1) {
                // Textures are freed before leaving; return stops the key checks below from
                // disposing and switching a second time in the same frame.
                dispose();
                game.setScreen(new Icons(game));
                return;
            }
            icButton = 0;
        }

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
        // Frees only the three textures this screen created; render calls it just before each
        // screen switch.
        textureButtons.dispose();
        textureBrain.dispose();
        textureGame1.dispose();

    }



    /**
     * Sends the score as a form-encoded POST with id as score, id2 as game, id3 as password and
     * id4 as user; it returns at once and the listener updates the shared fields later.
     */
    public void putScore(String user, String password, String score, String game){
        parameters = new HashMap();
        parameters.put ("id", score);
        parameters.put ("id2", game);
        parameters.put ("id3", password);
        parameters.put ("id4", user);
        Net.HttpRequest httpPost = new Net.HttpRequest (Net.HttpMethods.POST);
        httpPost.setUrl(JalneTorGame.webService("https://scores.example/WebServiceMindGame/putscore.php"));
        httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
        httpPost.setHeader("Content-type", "application/x-www-form-urlencoded");
        // The listener may run off the render thread, which is why it only writes fields that
        // render polls.
        Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                result=httpResponse.getResultAsString();
                Gdx.app.log("Status code ", ""+ httpResponse.getStatus().getStatusCode());
                Gdx.app.log("Result ", result);
                // The server answers with comma-separated values: percentile, best score
                if(httpResponse.getStatus().getStatusCode()==200&&result.matches("\\d+,\\d+")) {
                    // better is assigned before connecting is cleared, so render never parses the
                    // initial empty strings; in the reverse order Integer.parseInt("") would
                    // throw.
                    better = result.split(",");
                    connecting=false;
                }
                else status="Sorry, wrong details";

            }

            @Override
            public void failed(Throwable t) {
                Gdx.app.log("Failed ", t.getMessage());
                // connecting stays true here, so render keeps showing this status instead of the
                // ranking.
                status="Network error, please try again";
            }

            // On cancel nothing changes, so the connecting message stays on screen.
            @Override
            public void cancelled() {

            }

        });
    }
}
