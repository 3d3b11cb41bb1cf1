/*
 * Plays Vocabulary2, where four ovals offer words for a definition in shuffled order, and checks
 * its scoring. The answer(...) helper finds the oval holding a given field through
 * vocabulary.iOrder. Waiting 21 frames after an answer brings the next word.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vocabulary2Test extends HeadlessGame {

    /** Taps the oval that shows answer field 1 + field (ovals 1 and 2 above 3 and 4). */
    void answer(Vocabulary2 vocabulary, int field) {
        // The search has no upper bound, so field must be in iOrder. Slot 2, for example, taps
        // (180, 300 - 200) = (180, 100).
        int slot = 0;
        while (vocabulary.iOrder[slot] != field) slot++;
        tap(180 + 360 * (slot % 2), 300 - 200 * (slot / 2));
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        // These two taps lead from the menu to Vocabulary2, and the tap at (360, 650) starts play.
        tap(578, 516);
        tap(620, 150);
        Vocabulary2 vocabulary = (Vocabulary2) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(vocabulary, 0);
            assertEquals(i, vocabulary.iScore);
            frames(21);
        }
        // Field 0 is the right word: two right answers give 2, and the wrong field 1 brings the
        // score down to 1.
        answer(vocabulary, 1);
        assertEquals(1, vocabulary.iScore);
        frames(21);
        // With 1.1 seconds per frame, 120 frames end the game, and the Score screen gets score 1
        // for game 19.
        delta = 1.1f;
        frames(120);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(19, score.iGame);
    }

    @Test
    public void scoresAWordOnceWhileTheTickShows() throws Exception {
        Vocabulary2 vocabulary = open(Vocabulary2.class);
        tap(360, 650);
        answer(vocabulary, 0);
        // The second tap lands while the tick is still shown and adds nothing.
        answer(vocabulary, 0);
        assertEquals(1, vocabulary.iScore);
    }

    @Test(timeout = 60000)
    public void asksTheGoodRowsInTurnWhenTheFileHasMalformedRows() throws Exception {
        // Three words among a header row and a blank row: each comes round again after the
        // others, and the game goes on.
        String rows = "Definition,Word\r"
                + "Very happy and full of joy,joyful,angry,sleepy,careless\r"
                + "\r"
                + "Feeling afraid,scared,brave,proud,calm\r"
                + "Not wide,narrow,broad,heavy,tall";
        // The vocabulary file is replaced with these rows. Ten right answers in a row score only
        // if the three good rows keep coming, and the timeout ends the test if play hangs.
        dataFile("data/vocabulary.csv", rows);
        Vocabulary2 vocabulary = open(Vocabulary2.class);
        tap(360, 650);
        for (int i = 1; i <= 10; i++) {
            answer(vocabulary, 0);
            frames(21);
            assertEquals(i, vocabulary.iScore);
        }
    }
}
