package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VocabularyTest extends HeadlessGame {

    /** Taps the button that shows word piece 0..3 (buttons centred on y 130). */
    void answer(Vocabulary vocabulary, int piece) {
        int slot = 0;
        while (vocabulary.randomWordOptions[slot] != piece) slot++;
        // Buttons start at x 100 and sit 173.3 apart: slot 2 is at 446.6.
        tap(100 + 173.3f * slot, 100);
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        // From the menu, these two taps open Vocabulary.
        tap(158, 516);
        tap(620, 150);
        Vocabulary vocabulary = (Vocabulary) screen();
        tap(360, 650);
        // Four pieces in their order make the word and one point.
        for (int round = 1; round <= 2; round++) {
            for (int piece = 0; piece < 4; piece++) answer(vocabulary, piece);
            assertEquals(round, vocabulary.score);
            // 11 frames let the tick go by before the next word.
            frames(11);
        }
        // A wrong first piece costs a point at once: 2 becomes 1.
        answer(vocabulary, 1);
        assertEquals(1, vocabulary.score);
        delta = 1.1f;
        // 120 frames of 1.1 s are 132 s, past the end of the clock.
        frames(120);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(18, score.iGame);
    }

    @Test
    public void takesTheTopOfAButtonAndNoPieceWhileTheTickShows() throws Exception {
        Vocabulary vocabulary = open(Vocabulary.class);
        tap(360, 650);
        // The top of a button takes its piece.
        int slot = 0;
        while (vocabulary.randomWordOptions[slot] != 0) slot++;
        // y 180 is 50 above the centre line of 130, near the top of the button.
        tap(100 + 173.3f * slot, 180);
        assertEquals(1, vocabulary.wordIndex);
        for (int piece = 1; piece < 4; piece++) answer(vocabulary, piece);
        assertEquals(1, vocabulary.score);
        // A piece tapped while the tick shows is not carried into the next word.
        answer(vocabulary, 0);
        // After the tick wordIndex is back at 0, so the piece tapped during it was dropped.
        frames(11);
        assertEquals(0, vocabulary.wordIndex);
    }

    @Test(timeout = 60000)
    public void asksTheGoodRowsInTurnWhenTheFileHasMalformedRows() throws Exception {
        // Three words among a header row and a blank row: each comes round again after the
        // others, and the game goes on.
        String rows = "Prompt,Word,Pieces\r"
                + "Tasting very good,delicious,de,li,ci,ous\r"
                + "\r"
                + "Needed or required,necessary,nec,es,sar,y\r"
                + "Not able to be seen,invisible,in,vis,i,ble";
        dataFile("data/vocabu-fun.csv", rows);
        Vocabulary vocabulary = open(Vocabulary.class);
        tap(360, 650);
        // Ten rounds over three good rows ask each word more than once, skipping the header and
        // blank rows.
        for (int i = 1; i <= 10; i++) {
            for (int piece = 0; piece < 4; piece++) answer(vocabulary, piece);
            frames(11);
            assertEquals(i, vocabulary.score);
        }
    }
}
