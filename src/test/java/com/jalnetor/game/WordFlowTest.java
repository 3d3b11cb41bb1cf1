/*
 * Plays WordFlow from its instructions to the Score screen, answering with whichever button
 * flow.yes marks as right, three times right and then once wrong, and checks the score after each
 * answer.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordFlowTest extends HeadlessGame {

    /** Taps NO (left) or YES (right). */
    void answer(boolean yes) {
        // YES is at x 540 and NO at x 180, both on y 100.
        tap(yes ? 540 : 180, 100);
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(WordFlowIns.class);
        tap(360, 600);
        WordFlow flow = (WordFlow) screen();
        tap(360, 650);
        // A right answer earns 1, a wrong one costs 2.
        for (int i = 1; i <= 3; i++) {
            answer(flow.yes);
            assertEquals(i, flow.iScore);
            frames(21);
        }
        answer(!flow.yes);
        assertEquals(1, flow.iScore);
        frames(21);
        // Sixty frames of 1.1 seconds end the game, and the Score screen shows score 1 for game
        // 12.
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(12, score.iGame);
    }
}
