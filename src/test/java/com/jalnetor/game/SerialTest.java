/*
 * Checks that SerialIns returns to Icons and opens Serial. Each round waits while the sequence of
 * iPos cells is shown, then taps it back on a 4x4 grid: three right rounds, then one wrong tap,
 * until the clock ends.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SerialTest extends HeadlessGame {

    @Test
    public void theInstructionsOpenAGameThatScoresRepeatedSequencesUntilTheClockEnds() throws Exception {
        open(SerialIns.class);
        tap(30, 1150);
        assertTrue(screen() instanceof Icons);
        open(SerialIns.class);
        tap(360, 600);
        Serial serial = (Serial) screen();
        tap(360, 650);
        // The third right sequence of three still scores 3, though the next one grows to four.
        for (int round = 1; round <= 3; round++) {
            while (serial.showingSeq) frames(1);
            for (int i = 0; i < 3; i++) tapCell(serial.iPos[i]);
            assertEquals(3 * round, serial.iScore);
            frames(110);
        }
        while (serial.showingSeq) frames(1);
        // (iPos[0] + 1) % 16 is a different cell, so this first tap is wrong and the score falls
        // from 9 to 8.
        tapCell((serial.iPos[0] + 1) % 16);
        assertEquals(8, serial.iScore);
        delta = 1.1f;
        frames(125);
        Score score = (Score) screen();
        assertEquals(8, score.iScore);
        assertEquals(10, score.iGame);
    }

    void tapCell(int cell) {
        // For example, cell 5 is at x 280 and y 590: cells run in columns of four, 150 apart, with
        // rows 210 apart.
        tap(130 + 150 * (cell / 4), 800 - 210 * (cell % 4));
    }
}
