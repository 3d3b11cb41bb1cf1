package com.jalnetor.game.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.jalnetor.game.IActivityRequestHandler;
import com.jalnetor.game.JalneTorGame;

/**
 * Desktop start of the game in a portrait window. Its IActivityRequestHandler stands in for the
 * phone's ad network: it only logs each loadAdsFull and showAdsFull. An optional argument names a
 * screen of com.jalnetor.game (e.g. CategoriesIns) to open once the game has started.
 */
public class DesktopLauncher {
    public static void main(final String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Brain Games");
        // The 480x800 window has the same 3:5 shape as the 720x1200 design canvas the tests use,
        // since 480/800 = 720/1200 = 0.6.
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new JalneTorGame(new IActivityRequestHandler() {
            @Override
            public void loadAdsFull() {
                Gdx.app.log("Ads", "loadAdsFull");
            }

            @Override
            public void showAdsFull() {
                Gdx.app.log("Ads", "showAdsFull");
            }
        }) {
            @Override
            public void create() {
                super.create();
                if (arg.length > 0) {
                    // The screen that create chose is disposed before it is replaced, so it does
                    // not stay open behind the chosen one.
                    getScreen().dispose();
                    try {
                        // The class must be in com.jalnetor.game and have a public constructor
                        // taking JalneTorGame. A missing class or constructor stops start-up with
                        // the screen's name in the message.
                        setScreen((Screen) Class.forName("com.jalnetor.game." + arg[0])
                                .getConstructor(JalneTorGame.class).newInstance(this));
                    } catch (ReflectiveOperationException e) {
                        throw new GdxRuntimeException("No screen " + arg[0], e);
                    }
                }
            }
        }, config);
    }
}
