/*
 * Plays Trivia2, where four ovals offer answers in shuffled order, and checks its scoring. The
 * answer(...) helper finds which oval holds a given answer field by searching trivia.iOrder.
 * Waiting 21 frames after an answer moves play on to the next question, and a long delta runs the
 * clock down to the Score screen.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Trivia2Test extends HeadlessGame {

    /** Taps the oval that shows answer field 1 + field (ovals 1 and 2 above 3 and 4). */
    void answer(Trivia2 trivia, int field) {
        // The loop stops at the first slot whose iOrder entry equals field and has no upper bound,
        // so field must be in iOrder. Slot 3, for example, taps (180 + 360, 300 - 200) = (540,
        // 100).
        int slot = 0;
        while (trivia.iOrder[slot] != field) slot++;
        tap(180 + 360 * (slot % 2), 300 - 200 * (slot / 2));
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        // These two taps lead from the menu to Trivia2, and the tap at (360, 650) then starts
        // play.
        tap(578, 858);
        tap(620, 150);
        Trivia2 trivia = (Trivia2) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(trivia, 0);
            assertEquals(i, trivia.iScore);
            frames(21);
        }
        // Field 0 is always the right answer: two right answers give 2, and the wrong field 1
        // brings the score down to 1.
        answer(trivia, 1);
        assertEquals(1, trivia.iScore);
        frames(21);
        // With 1.1 seconds per frame, 120 frames run out the clock, and the Score screen gets
        // score 1 for game 17.
        delta = 1.1f;
        frames(120);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(17, score.iGame);
    }

    @Test
    public void scoresAQuestionOnceWhileTheTickShows() throws Exception {
        Trivia2 trivia = open(Trivia2.class);
        tap(360, 650);
        answer(trivia, 0);
        answer(trivia, 0);
        assertEquals(1, trivia.iScore);
    }

    @Test(timeout = 60000)
    public void asksTheGoodRowsInTurnWhenTheFileHasMalformedRows() throws Exception {
        // Three questions among a blank row and a question with a comma in its text: each comes
        // round again after the others, and the game goes on.
        String rows = "Which planet is known as the Red Planet?,Mars,Venus,Jupiter,Saturn\r"
                + "\r"
                + "In 1969, who walked on the Moon?,Armstrong,Gagarin,Glenn,Shepard\r"
                + "What is the capital city of France?,Paris,Rome,Madrid,Berlin\r"
                + "What is the capital city of Japan?,Tokyo,Beijing,Seoul,Bangkok";
        // The data file is replaced with these rows. Ten right answers in a row can only score if
        // the three good questions keep coming, and the timeout ends the test if play hangs.
        dataFile("data/trivia.csv", rows);
        Trivia2 trivia = open(Trivia2.class);
        tap(360, 650);
        for (int i = 1; i <= 10; i++) {
            answer(trivia, 0);
            frames(21);
            assertEquals(i, trivia.iScore);
        }
    }
}
