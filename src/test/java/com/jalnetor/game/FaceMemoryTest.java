/*
 * Plays FaceMemory through two rounds, from its instructions to the score, with one deliberate
 * miss among right answers.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FaceMemoryTest extends HeadlessGame {

    /** Taps YES when the face was in the list (its place is one of the nine shown), else NO. */
    void answer(FaceMemory faces, boolean right) {
        tap((faces.iSel2 < 9) == right ? 540 : 180, 100);
    }

    @Test
    public void playsTwoRoundsOfTwentyFacesToTheScore() throws Exception {
        open(FaceMemoryIns.class);
        tap(360, 600);
        FaceMemory faces = (FaceMemory) screen();
        tap(360, 650);
        // Fifteen frames of 1.1 s each, 16.5 s in all, pass the time before the first face is
        // answered.
        delta = 1.1f;
        frames(15);
        for (int i = 1; i <= 3; i++) {
            answer(faces, true);
            assertEquals(i, faces.iScore);
            frames(21);
        }
        answer(faces, false);
        assertEquals(1, faces.iScore);
        // Until the screen changes, this answers right whenever play is on and neither mark count
        // is set, and otherwise steps one frame. The 2000-frame cap stops a stuck game from
        // hanging the test.
        for (int frame = 0; frame < 2000 && screen() == faces; frame++) {
            if (faces.play && faces.iRight == 0 && faces.iWrong == 0) answer(faces, true);
            else frames(1);
        }
        Score score = (Score) screen();
        // This is the 1 left before the loop plus 36 earned in it.
        assertEquals(1 + 36, score.iScore);
        assertEquals(24, score.iGame);
    }
}
