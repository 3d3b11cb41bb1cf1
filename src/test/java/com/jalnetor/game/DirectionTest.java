/*
 * Plays Direction from its instructions to the score, and checks that the B key leaves it for the
 * Icons menu.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;

import org.junit.Test;

public class DirectionTest extends HeadlessGame {

    /** Taps the corner labelled with direction 1..4: LEFT, RIGHT (top), UP, DOWN (bottom). */
    void answer(int type) {
        // Odd types go left (x 100) and even types right (x 620). Types 1 and 2 sit high (y 850),
        // and 3 and 4 sit low (y 200).
        tap(type % 2 == 1 ? 100 : 620, type < 3 ? 850 : 200);
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(DirectionIns.class);
        tap(360, 600);
        Direction direction = (Direction) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(direction.iType);
            assertEquals(i, direction.iScore);
            frames(21);
        }
        // iType % 4 + 1 is always a different corner, so this tap is wrong.
        answer(direction.iType % 4 + 1);
        assertEquals(1, direction.iScore);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(2, score.iGame);
    }

    @Test
    public void bReturnsToTheMenu() throws Exception {
        open(Direction.class);
        // press holds B for a single render, which is enough for the screen to react.
        press(Input.Keys.B);
        assertTrue(screen() instanceof Icons);
    }
}
