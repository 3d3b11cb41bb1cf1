package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

import java.util.Arrays;

import org.junit.Test;

public class StartTest extends HeadlessGame {

    @Test
    public void startOpensTheSplashWithoutAStoredLoginAndTheMenuWithOne() {
        start();
        assertTrue(screen() instanceof Screen1);
        login("gue", "gue");
        start();
        assertTrue(screen() instanceof Icons);
    }

    @Test
    public void theSplashLeadsToLogInWhereAGuestPlays() {
        start();
        frames(201);
        assertTrue(screen() instanceof LogIn);
        tap(360, 100);
        assertTrue(screen() instanceof Icons);
        assertEquals("gue", Gdx.app.getPreferences("com.fample.myData").getString("string1"));
    }

    @Test
    public void signUpOpensFromLogInAndBLeadsBackOnRelease() {
        start();
        tap(360, 600);
        tap(360, 250);
        assertTrue(screen() instanceof SignUp);
        keys.add(Input.Keys.B);
        frames(2);
        keys.clear();
        frames(1);
        assertTrue(screen() instanceof LogIn);
    }

    @Test
    public void theAdShowsOnEverySecondVisitOfTheMenu() {
        login("gue", "gue");
        start();
        assertTrue(ads.isEmpty());
        press(Input.Keys.B);
        assertEquals(Arrays.asList("load", "show"), ads);
        press(Input.Keys.B);
        assertEquals(2, ads.size());
    }

    @Test
    public void optionsFlipsTheSoundAndLogsOut() {
        login("gue", "gue");
        start();
        tap(600, 1130);
        Options options = (Options) screen();
        Preferences preferences = Gdx.app.getPreferences("com.fample.myData");
        tap(360, 700);
        assertEquals(1, options.iSound);
        assertEquals(1, preferences.getInteger("sound"));
        tap(360, 700);
        assertEquals(0, preferences.getInteger("sound"));
        tap(360, 300);
        assertTrue(screen() instanceof LogIn);
        start();
        assertTrue(screen() instanceof Screen1);
    }
}
