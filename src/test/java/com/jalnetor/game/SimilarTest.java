/*
 * Plays Similar to its score and checks that a question is judged only once while its mark shows.
 * It also plays on a data file with malformed rows. Each answer reads the pair's label in
 * currentPair[1], so a tap is right or wrong on purpose.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimilarTest extends HeadlessGame {

    /** Taps Opposite (left) or Similar (right). */
    void answer(boolean opposite) {
        tap(opposite ? 180 : 540, 100);
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(SimilarIns.class);
        tap(360, 600);
        Similar similar = (Similar) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(similar.currentPair[1].equals("opposite"));
            assertEquals(i, similar.score);
            frames(21);
        }
        // This answer is the wrong one, and it takes the score from 2 to 1.
        answer(similar.currentPair[1].equals("similar"));
        assertEquals(1, similar.score);
        frames(21);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(21, score.iGame);
    }

    @Test
    public void judgesAQuestionOnceWhileItsMarkShows() throws Exception {
        open(SimilarIns.class);
        tap(360, 600);
        Similar similar = (Similar) screen();
        tap(360, 650);
        answer(similar.currentPair[1].equals("opposite"));
        // The second right tap comes before any frame passes, so the score staying at 1 shows it
        // was judged once.
        answer(similar.currentPair[1].equals("opposite"));
        assertEquals(1, similar.score);
        // 21 frames let the tick clear before the next question is shown.
        frames(21);
        // The right answer tapped while the cross shows is ignored.
        answer(similar.currentPair[1].equals("similar"));
        answer(similar.currentPair[1].equals("opposite"));
        assertEquals(0, similar.score);
    }

    @Test(timeout = 60000)
    public void playsOnWhenItsFileHasMalformedRows() throws Exception {
        // Two good rows among a header, a blank row and a short row.
        dataFile("data/similar.csv", "word,label\ralike - same,similar\r\rhot - cold,opposite\rshort");
        // Three right answers from the two good rows must come within the 60 s timeout.
        Similar similar = open(Similar.class);
        tap(360, 650);
        for (int i = 1; i <= 3; i++) {
            answer(similar.currentPair[1].equals("opposite"));
            frames(21);
        }
        assertEquals(3, similar.score);
    }
}
