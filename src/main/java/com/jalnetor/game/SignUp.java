/*
 * Runs an account sign-up form: each frame draws a header, a status line, a touch button and field
 * captions, then the scene2d stage that holds the three text fields. A press on the button
 * rectangle is noted in icButton, and on release with valid input signUp sends a form-encoded
 * POST. The HTTP listener runs off the render thread and reports back only through connecting, end
 * and iError. render reads these on later frames to show the status message or switch screens.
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

/**
 * Sign-up form: user, password and age go to the web service; a new account is stored like a log
 * in and leads to SignSucess. BACK goes back to LogIn.
 */
public class SignUp implements Screen {

    private Stage stage;
    private Skin skin;

    /**
     * Volatile because the HTTP listener writes them from another thread and render reads them.
     * connecting stops new presses while a request is in flight, and end asks render to leave for
     * SignSucess.
     */
    volatile boolean connecting = false, end = false;
    boolean keyBack = false;
    float xRes, yRes, xScale, yScale, imScale, x1, y1, x2, y2, width, height, scrScale, fontShift;
    final JalneTorGame game;
    /**
     * icButton is 1 while the sign-up button is held. iError picks the status line: 0 prompt, 1
     * connecting, 2 network failure, 3 rejected by the server.
     */
    int icButton, iError;
    GlyphLayout text;
    Vector3 touchPos;
    Preferences preferences;
    Map parameters;
    Color colorWhite, colorBlue, colorRed;
    Texture textureButtons, textureGame1;
    TextureRegion tmpImage, tmpImage2;
    OrthographicCamera camera;
    String response, user2, password2;
    private TextField user, password, age;

    public SignUp(final JalneTorGame gam) {
        this.game = gam;
        xRes = Gdx.graphics.getWidth();
        yRes = Gdx.graphics.getHeight();
        // Layout values are in virtual units, and xScale and yScale turn them into pixels.
        xScale = xRes / LogIn.VIRTUAL_SCREEN_WIDTH;
        yScale = yRes / LogIn.VIRTUAL_SCREEN_HEIGHT;
        // scrScale stretches heights by the aspect ratio relative to 0.6, capped at 1.4. For
        // example, 1080x1920 gives 0.5625/0.6 = 0.9375.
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

        stage = new Stage();
        // The stage receives input so the text fields get focus and typing. The button still works
        // because render polls Gdx.input directly.
        Gdx.input.setInputProcessor(stage);
        VerticalGroup vg = new VerticalGroup().space(3).pad(5).fill();
        // Bounds are in virtual units; the stage camera is set to the same virtual size below, so
        // this group fills the visible area.
        vg.setBounds(0, 0, LogIn.VIRTUAL_SCREEN_WIDTH, LogIn.VIRTUAL_SCREEN_HEIGHT);
        skin.getFont("default-font").getData().setScale(1);
        user = new TextField("", skin);
        password = new TextField("", skin);
        age = new TextField("", skin);
        vg.addActor(user);
        vg.addActor(new Label("", skin));
        vg.addActor(password);
        vg.addActor(new Label("", skin));
        vg.addActor(age);
        password.setPasswordMode(true);
        password.setPasswordCharacter('*');
        // Top padding leaves room above the fields for the logo and the status line.
        vg.padTop(350).padLeft(100).padRight(100);
        stage.addActor(vg);

        // Sizing and centering the stage camera on the virtual screen lets the fields lay out in
        // virtual units on any device resolution.
        stage.getCamera().viewportWidth = LogIn.VIRTUAL_SCREEN_WIDTH;
        stage.getCamera().viewportHeight = LogIn.VIRTUAL_SCREEN_HEIGHT;
        stage.getCamera().position.set(LogIn.VIRTUAL_SCREEN_WIDTH / 2, LogIn.VIRTUAL_SCREEN_HEIGHT / 2, 0);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.5f, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.triangulos.setProjectionMatrix(camera.combined);

        game.triangulos.begin(ShapeRenderer.ShapeType.Filled);
        // The button turns red while pressed, so its colour follows icButton.
        game.triangulos.setColor(icButton == 1 ? colorRed : colorBlue);
        // The rectangle is centred on virtual (360,350), 520 wide and 80*scrScale high. With
        // scrScale 1 it spans x 100–620 and y 310–390, and the hit test below uses the same
        // numbers.
        game.triangulos.rect((360 - 260) * xScale, (350 - 40 * scrScale) * yScale,
                520 * xScale, 80 * yScale * scrScale);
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
        fontShift = 20f; x1 = 150f; y1 = 930f;
        game.font.getData().setScale(0.45f * xScale, 0.45f * yScale * scrScale);
        if(iError==0) {
            game.font.draw(game.batch, "Sign up to track your progress", x1*xScale, (y1+fontShift*scrScale)*yScale);
        } else if(iError==1) {
            game.font.draw(game.batch, "Connecting...", x1*xScale, (y1+fontShift*scrScale)*yScale);
        } else if(iError==2) {
            game.font.draw(game.batch, "Network error, please try again", x1*xScale, (y1+fontShift*scrScale)*yScale);
        } else if(iError==3) {
            game.font.draw(game.batch, "Sorry, this user already exists", x1*xScale, (y1+fontShift*scrScale)*yScale);
        }

        fontShift = 20f; x1 = 60f;y1 = 350f;
        game.font.getData().setScale(0.8f * xScale, 0.8f * yScale * scrScale);
        text.setText(game.font, "SIGN UP", colorWhite, 600 * xScale, Align.center, true);
        game.font.draw(game.batch, text, x1 * xScale, (y1+fontShift*scrScale) * yScale);

        game.font.setColor(0, 0.21f, 0.32f, 1);
        fontShift = 25f; x1 = 105f;
        game.font.getData().setScale(0.6f * xScale, 0.6f * yScale * scrScale);
        game.font.draw(game.batch, "User", x1 * xScale, (860f + fontShift * scrScale) * yScale);
        game.font.draw(game.batch, "Password", x1 * xScale, (715f + fontShift * scrScale) * yScale);
        game.font.draw(game.batch, "Age", x1 * xScale, (550f + fontShift * scrScale) * yScale);
        game.batch.end();

        stage.draw();

        // Touches are ignored while a request is pending. Unprojecting gives pixel coordinates
        // with y pointing up, and dividing by the scales turns them into virtual units.
        if(Gdx.input.isTouched() && connecting==false) {
            touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
            camera.unproject(touchPos);
            touchPos.x = touchPos.x/xScale; touchPos.y = touchPos.y/yScale;

            x1 = 360 - 260; y1 = 350 - 40 * scrScale;
            x2 = x1 + 520; y2 = y1 + 80 * scrScale;
            if(touchPos.x>x1 && touchPos.x<x2 && touchPos.y>y1 && touchPos.y<y2) {
                icButton = 1;
            }
        } else {
            // This branch also runs on every frame without a touch, so a press is acted on once at
            // release and icButton is then cleared. It sends only if user and password have at
            // least three characters and age is all digits; for example, "12a" or an empty age
            // sends nothing.
            if (icButton == 1 && user.getText().length() > 2 && password.getText().length() > 2
                    && age.getText().matches("[0-9]+")) {
                // Set before sending so the next frames show "Connecting..." and block presses;
                // only the failure paths in the listener clear connecting again.
                connecting = true; iError = 1;
                signUp(user.getText(), password.getText(), age.getText());
            }
            icButton = 0;
        }

        // BACK goes back to LogIn on release, so LogIn does not see it still held.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
            keyBack = true;
        } else if (keyBack) {
            // Disposing first frees this screen's textures, stage and skin before LogIn creates
            // its own.
            dispose();
            game.setScreen(new LogIn(game));
            return;
        }

        // The listener only sets end; the screen switch happens here on the render thread.
        if (end) {
            dispose();
            game.setScreen(new SignSucess(game));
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
     * The raw user and password pass through LogIn's wrap helpers, and only the wrapped forms are
     * sent and later saved.
     */
    public void signUp(final String user, final String password, final String age) {
        parameters = new HashMap();
        password2 = LogIn.wrapPassword(password);
        // The server gets form fields id (password), id2 (user) and id3 (age, sent as typed).
        parameters.put("id", password2);
        user2 = LogIn.wrapUser(user);
        parameters.put("id2", user2);
        parameters.put("id3", age);
        Net.HttpRequest httpPost = new Net.HttpRequest(Net.HttpMethods.POST);
        httpPost.setUrl(JalneTorGame.webService("https://mindgame.example/WebServiceMindGame/signup.php"));
        httpPost.setContent(HttpParametersUtils.convertHttpParameters(parameters));
        httpPost.setHeader("Content-type","application/x-www-form-urlencoded");
        Gdx.net.sendHttpRequest(httpPost, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                response = httpResponse.getResultAsString();
                Gdx.app.log("Status code ",""+httpResponse.getStatus().getStatusCode());
                Gdx.app.log("Result ",response);
                // Only the exact body "CORRECT" counts as success. Any other body, including an
                // empty one, is shown as iError 3 and allows another try.
                if (response.equals("CORRECT")) {
                    preferences = Gdx.app.getPreferences("com.fample.myData");
                    // Saved under the same preference keys that the wrapped credentials use, so a
                    // later start can read them back without retyping.
                    preferences.putString("string1", user2);
                    preferences.putString("string2", password2);
                    preferences.flush();
                    end = true;
                } else {
                    iError = 3;
                    connecting = false;
                }
            }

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
}
