package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VocabularyTest extends HeadlessGame {

    /** Taps the button that shows word piece 0..3 (hit boxes centred on y 100). */
    void answer(Vocabulary vocabulary, int piece) {
        int slot = 0;
        while (vocabulary.randomWordOptions[slot] != piece) slot++;
        tap(100 + 173.3f * slot, 100);
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        tap(158, 516);
        tap(620, 150);
        Vocabulary vocabulary = (Vocabulary) screen();
        tap(360, 650);
        // Four pieces in their order make the word and one point.
        for (int round = 1; round <= 2; round++) {
            for (int piece = 0; piece < 4; piece++) answer(vocabulary, piece);
            assertEquals(round, vocabulary.score);
            frames(11);
        }
        answer(vocabulary, 1);
        assertEquals(1, vocabulary.score);
        delta = 1.1f;
        frames(120);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(18, score.iGame);
    }
}
