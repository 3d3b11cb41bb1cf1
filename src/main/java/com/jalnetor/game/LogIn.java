/*
 * Runs the login screen. The user name and password are scene2d text fields on a Stage, and the
 * three buttons are filled rectangles drawn with the game's shape renderer and hit-tested in a 720
 * by 1200 virtual layout. A completed tap on LOG IN, with both fields longer than two characters,
 * sends an HTTP POST of wrapped credentials. The asynchronous listener reports back only through
 * the connecting, end and iError fields, which render reads on later frames to show a status line
 * or to move to LogSuccess. SIGN UP opens SignUp, PLAY AS GUEST stores guest values and opens
 * Icons, and the back key returns to Screen1.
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
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.Map;

public class LogIn implements Screen {

    /**
     * Static so that the response listener can store the same wrapped values that logIn sent.
     */
    public static String user2 = "", password2 = "";
    private Stage stage;
    private Skin skin;
    public static final float VIRTUAL_SCREEN_WIDTH = 720f;
    public static final float VIRTUAL_SCREEN_HEIGHT = 1200f;

    /**
     * Both flags are written inside the HTTP listener callbacks and read each frame in render.
     * While connecting is true, touches are ignored, and end triggers the switch to LogSuccess.
     */
    volatile boolean connecting = false, end = false;
    float xRes, yRes, xScale, yScale, imScale, x1, y1,
            x2, y2, width, height, scrScale, lineWidth, fontShift;
    final JalneTorGame game;
    /**
     * iError selects the status line: 0 is the prompt, 1 is "Connecting...", 2 is a network error,
     * and 3 is wrong details. icButton records which button is held: 1 is log in, 2 is sign up,
     * and 3 is guest.
     */
    int i, icButton, iError;
    GlyphLayout text;
    Vector3 touchPos;
    Preferences preferences;
    Map parameters;
    Color colorWhite, colorBlue, colorBackground, colorRed;
    Texture textureButtons, textureGame1;
    TextureRegion tmpImage, tmpImage2;
    OrthographicCamera camera;
    String response;
    private Label labelMessage;
    Vector2 pos;
    private TextField user, password;


    public LogIn(final JalneTorGame gam) {
        this.game = gam;
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        xScale = xRes / VIRTUAL_SCREEN_WIDTH;
        yScale = yRes / VIRTUAL_SCREEN_HEIGHT;
        // At 720 by 1200, scrScale is 0.6 / 0.6 = 1. Wider screens enlarge vertical sizes, with a
        // ceiling of 1.4.
        scrScale = (xRes / yRes) / 0.6f;
        if(scrScale > 1.4f) {
            scrScale = 1.4f;
        }
        icButton = 0;
        iError = 0;

        text = new GlyphLayout();

        Gdx.input.setCatchBackKey(true);
        touchPos = new Vector3();

        colorWhite = new Color(1, 1, 1, 1);
        colorBlue = new Color(0, 0.21f, 0.32f, 1);
        colorBackground = new Color(0.2f,0.2f,0.2f,1);
        colorRed = new Color(1, 0, 0.2f, 1);

        textureButtons = new Texture(Gdx.files.internal("data/brain.png"));
        textureButtons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        textureGame1 = new Texture(Gdx.files.internal("data/Brain2.png"));
        textureGame1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpImage = new TextureRegion(textureGame1,0,0,256,256);
        tmpImage2 = new TextureRegion(textureButtons,0,375,495,65);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, xRes, yRes);

        this.response = "";

        skin = new Skin(Gdx.files.internal("data/uiskin.json"));

        stage = new  Stage();
        // The stage becomes the input processor so the text fields receive typing and focus.
        // render still polls Gdx.input directly to detect button taps.
        Gdx.input.setInputProcessor(stage);
        // The group stacks the user field, an empty label and the password field from the top of
        // its 720 by 1200 bounds. The top padding of 350 pushes them down below the logo and
        // status text.
        VerticalGroup vg = new VerticalGroup().space(3).pad(5).fill();
        vg.setBounds(0, 0, VIRTUAL_SCREEN_WIDTH, VIRTUAL_SCREEN_HEIGHT);
        skin.getFont("default-font").getData().setScale(1);
        user = new TextField("", skin);
        labelMessage = new Label("", skin);
        password = new TextField("", skin);
        vg.addActor(user);
        vg.addActor(labelMessage);
        vg.addActor(password);
        password.setPasswordMode(true);
        password.setPasswordCharacter('*');
        vg.padTop(350).padLeft(100).padRight(100);
        stage.addActor(vg);

        // Setting the stage camera to the virtual size makes the group's bounds, given in virtual
        // units, fill the whole window.
        stage.getCamera().viewportWidth = VIRTUAL_SCREEN_WIDTH;
        stage.getCamera().viewportHeight = VIRTUAL_SCREEN_HEIGHT;
        stage.getCamera().position.set(VIRTUAL_SCREEN_WIDTH / 2, VIRTUAL_SCREEN_HEIGHT / 2, 0);
    }

    /**
     * Draws a rectangle centred on (xPos, yPos) in virtual units, with the height stretched by
     * scrScale. When iFilled is 0, an inner rectangle in the background colour, inset by
     * lineWidth, leaves only a 5-unit outline. It must be called between triangulos.begin and end.
     * For example, (360, 500, 520, 80) at scale 1 covers x 100 to 620 and y 460 to 540.
     */
    public void rectangulo(float xPos, float yPos, float rectWidth, float rectHeight,
                           Color rectColor, int iFilled) {
        lineWidth = 5;
        x1 = xPos;y1 = yPos;
        game.triangulos.setColor(rectColor);
        game.triangulos.rect((x1 - rectWidth / 2) * xScale,
                (y1 - rectHeight / 2 * scrScale) * yScale,
                xScale*rectWidth, yScale * rectHeight * scrScale);
        if(iFilled==0) {
            game.triangulos.setColor(colorBackground);
            game.triangulos.rect((x1 - rectWidth / 2 + lineWidth) * xScale,
                    (y1 - (rectHeight / 2 - lineWidth) * scrScale) * yScale,
                    (rectWidth - lineWidth * 2) * xScale,
                    (rectHeight - lineWidth * 2) * yScale * scrScale);
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.5f, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //update the camera for the input
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        // A button that is currently pressed is drawn in red, and the others in dark blue.
        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        if(icButton==1) {
            rectangulo(360, 500, 520, 80, colorRed, 1);
        } else {
            rectangulo(360, 500, 520, 80, colorBlue, 1);
        }
        if(icButton==2) {
            rectangulo(360, 250, 350, 80, colorRed, 1);
        } else {
            rectangulo(360, 250, 350, 80, colorBlue, 1);
        }
        if(icButton==3) {
            rectangulo(360, 100, 300, 60, colorRed, 1);
        } else {
            rectangulo(360, 100, 300, 60, colorBlue, 1);
        }
        game.triangulos.end();

        game.batch.begin();
        imScale=0.4f; x1 = 80f;y1 = 1050f;width=256f;height= 256f;
        game.batch.draw(tmpImage, (x1 - width * imScale/2) * xScale,
                (y1 - height * imScale * scrScale/2) * yScale,
                0, 0,width * imScale * xScale,
                height * imScale * yScale * scrScale, 1, 1, 0);
        imScale=0.9f; x1 = 400f;y1 = 1050f;width=495f;height= 65f;
        game.batch.draw(tmpImage2, (x1 - width * imScale/2) * xScale,
                (y1 - height * imScale * scrScale/2) * yScale,
                0, 0,width * imScale * xScale,
                height * imScale * yScale * scrScale, 1, 1, 0);
        game.font.setColor(colorRed);
        // The status text reflects iError, which the network listener may change between frames.
        if(iError==0) {
            fontShift = 20f; x1 = 150f; y1 = 930f;
            game.font.getData().setScale(0.45f * xScale, 0.45f * yScale * scrScale);
            game.font.draw(game.batch, "Log in or sign up to enjoy the games", x1*xScale, (y1+fontShift*scrScale)*yScale);
        } else if(iError==1) {
            fontShift = 20f; x1 = 200f; y1 = 930f;
            game.font.getData().setScale(0.55f * xScale, 0.55f * yScale * scrScale);
            game.font.draw(game.batch, "Connecting...", x1*xScale, (y1+fontShift*scrScale)*yScale);
        } else if(iError==2) {
            fontShift = 20f; x1 = 150f; y1 = 930f;
            game.font.getData().setScale(0.45f * xScale, 0.45f * yScale * scrScale);
            game.font.draw(game.batch, "Network error, please try again", x1*xScale, (y1+fontShift*scrScale)*yScale);
        } else if(iError==3) {
            fontShift = 20f; x1 = 200f; y1 = 930f;
            game.font.getData().setScale(0.45f * xScale, 0.45f * yScale * scrScale);
            game.font.draw(game.batch, "Sorry, wrong details", x1 * xScale, (y1 + fontShift * scrScale) * yScale);
        }

        game.font.setColor(1, 1, 1, 1);
        fontShift = 20f; x1 = 60f;y1 = 500f;
        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        // The layout centres the label in a 600-unit width starting at x 60, so it sits over the
        // rectangle centred at 360.
        text.setText(game.font, "LOG IN", colorWhite, 600 * xScale, Align.center, true);
        game.font.draw(game.batch, text, x1 * xScale, (y1+fontShift*scrScale) * yScale);

        fontShift = 20f; x1 = 60f;y1 = 250f;
        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        text.setText(game.font, "SIGN UP", colorWhite, 600 * xScale, Align.center, true);
        game.font.draw(game.batch, text, x1 * xScale, (y1+fontShift*scrScale) * yScale);

        fontShift = 12f; x1 = 60f;y1 = 100f;
        game.font.getData().setScale(0.5f * xScale, 0.5f * yScale * scrScale);
        text.setText(game.font, "PLAY AS GUEST", colorWhite, 600 * xScale, Align.center, true);
        game.font.draw(game.batch, text, x1 * xScale, (y1+fontShift*scrScale) * yScale);

        game.font.setColor(0, 0.21f, 0.32f, 1);
        fontShift = 25f; x1 = 105f; y1 = 860f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.draw(game.batch, "User", x1 * xScale, (y1 + fontShift * scrScale) * yScale);

        fontShift = 25f; x1 = 105f; y1 = 715f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.draw(game.batch, "Password", x1 * xScale, (y1 + fontShift * scrScale) * yScale);

        game.batch.end();

        game.batch.begin();
        stage.draw();
        game.batch.end();

        // While a request is in flight, touches are ignored. Each box is tested in turn, so if the
        // boxes ever overlapped, the last one containing the touch would win.
        if(Gdx.input.isTouched() && connecting==false) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x/xScale; touchPos.y = touchPos.y/yScale;

            imScale=1; x1 = 360;y1 = 500;width=450;height= 80;
            // The same centring used for drawing, turned into corner bounds for the hit test.
            x1 = x1-width*imScale/2;y1 = y1-height*imScale*scrScale/2;
            x2 = x1+width*imScale;y2 = y1+height*imScale*scrScale;
            if(touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2) {
                icButton = 1;
            }
            imScale=1; x1 = 360;y1 = 250;width=350;height= 80;
            x1 = x1-width*imScale/2;y1 = y1-height*imScale*scrScale/2;
            x2 = x1+width*imScale;y2 = y1+height*imScale*scrScale;
            if(touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2) {
                icButton = 2;
            }
            imScale=1; x1 = 360;y1 = 100;width=300;height= 60;
            x1 = x1-width*imScale/2;y1 = y1-height*imScale*scrScale/2;
            x2 = x1+width*imScale;y2 = y1+height*imScale*scrScale;
            if(touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2) {
                icButton = 3;
            }
        } else {
            // A log-in tap with a field of two or fewer characters matches none of the branches,
            // so it is simply cleared below. Setting connecting before the request starts blocks
            // any second tap.
            if (icButton == 1 && user.getText().length() > 2 && password.getText().length() > 2) {
                icButton = 0;
                connecting = true; iError = 1;
                logIn(user.getText(), password.getText());
            } else if (icButton == 2) {
                icButton = 0;
                dispose();
                game.setScreen(new SignUp(game));
                return;
            } else if (icButton == 3) {
                // Guest mode writes "gue" under the same two preference keys that a successful
                // login fills.
                preferences = Gdx.app.getPreferences("com.fample.myData");
                preferences.putString("string1", "gue");
                preferences.putString("string2", "gue");
                preferences.flush();
                dispose();
                game.setScreen(new Icons(game));
                return;
            } else if (icButton == 4) {
            }
            icButton = 0;
        }

        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            dispose();
            game.setScreen(new Screen1(game));
            return;
        }

        // This runs after the listener has set end, so the screen change happens on the render
        // thread.
        if (end) {
            dispose();
            game.setScreen(new LogSuccess(game));
        }
    }

    @Override
    public void resize (int width, int height) {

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
        textureButtons.dispose();
        textureGame1.dispose();
        stage.dispose();
        skin.dispose();
    }

    /**
     * Sends the wrapped password as "id" and the wrapped user as "id2", form-encoded in the POST
     * body. The reply is handled asynchronously. A body of exactly "CORRECT" saves the wrapped
     * values and sets end, any other body shows wrong details, and a failure or cancellation shows
     * a network error. In each non-success case, connecting is cleared so the user can retry.
     */
    public void logIn(final String user, final String password) {
        parameters = new HashMap();
        password2 = wrapPassword(password);
        parameters.put("id", password2);
        user2 = wrapUser(user);
        parameters.put("id2", user2);
        Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
        httpPost.setUrl(JalneTorGame.webService("https://mindgame.example/WebServiceMindGame/login.php"));
        httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
        httpPost.setHeader("Content-type","application/x-www-form-urlencoded");
        Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                response = httpResponse.getResultAsString();
                Gdx.app.log("Status code ",""+httpResponse.getStatus().getStatusCode());
                Gdx.app.log("Result ",response);
                // The values saved are the wrapped strings, including their random digits, not the
                // raw text the user typed.
                if (response.equals("CORRECT")) {
                    preferences = Gdx.app.getPreferences("com.fample.myData");
                    preferences.putString("string1", user2);
                    preferences.putString("string2", password2);
                    preferences.flush();
                    end = true;
                } else {
                    iError = 3;
                    connecting = false;
                }
            }

            // A network failure and a cancellation are reported to the user the same way.
            @Override
            public void failed(Throwable t) {
                Gdx.app.log("Failed ",t.getMessage());
                connecting=false;
                iError = 2;
            }

            @Override
            public void cancelled() {
                connecting=false;
                iError = 2;
            }
        });
    }

    /**
     * Places the password between a fixed prefix plus a random five-digit number and a random
     * four-digit number plus a fixed suffix, so each call produces a different string for the same
     * input.
     */
    static String wrapPassword(String password) {
        return "jkA6CducQXqzPyeyGY47Fi711"+ MathUtils.random(10000,99999)+password+MathUtils.random(1000,9999)+"F62kiGjjiS793A24lkel";
    }

    /**
     * Uses the same pattern as wrapPassword, with different fixed ends and a random five-digit
     * number on both sides of the user name.
     */
    static String wrapUser(String user) {
        return "rtyj12Th3912my"+ MathUtils.random(10000,99999)+user+MathUtils.random(10000,99999)+"hjdFjsdas73edksdFjdsHlsd";
    }
}
