package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TriviaTest extends HeadlessGame {

    /** Taps the button that shows answer piece 0..3 (hit boxes centred on y 100). */
    void answer(Trivia trivia, int piece) {
        int slot = 0;
        while (trivia.iOrder[slot] != piece) slot++;
        tap(100 + 173.3f * slot, 100);
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        tap(158, 858);
        tap(620, 150);
        Trivia trivia = (Trivia) screen();
        tap(360, 650);
        // Four pieces in their order make one answer and one point.
        for (int round = 1; round <= 2; round++) {
            for (int piece = 0; piece < 4; piece++) answer(trivia, piece);
            assertEquals(round, trivia.iScore);
            frames(11);
        }
        answer(trivia, 1);
        assertEquals(1, trivia.iScore);
        delta = 1.1f;
        frames(120);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(16, score.iGame);
    }
}
