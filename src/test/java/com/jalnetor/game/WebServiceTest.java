/*
 * Tests the screens' network code against WebServiceStandIn, an in-memory HTTP server started once
 * for the class, whose address reaches the game through the "webservice" system property.
 * signUp(...) makes a fresh user on each call, so tests sharing the server's accounts don't clash.
 * waitFor(...) steps frames until a reply has been acted on. type(...) fills a screen's private
 * text fields by reflection. Later tests swap Gdx.net for a Mockito stub that calls the listener
 * inside sendHttpRequest, to check the URLs used and how bad or immediate replies are shown.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import stubs.WebServiceStandIn;

/** The screens' own requests against the web service's stand-in on this machine. */
public class WebServiceTest extends HeadlessGame {
    /**
     * The server and the users counter are static because one server, and so one set of accounts,
     * serves every test in the class.
     */
    static HttpServer server;
    static int users;

    @BeforeClass
    public static void serve() throws Exception {
        // Port 0 lets the system choose a free port, and getAddress().getPort() reads back the one
        // it chose.
        server = WebServiceStandIn.start(0);
        System.setProperty("webservice", "http://localhost:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        // The property is cleared after the server stops, so that no later code is pointed at a
        // closed address.
        System.clearProperty("webservice");
    }

    void waitFor(BooleanSupplier done) throws InterruptedException {
        // It checks up to 500 times, 10 ms apart (about five seconds), running one frame after
        // each sleep so the screen can act on a reply, then fails if the condition still doesn't
        // hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            frames(1);
        }
        assertTrue(done.getAsBoolean());
    }

    static void type(Object screen, String field, String text) throws Exception {
        // getDeclaredField only finds fields declared on the screen's own class, so field must be
        // declared there.
        java.lang.reflect.Field textField = screen.getClass().getDeclaredField(field);
        textField.setAccessible(true);
        ((TextField) textField.get(screen)).setText(text);
    }

    /** Signs a new user up through SignUp and returns the name. */
    String signUp(String age) throws Exception {
        // The pre-increment makes the first name "user1".
        String user = "user" + ++users;
        SignUp signUp = open(SignUp.class);
        type(signUp, "user", user);
        type(signUp, "password", "secret");
        type(signUp, "age", age);
        tap(360, 350);
        waitFor(() -> screen() instanceof SignSucess);
        return user;
    }

    @Test
    public void signUpStoresTheWrappedLoginAndRefusesAnExistingUser() throws Exception {
        String user = signUp("34");
        Preferences preferences = Gdx.app.getPreferences("com.fample.myData");
        String wrapped = preferences.getString("string1");
        // Cutting 19 characters from the front and 29 from the back of the stored login gives back
        // the plain name, the same cut WebServiceStandIn.user makes.
        assertEquals(user, wrapped.substring(19, wrapped.length() - 29));
        SignUp again = open(SignUp.class);
        type(again, "user", user);
        type(again, "password", "other");
        type(again, "age", "20");
        tap(360, 350);
        waitFor(() -> again.iError == 3);
        assertTrue(screen() == again);
    }

    @Test
    public void logInNeedsTheRightPasswordAndThreeCharacters() throws Exception {
        String user = signUp("34");
        LogIn logIn = open(LogIn.class);
        type(logIn, "user", user);
        type(logIn, "password", "no");
        // A two-character password is refused before any request is made, so connecting stays
        // false.
        tap(360, 500);
        assertFalse(logIn.connecting);
        type(logIn, "password", "wrong");
        tap(360, 500);
        waitFor(() -> logIn.iError == 3);
        type(logIn, "password", "secret");
        tap(360, 500);
        waitFor(() -> screen() instanceof LogSuccess);
        // After 20 frames on LogSuccess, the tap at (360, 600) opens the menu.
        frames(20);
        tap(360, 600);
        assertTrue(screen() instanceof Icons);
    }

    @Test
    public void scoresAreRankedAgainstTheAgeBand() throws Exception {
        signUp("34");
        // better[0] is the percentile and better[1] the best score. The first user, 34, is the
        // only player of game 16 in the 30–39 band, so gets 100 with best 7. The second, 38,
        // scores 3 against the other's 7 and gets 0. Their 9 then beats 7, giving 100 and best 9.
        game.setScreen(new Score(game, 7, 16));
        Score first = (Score) screen();
        waitFor(() -> !first.connecting);
        assertEquals("100", first.better[0]);
        assertEquals("7", first.better[1]);
        signUp("38");
        game.setScreen(new Score(game, 3, 16));
        Score second = (Score) screen();
        waitFor(() -> !second.connecting);
        assertEquals("0", second.better[0]);
        game.setScreen(new Score(game, 9, 16));
        Score third = (Score) screen();
        waitFor(() -> !third.connecting);
        assertEquals("100", third.better[0]);
        assertEquals("9", third.better[1]);
    }

    @Test
    public void rankingShowsTheBestScoresOfTheUser() throws Exception {
        signUp("51");
        game.setScreen(new Score(game, 5, 17));
        waitFor(() -> !((Score) screen()).connecting);
        Ranking ranking = open(Ranking.class);
        waitFor(() -> !ranking.connecting);
        assertEquals(-1, ranking.score[0]);
        assertEquals(5, ranking.score[1]);
        assertEquals(100, ranking.percentage[1]);
    }

    /** Answers every request with the given status and body in place of a server until the test ends, and keeps its address. */
    static void answer(List<String> urls, int status, String body) {
        Net net = mock(Net.class);
        doAnswer(invocation -> {
            urls.add(invocation.<Net.HttpRequest>getArgument(0).getUrl());
            Net.HttpResponse response = mock(Net.HttpResponse.class);
            when(response.getStatus()).thenReturn(new HttpStatus(status));
            when(response.getResultAsString()).thenReturn(body);
            // The listener is called before sendHttpRequest returns, so the screen has its reply
            // before the calling code goes on.
            invocation.<Net.HttpResponseListener>getArgument(1).handleHttpResponse(response);
            return null;
        }).when(net).sendHttpRequest(any(), any());
        Gdx.net = net;
    }

    @Test
    public void theLoginIsSentOverHttps() throws Exception {
        List<String> urls = new ArrayList<String>();
        // Without the property the screens use their own default address, and the finally puts the
        // local one back for the other tests.
        System.clearProperty("webservice");
        try {
            answer(urls, 200, "ERROR");
            open(LogIn.class).logIn("user", "secret");
            open(SignUp.class).signUp("user", "secret", "30");
            login(LogIn.wrapUser("user"), LogIn.wrapPassword("secret"));
            open(Ranking.class);
        } finally {
            System.setProperty("webservice", "http://localhost:" + server.getAddress().getPort());
        }
        assertEquals(3, urls.size());
        for (String url : urls) assertTrue(url, url.startsWith("https://"));
    }

    @Test
    public void aReplyThatIsNoRankingShowsAnError() {
        login(LogIn.wrapUser("user"), LogIn.wrapPassword("secret"));
        start();
        // Each reply either has a failing status or a body that is not a number, a comma and a
        // number ("50" has one part, "x,3" isn't numeric). Each leaves Score connecting and
        // showing "Sorry, wrong details".
        for (String[] reply : new String[][] {{"500", "50,3"}, {"500", "Server error"}, {"200", "50"}, {"200", "x,3"}}) {
            answer(new ArrayList<String>(), Integer.parseInt(reply[0]), reply[1]);
            Score score = new Score(game, 3, 16);
            game.setScreen(score);
            frames(2);
            assertTrue(reply[1], score.connecting);
            assertEquals("Sorry, wrong details", score.status);
        }
    }

    @Test
    public void aRankingThatAnswersAtOnceIsShown() throws Exception {
        String[] reply = new String[60];
        Arrays.fill(reply, "-1");
        reply[16] = "5";
        reply[46] = "80";
        answer(new ArrayList<String>(), 200, String.join(",", reply));
        login(LogIn.wrapUser("user"), LogIn.wrapPassword("secret"));
        start();
        Ranking ranking = open(Ranking.class);
        // The stub answers within open(...), so the ranking is already shown when it returns.
        assertFalse(ranking.connecting);
        assertEquals(5, ranking.score[1]);
        assertEquals(80, ranking.percentage[1]);
    }

    @Test
    public void aTapAfterADragOpensTheGameDrawnUnderIt() throws Exception {
        Ranking ranking = open(Ranking.class);
        // A mocked batch records the draws. After scrolling by 3 and one frame, the y at which
        // gameImages.get(2) was drawn is captured, and a tap 20 above it at x 50 opens
        // VocabularyIns.
        game.batch = mock(SpriteBatch.class);
        ranking.scrolled(0, 3);
        frames(1);
        ArgumentCaptor<Float> y = ArgumentCaptor.forClass(Float.class);
        verify(game.batch).draw(eq(ranking.gameImages.get(2)), anyFloat(), y.capture(), anyFloat(), anyFloat(),
                anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyFloat());
        tap(50, y.getValue() + 20);
        assertTrue(screen() instanceof VocabularyIns);
    }

    @Test
    public void aGuestsRankingLeadsToLogIn() throws Exception {
        Ranking ranking = open(Ranking.class);
        // Without a stored login Ranking is in guest mode, and the tap at (450, 750) leads to
        // LogIn.
        assertTrue(ranking.guest);
        tap(450, 750);
        assertTrue(screen() instanceof LogIn);
    }
}
