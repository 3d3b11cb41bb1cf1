/*
 * Checks Unscramble's scoring and its end. right(...) finds which of the four buttons shows the
 * word made of the scrambled letters by comparing sorted letters, and asserts that exactly one
 * button matches. The test taps the right button twice, then another right one, then a wrong one,
 * and lets the clock end the game.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class UnscrambleTest extends HeadlessGame {

    /**
     * Tap points for display slots 0 to 3: the upper row at y 300 and the lower row at y 100.
     */
    static final float[][] BUTTONS = {{180, 300}, {540, 300}, {180, 100}, {540, 100}};

    /**
     * Sorting makes anagrams equal: "tac" and "cat" both give "act".
     */
    static String letters(String word) {
        char[] letters = word.toCharArray();
        Arrays.sort(letters);
        return new String(letters);
    }

    /** The button showing the word made of the scrambled letters; the others are not. */
    static int right(Unscramble scrambled) {
        // row[0] holds the scrambled letters and row[1..4] the choices, shown in iOrder order. The
        // scramble must differ from row[1], and each choice must have the scramble's length.
        assertFalse(scrambled.row[0].equals(scrambled.row[1]));
        int button = -1;
        for (int i = 0; i < 4; i++) {
            String word = scrambled.row[scrambled.iOrder[i] + 1];
            assertEquals(scrambled.row[0].length(), word.length());
            if (letters(word).equals(letters(scrambled.row[0]))) {
                assertEquals(-1, button);
                button = i;
            }
        }
        return button;
    }

    @Test
    public void rightAnswerScoresWrongCostsAndTheClockEndsTheGame() throws Exception {
        Unscramble scrambled = open(Unscramble.class);
        tap(360, 650);
        assertTrue(scrambled.start);
        float[] button = BUTTONS[right(scrambled)];
        tap(button[0], button[1]);
        assertEquals(1, scrambled.iScore);
        // A second tap while the tick shows leaves the score at 1.
        tap(button[0], button[1]);
        assertEquals(1, scrambled.iScore);
        frames(21);
        button = BUTTONS[right(scrambled)];
        tap(button[0], button[1]);
        assertEquals(2, scrambled.iScore);
        frames(21);
        // (right + 1) % 4 is always another button; if the right one is 3, slot 0 is tapped. The
        // wrong answer drops the score from 2 to 1.
        button = BUTTONS[(right(scrambled) + 1) % 4];
        tap(button[0], button[1]);
        assertEquals(1, scrambled.iScore);
        frames(21);
        // Sixty frames of 1.1 seconds end the game on the Score screen with score 1 for game 13.
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(13, score.iGame);
    }
}
