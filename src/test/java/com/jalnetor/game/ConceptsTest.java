/*
 * Plays Concepts to its score, checks that a second tap on the same question is not scored again,
 * and plays on a data file with malformed rows. answer finds the screen slot of a field through
 * iOrder, so field 0 scores and field 1 misses.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConceptsTest extends HeadlessGame {

    /** Taps the oval that shows category field 1 + field (ovals 1 and 2 above 3 and 4). */
    void answer(Concepts concepts, int field) {
        int slot = 0;
        while (concepts.iOrder[slot] != field) slot++;
        // Slot 0 taps (180, 300), 1 taps (540, 300), 2 taps (180, 100) and 3 taps (540, 100).
        tap(180 + 360 * (slot % 2), 300 - 200 * (slot / 2));
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(ConceptsIns.class);
        tap(360, 600);
        Concepts concepts = (Concepts) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(concepts, 0);
            assertEquals(i, concepts.iScore);
            frames(21);
        }
        answer(concepts, 1);
        assertEquals(1, concepts.iScore);
        frames(21);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(25, score.iGame);
    }

    @Test
    public void judgesAQuestionOnceWhileItsMarkShows() throws Exception {
        open(ConceptsIns.class);
        tap(360, 600);
        Concepts concepts = (Concepts) screen();
        tap(360, 650);
        answer(concepts, 0);
        // The repeat comes before any frame passes, so a score still at 1 shows it was ignored.
        answer(concepts, 0);
        assertEquals(1, concepts.iScore);
    }

    @Test(timeout = 60000)
    public void playsOnWhenItsFileHasMalformedRows() throws Exception {
        // Two good rows among a header, a blank row and a short row.
        dataFile("data/concepts.csv", "word,right,wrong\rapple,fruit,tool,fish,vehicle\r\rbanana,fruit,sport,mammal,bird\rcherry,fruit");
        // Three right answers from the two good rows must come within the 60 s timeout.
        Concepts concepts = open(Concepts.class);
        tap(360, 650);
        for (int i = 1; i <= 3; i++) {
            answer(concepts, 0);
            frames(21);
        }
        assertEquals(3, concepts.iScore);
    }
}
