package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FaceFlowTest extends HeadlessGame {

    /** Taps YES or NO, rightly or wrongly for the face shown, and waits out the tick or cross. */
    void answer(FaceFlow faceFlow, boolean right) {
        // YES (540) is tapped when yes equals right. So yes false with right false taps YES, a
        // wrong answer.
        tap(faceFlow.yes == right ? 540 : 180, 100);
        frames(25);
    }

    @Test
    public void tellsSeenFaces() throws Exception {
        FaceFlow faceFlow = open(FaceFlow.class);
        tap(360, 650);
        answer(faceFlow, true);
        answer(faceFlow, true);
        answer(faceFlow, true);
        assertEquals(3, faceFlow.iScore);
        // A wrong answer costs one point: 3 becomes 2.
        answer(faceFlow, false);
        assertEquals(2, faceFlow.iScore);
        delta = 1.1f;
        // 61 frames of 1.1 s is 67.1 s.
        frames(61);
        Score score = (Score) screen();
        assertEquals(2, score.iScore);
        assertEquals(23, score.iGame);
    }
}
