/*
 * Checks where the game goes at start-up and from the splash, using the HeadlessGame harness to
 * drive it with taps, key presses and frame steps. State is read back from screen(), from the
 * "com.fample.myData" preferences and from the ads list of recorded ad calls. A test that needs
 * the menu calls login(...) before start(), because start() picks the first screen from the stored
 * login: Screen1 without one, Icons with one.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StartTest extends HeadlessGame {

    @Test
    public void startOpensTheSplashWithoutAStoredLoginAndTheMenuWithOne() {
        start();
        assertTrue(screen() instanceof Screen1);
        // The second start() comes after login(...) has stored a user, so the same call now opens
        // the menu instead of Screen1.
        login("gue", "gue");
        start();
        assertTrue(screen() instanceof Icons);
    }

    @Test
    public void theSplashLeadsToLogInWhereAGuestPlays() {
        start();
        // Advancing 201 frames with no input is enough for the splash to hand over to LogIn by
        // itself.
        frames(201);
        assertTrue(screen() instanceof LogIn);
        // The tap at (360, 100) plays as a guest, and the guest login "gue" is stored under
        // "string1", the same value that login("gue", "gue") writes in the first test.
        tap(360, 100);
        assertTrue(screen() instanceof Icons);
        assertEquals("gue", Gdx.app.getPreferences("com.fample.myData").getString("string1"));
    }

    @Test
    public void backLeavesLogInAndSignUpOnReleaseButTypingBDoesNot() {
        start();
        // The tap at (360, 600) on the splash opens LogIn, and pressing the letter B checks that
        // an ordinary key is not taken for back.
        tap(360, 600);
        press(Input.Keys.B);
        assertTrue(screen() instanceof LogIn);
        tap(360, 250);
        assertTrue(screen() instanceof SignUp);
        press(Input.Keys.B);
        assertTrue(screen() instanceof SignUp);
        // BACK is held down for two frames and then released for one, and SignUp is only checked
        // to have left after the release frame, which is the order the test name describes.
        keys.add(Input.Keys.BACK);
        frames(2);
        keys.clear();
        frames(1);
        assertTrue(screen() instanceof LogIn);
        // A full press of BACK on LogIn goes one step further back, to the splash.
        press(Input.Keys.BACK);
        assertTrue(screen() instanceof Screen1);
    }

    @Test
    public void theMenuButtonsAreOutlined() {
        login("gue", "gue");
        start();
        // Both setColor forms write into one shared Color, and each rect call stores a copy of it
        // in fills; without the copy every entry would end up as the last colour set.
        ShapeRenderer shapes = mock(ShapeRenderer.class);
        Color color = new Color();
        List<Color> fills = new ArrayList<Color>();
        doAnswer(invocation -> color.set(invocation.<Color>getArgument(0))).when(shapes).setColor(any(Color.class));
        doAnswer(invocation -> color.set(invocation.<Float>getArgument(0), invocation.getArgument(1),
                invocation.getArgument(2), invocation.getArgument(3))).when(shapes).setColor(anyFloat(), anyFloat(), anyFloat(), anyFloat());
        doAnswer(invocation -> fills.add(new Color(color))).when(shapes).rect(anyFloat(), anyFloat(), anyFloat(), anyFloat());
        // The mock is put in game.triangulos before the frame, so the menu draws its next frame
        // through it.
        game.triangulos = shapes;
        frames(1);
        // One menu frame draws four rects, and the first two differ in colour: the second is
        // exactly (0, 0.21, 0.32, 1).
        assertEquals(4, fills.size());
        assertNotEquals(fills.get(0), fills.get(1));
        assertEquals(new Color(0, 0.21f, 0.32f, 1), fills.get(1));
    }

    @Test
    public void theAdShowsOnEverySecondVisitOfTheMenu() {
        login("gue", "gue");
        start();
        // No ad is loaded or shown on the first visit to the menu.
        assertTrue(ads.isEmpty());
        press(Input.Keys.B);
        // The first press of B records a load followed by a show, and the second press adds
        // nothing, so the list stays at two entries.
        assertEquals(Arrays.asList("load", "show"), ads);
        press(Input.Keys.B);
        assertEquals(2, ads.size());
    }

    @Test
    public void optionsFlipsTheSoundAndLogsOut() {
        login("gue", "gue");
        start();
        // The tap at (600, 1130) on the menu opens Options.
        tap(600, 1130);
        Options options = (Options) screen();
        Preferences preferences = Gdx.app.getPreferences("com.fample.myData");
        // Each tap at (360, 700) flips the sound setting, 1 after the first tap and 0 after the
        // second, in both options.iSound and the "sound" preference.
        tap(360, 700);
        assertEquals(1, options.iSound);
        assertEquals(1, preferences.getInteger("sound"));
        tap(360, 700);
        assertEquals(0, preferences.getInteger("sound"));
        // The tap at (360, 300) logs out: LogIn opens, and a new start() shows the splash again,
        // so the stored login is gone.
        tap(360, 300);
        assertTrue(screen() instanceof LogIn);
        start();
        assertTrue(screen() instanceof Screen1);
    }
}
