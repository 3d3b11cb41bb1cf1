/*
 * Checks that SpeedIns returns to Icons and opens Speed. Speed scores the right button (x 520)
 * when iPos[0] equals iPos[1] and the left (x 200) otherwise, until the clock ends.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpeedTest extends HeadlessGame {

    @Test
    public void theInstructionsOpenAGameThatScoresTheLeftPairUntilTheClockEnds() throws Exception {
        open(SpeedIns.class);
        tap(30, 1150);
        assertTrue(screen() instanceof Icons);
        open(SpeedIns.class);
        tap(360, 600);
        Speed speed = (Speed) screen();
        tap(360, 650);
        for (int right = 1; right <= 2; right++) {
            tap(speed.iPos[0] == speed.iPos[1] ? 520 : 200, 125);
            assertEquals(right, speed.iScore);
            frames(25);
        }
        // The reversed choice is wrong, and it takes the score from 2 to 1.
        tap(speed.iPos[0] == speed.iPos[1] ? 200 : 520, 125);
        assertEquals(1, speed.iScore);
        // At 1.1 s a frame, 65 frames move the clock 71.5 s forward, which must end the game on
        // Score.
        delta = 1.1f;
        frames(65);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(8, score.iGame);
    }
}
