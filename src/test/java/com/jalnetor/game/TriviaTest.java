package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TriviaTest extends HeadlessGame {

    /** Taps the button that shows answer piece 0..3 (buttons centred on y 130). */
    void answer(Trivia trivia, int piece) {
        int slot = 0;
        while (trivia.iOrder[slot] != piece) slot++;
        // Buttons start at x 100 and sit 173.3 apart: slot 0 is at 100, slot 3 at about 620.
        tap(100 + 173.3f * slot, 100);
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        // From the menu, these two taps open Trivia.
        tap(158, 858);
        tap(620, 150);
        Trivia trivia = (Trivia) screen();
        tap(360, 650);
        // Four pieces in their order make one answer and one point.
        for (int round = 1; round <= 2; round++) {
            for (int piece = 0; piece < 4; piece++) answer(trivia, piece);
            assertEquals(round, trivia.iScore);
            // 11 frames let the tick go by before the next question.
            frames(11);
        }
        // A single wrong piece ends the answer and costs a point: 2 becomes 1.
        answer(trivia, 1);
        assertEquals(1, trivia.iScore);
        delta = 1.1f;
        // 120 frames of 1.1 s are 132 s, past the end of the clock.
        frames(120);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(16, score.iGame);
    }

    @Test
    public void takesTheTopOfAButtonAndNoPieceWhileTheTickShows() throws Exception {
        Trivia trivia = open(Trivia.class);
        tap(360, 650);
        // The top of a button takes its piece.
        int slot = 0;
        while (trivia.iOrder[slot] != 0) slot++;
        // y 180 is 50 above the centre line of 130, near the top of the button.
        tap(100 + 173.3f * slot, 180);
        assertEquals(1, trivia.iSeq);
        for (int piece = 1; piece < 4; piece++) answer(trivia, piece);
        assertEquals(1, trivia.iScore);
        // A piece tapped while the tick shows is not carried into the next question.
        answer(trivia, 0);
        // After the tick the sequence starts again from 0, so the piece tapped during it is
        // dropped.
        frames(11);
        assertEquals(0, trivia.iSeq);
    }

    @Test(timeout = 60000)
    public void asksTheGoodRowsInTurnWhenTheFileHasMalformedRows() throws Exception {
        // Three questions among a header row and a blank row: each comes round again after the
        // others, and the game goes on.
        String rows = "Question,Answer,Pieces\r"
                + "What is the largest ocean on Earth?,Pacific Ocean,Paci,fic ,Oce,an\r"
                + "\r"
                + "Who painted the Mona Lisa?,Leonardo da Vinci,Leon,ardo, da ,Vinci\r"
                + "Which continent is home to the South Pole?,Antarctica,Ant,arc,ti,ca";
        dataFile("data/trivia-fun.csv", rows);
        Trivia trivia = open(Trivia.class);
        tap(360, 650);
        // Ten rounds over three good rows ask each question more than once, so the header and
        // blank rows must be skipped every time round.
        for (int i = 1; i <= 10; i++) {
            for (int piece = 0; piece < 4; piece++) answer(trivia, piece);
            frames(11);
            assertEquals(i, trivia.iScore);
        }
    }
}
