/*
 * Plays Categories from its instructions to the score, tapping the oval that iType names twice and
 * a wrong one once.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CategoriesTest extends HeadlessGame {

    /** Taps the oval of category 1..4 (dice, cards, animal, cars). */
    void answer(int type) {
        // Ovals sit 180 apart from x 90, so type 1 is at 90 and type 4 at 630.
        tap(90 + (type - 1) * 180, 70);
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(CategoriesIns.class);
        tap(360, 600);
        Categories categories = (Categories) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(categories.iType);
            assertEquals(i, categories.iScore);
            frames(21);
        }
        // iType % 4 + 1 always names another type: 4 wraps to 1, and 2 goes to 3.
        answer(categories.iType % 4 + 1);
        assertEquals(1, categories.iScore);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(1, score.iGame);
    }
}
