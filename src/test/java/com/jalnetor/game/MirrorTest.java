/*
 * Checks that MirrorIns returns to Icons on its top-left tap and opens Mirror. There the right
 * button (x 520) answers iType 2 and the left (x 200) any other type, scoring until the clock
 * ends.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MirrorTest extends HeadlessGame {

    @Test
    public void theInstructionsOpenAGameThatScoresMirrorImagesUntilTheClockEnds() throws Exception {
        open(MirrorIns.class);
        tap(30, 1150);
        assertTrue(screen() instanceof Icons);
        open(MirrorIns.class);
        tap(360, 600);
        Mirror mirror = (Mirror) screen();
        tap(360, 650);
        for (int right = 1; right <= 3; right++) {
            tap(mirror.iType == 2 ? 520 : 200, 125);
            assertEquals(right, mirror.iScore);
            frames(22);
        }
        // The reversed choice is wrong, and it takes the score from 3 to 1.
        tap(mirror.iType == 2 ? 200 : 520, 125);
        assertEquals(1, mirror.iScore);
        delta = 1.1f;
        frames(65);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(7, score.iGame);
    }
}
