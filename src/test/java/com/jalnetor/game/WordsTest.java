package com.jalnetor.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordsTest extends HeadlessGame {

    @Test
    public void asksThreeRoundsOfEightWordsThenScores() throws Exception {
        open(WordsIns.class);
        tap(360, 600);
        Words words = (Words) screen();
        tap(360, 650);
        int asked = 0;
        while (screen() == words) {
            // Each round opens with 15 seconds to memorize the list.
            delta = words.play ? 1 / 60f : 1.1f;
            if (!words.play) {
                frames(1);
                continue;
            }
            asked++;
            // YES is right when the word was in the list (slots 0..7); the fourth answer is wrong.
            boolean yes = (words.iSel < 8) != (asked == 4);
            tap(yes ? 540 : 180, 100);
            if (asked == 3) assertEquals(3, words.iScore);
            if (asked == 4) assertEquals(1, words.iScore);
            frames(21);
        }
        // Three rounds of eight words each.
        assertEquals(24, asked);
        Score score = (Score) screen();
        // 23 right answers and one wrong one costing 2: 23 - 2 = 21.
        assertEquals(21, score.iScore);
        assertEquals(11, score.iGame);
    }
}
