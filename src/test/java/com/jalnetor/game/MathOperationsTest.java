/*
 * Plays MathOperations from its instructions to the score, tapping the operator that iType names
 * twice and the next one once.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathOperationsTest extends HeadlessGame {

    /** Taps the operator button 0..3 (+ - x /). */
    void answer(int type) {
        // Buttons sit 160 apart from x 120, so + is at 120 and / is at 600.
        tap(120 + 160 * type, 125);
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(MathOperationsIns.class);
        tap(360, 600);
        MathOperations math = (MathOperations) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(math.iType);
            assertEquals(i, math.iScore);
            frames(21);
        }
        // (iType + 1) % 4 is always a different operator; for example 3 wraps to 0.
        answer((math.iType + 1) % 4);
        assertEquals(1, math.iScore);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(3, score.iGame);
    }
}
