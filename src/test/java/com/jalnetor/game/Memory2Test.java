/*
 * Checks that MemoryIns2 returns to Icons on its top-left tap and opens Memory2. Memory2 scores
 * the right button (x 520) when iAnt equals iImage and the left (x 200) otherwise, until the clock
 * ends.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Memory2Test extends HeadlessGame {

    @Test
    public void theInstructionsOpenAGameThatScoresMatchesUntilTheClockEnds() throws Exception {
        open(MemoryIns2.class);
        tap(30, 1150);
        assertTrue(screen() instanceof Icons);
        open(MemoryIns2.class);
        tap(360, 600);
        Memory2 memory = (Memory2) screen();
        tap(360, 650);
        for (int right = 1; right <= 2; right++) {
            tap(memory.iAnt == memory.iImage ? 520 : 200, 125);
            assertEquals(right, memory.iScore);
            // 45 frames, 0.75 s at 1/60, pass between answers.
            frames(45);
        }
        tap(memory.iAnt == memory.iImage ? 200 : 520, 125);
        assertEquals(1, memory.iScore);
        delta = 1.1f;
        frames(95);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(6, score.iGame);
    }
}
