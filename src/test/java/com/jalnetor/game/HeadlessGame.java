package com.jalnetor.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.mockito.stubbing.Answer;

/**
 * Runs the game's own classes on libGDX's headless backend: GL is a mock whose shaders compile,
 * the screen is the 720x1200 design canvas (so design units are pixels), and the touches, keys
 * and frame time come from the test.
 */
public abstract class HeadlessGame {
    /**
     * These fields are static so the mocks' answers read them on each call. A test changes them
     * between frames.
     */
    static final List<String> ads = new ArrayList<String>();
    static final Set<Integer> keys = new HashSet<Integer>();
    static boolean touched;
    static int touchX, touchY;
    static float delta;
    static Files files;
    static Net net;
    JalneTorGame game;

    @Before
    public void headless() {
        // Gdx.app outlives a single test, so the backend is built once and reused.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative interval keeps the backend from rendering by itself. Only frames, tap and
            // press advance the game.
            config.renderInterval = -1;
            config.preferencesDirectory = ".jalnetor-test-prefs/";
            // The empty adapter only brings up Gdx.app and the real files and net; start creates
            // the game.
            new HeadlessApplication(new ApplicationAdapter() {}, config);
            files = Gdx.files;
            net = Gdx.net;
        }
        // dataFile may have swapped Gdx.files for a spy in an earlier test, so the real one is put
        // back here.
        Gdx.files = files;
        Gdx.net = net;
        // stubOnly mocks keep no record of calls, which would otherwise grow with every rendered
        // frame.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // Nonzero shader and program names, with status 1 for compile and link, let shader
        // programs build without a GPU.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        Answer<Void> status = invocation -> {
            int name = invocation.getArgument(1);
            if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS)
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
        when(graphics.getWidth()).thenReturn(720);
        when(graphics.getHeight()).thenReturn(1200);
        // delta is read on every call, so a change takes effect on the next frame.
        when(graphics.getDeltaTime()).thenAnswer(invocation -> delta);
        Gdx.graphics = graphics;
        Input input = mock(Input.class, withSettings().stubOnly());
        when(input.isTouched()).thenAnswer(invocation -> touched);
        when(input.getX()).thenAnswer(invocation -> touchX);
        when(input.getY()).thenAnswer(invocation -> touchY);
        when(input.isKeyPressed(anyInt())).thenAnswer(invocation -> keys.contains(invocation.getArgument(0)));
        Gdx.input = input;
        ads.clear();
        keys.clear();
        touched = false;
        delta = 1 / 60f;
        login("", "");
    }

    /** Stores the log-in fields that JalneTorGame.create reads. */
    static void login(String user, String password) {
        Preferences preferences = Gdx.app.getPreferences("com.fample.myData");
        // Clearing drops every value an earlier test stored under this name.
        preferences.clear();
        preferences.putString("string1", user);
        preferences.putString("string2", password);
        preferences.flush();
    }

    /** Serves the rows in place of a data file until the test ends. */
    static void dataFile(String path, String rows) {
        FileHandle data = mock(FileHandle.class);
        when(data.readString()).thenReturn(rows);
        // Only the given internal path is stubbed, so every other file still reads from disk.
        Gdx.files = spy(files);
        doReturn(data).when(Gdx.files).internal(path);
    }

    /** Creates the game as the launcher does, with an ad handler that records its calls. */
    JalneTorGame start() {
        game = new JalneTorGame(new IActivityRequestHandler() {
            @Override
            public void loadAdsFull() {
                ads.add("load");
            }

            @Override
            public void showAdsFull() {
                ads.add("show");
            }
        });
        game.create();
        return game;
    }

    /** Starts the game as a guest and opens the given screen as its caller does. */
    <T extends Screen> T open(Class<T> type) throws Exception {
        if (game == null) {
            // The first open in a test starts the game as guest "gue". Later opens in the same
            // test reuse that game.
            login("gue", "gue");
            start();
        }
        // The current screen is disposed before the new one is set, as the launcher does.
        game.getScreen().dispose();
        game.setScreen(type.getConstructor(JalneTorGame.class).newInstance(game));
        return type.cast(game.getScreen());
    }

    Screen screen() {
        return game.getScreen();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    /** A finger down on one frame and up on the next, at design coordinates. */
    void tap(float x, float y) {
        touchX = (int) x;
        // Touch y counts down from the top, design y counts up: design y 100 becomes touch y 1100.
        touchY = (int) (1200 - y);
        touched = true;
        // The finger is down for one frame and up for the next.
        game.render();
        touched = false;
        game.render();
    }

    void press(int key) {
        keys.add(key);
        game.render();
        keys.clear();
    }
}
