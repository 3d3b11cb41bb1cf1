/*
 * Plays ImageFlow from its instructions to the score. Three right YES/NO answers raise iScore to
 * 3, then a wrong one drops it.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ImageFlowTest extends HeadlessGame {

    /** Taps YES or NO. */
    void answer(boolean yes) {
        tap(yes ? 540 : 180, 100);
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(ImageFlowIns.class);
        tap(360, 600);
        ImageFlow flow = (ImageFlow) screen();
        tap(360, 650);
        for (int i = 1; i <= 3; i++) {
            answer(flow.yes);
            assertEquals(i, flow.iScore);
            frames(21);
        }
        answer(!flow.yes);
        // The score goes from 3 to 1, so a miss here costs two points.
        assertEquals(1, flow.iScore);
        frames(21);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(22, score.iGame);
    }
}
