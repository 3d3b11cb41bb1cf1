/*
 * Plays MathStar with two right answers and a wrong one, then lets the clock end it. right()
 * recomputes the problem from iNum1, iNum2 and iType as a check on iRes before finding its button.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathStarTest extends HeadlessGame {

    /** The index of the button that shows the problem's result, checked against its sign. */
    static int right(MathStar math) {
        // Results follow the operator order + - x /, as iType does. The division is integer, so 7
        // and 2 give 3.
        int[] results = {math.iNum1 + math.iNum2, math.iNum1 - math.iNum2, math.iNum1 * math.iNum2, math.iNum1 / math.iNum2};
        assertEquals(results[math.iType], math.iRes);
        int button = 0;
        while (math.iOptions[button] != math.iRes) button++;
        return button;
    }

    @Test
    public void rightAnswerScoresWrongCostsAndTheClockEndsTheGame() throws Exception {
        MathStar math = open(MathStar.class);
        tap(360, 650);
        assertTrue(math.start);
        tap(120 + 160 * right(math), 125);
        assertEquals(1, math.iScore);
        frames(21);
        tap(120 + 160 * right(math), 125);
        assertEquals(2, math.iScore);
        frames(21);
        // right + 1 mod 4 picks another button, so this tap is wrong and the score falls from 2 to
        // 1.
        tap(120 + 160 * ((right(math) + 1) % 4), 125);
        assertEquals(1, math.iScore);
        frames(21);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(4, score.iGame);
    }
}
