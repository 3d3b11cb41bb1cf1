/*
 * Plays Sequences, where each round taps pictures 0 to length-1 to choose a sequence and then taps
 * pictures to repeat it. Right repeats add the length, and a wrong first tap costs one point and
 * clears pickedCount.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SequencesTest extends HeadlessGame {

    /** Taps one of the two tiles that show the given picture of the board. */
    void tapPicture(Sequences sequences, int picture) {
        // This stops at the first of the picture's two tiles, and taps nothing if the picture is
        // absent.
        for (int tile = 0; tile < 36; tile++) {
            if (sequences.tileToPicture[tile] == picture) {
                tap(110 + 100 * (tile / 6), 850 - 150 * (tile % 6));
                return;
            }
        }
    }

    /** Chooses the pictures 0..length-1, then taps the given pictures in order. */
    void play(Sequences sequences, int length, int... follow) {
        for (int picture = 0; picture < length; picture++) tapPicture(sequences, picture);
        for (int picture : follow) tapPicture(sequences, picture);
        // 31 frames let the round's outcome pass before the next round starts.
        frames(31);
    }

    @Test
    public void repeatsTheChosenSequence() throws Exception {
        Sequences sequences = open(Sequences.class);
        tap(360, 650);
        for (int round = 0; round < 3; round++) play(sequences, 3, 0, 1, 2);
        assertEquals(9, sequences.iScore);
        play(sequences, 4, 0, 1, 2, 3);
        assertEquals(13, sequences.iScore);
        // After four pictures are chosen, tapping picture 1 first is wrong, and the score falls
        // from 13 to 12.
        play(sequences, 4, 1);
        assertEquals(12, sequences.iScore);
        assertEquals(0, sequences.pickedCount);
        delta = 1.1f;
        frames(61);
        Score score = (Score) screen();
        assertEquals(12, score.iScore);
        assertEquals(14, score.iGame);
    }
}
