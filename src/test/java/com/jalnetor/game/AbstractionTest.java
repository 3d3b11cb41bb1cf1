/*
 * Plays Abstraction under the headless harness, once reached through the menu and once on a data
 * file served with malformed rows. Each answer reads the shown word's label in parts[1], so a tap
 * is right or wrong on purpose.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AbstractionTest extends HeadlessGame {

    /** Taps Concrete (left) or Abstract (right). */
    void answer(boolean concrete) {
        tap(concrete ? 180 : 540, 100);
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        // These two taps lead from the Icons menu to Abstraction, as the cast that follows
        // requires.
        tap(368, 193);
        tap(620, 150);
        Abstraction abstraction = (Abstraction) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(abstraction.parts[1].equals("concrete"));
            assertEquals(i, abstraction.iScore);
            frames(21);
        }
        // This answer is the wrong one, and it takes the score from 2 to 1.
        answer(abstraction.parts[1].equals("abstract"));
        assertEquals(1, abstraction.iScore);
        frames(21);
        // With delta at 1.1 s a frame, 60 frames move the clock 66 s forward, which must end the
        // game on Score.
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(20, score.iGame);
    }

    @Test(timeout = 60000)
    public void playsOnWhenItsFileHasMalformedRows() throws Exception {
        // Two good rows among a header, a blank row and a short row.
        dataFile("data/abstraction.csv", "word,label\rlemon,concrete\r\rhope,abstract\rshort");
        // Three right answers with only two usable rows must still come within the 60 s timeout.
        Abstraction abstraction = open(Abstraction.class);
        tap(360, 650);
        for (int i = 1; i <= 3; i++) {
            answer(abstraction.parts[1].equals("concrete"));
            frames(21);
        }
        assertEquals(3, abstraction.iScore);
    }
}
