/*
 * Plays Match, where each picture sits on two of 36 tiles that tileToPicture locates. One test
 * plays to the score. The other checks that the game ends only when the last pair is found, not on
 * a repeated tile or a tile of a found picture.
 */
package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class MatchTest extends HeadlessGame {

    /** Taps tile 0..35 (row = tile / 6 across, col = tile % 6 down). */
    void tile(int tile) {
        // For example, tile 7 is at x 210 and y 700, since columns step 100 across and rows step
        // 150 down.
        tap(110 + 100 * (tile / 6), 850 - 150 * (tile % 6));
    }

    /** The first tile after the given one that shows the picture. */
    int tileOf(Match match, int picture, int after) {
        int tile = after + 1;
        while (match.tileToPicture[tile] != picture) tile++;
        return tile;
    }

    @Test
    public void playsFromItsInstructionsToTheScore() throws Exception {
        open(MatchIns.class);
        tap(360, 600);
        Match match = (Match) screen();
        tap(360, 650);
        for (int picture = 1; picture <= 3; picture++) {
            int first = tileOf(match, picture, -1);
            tile(first);
            tile(tileOf(match, picture, first));
            assertEquals(picture, match.iScore);
            frames(21);
        }
        // Tapping a tile of picture 1, which is already matched, takes the score from 3 to 1.
        tile(tileOf(match, 1, -1));
        assertEquals(1, match.iScore);
        frames(31);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(15, score.iGame);
    }

    @Test
    public void endsOnlyWhenTheLastPairIsFound() throws Exception {
        Match match = open(Match.class);
        tap(360, 650);
        // Pictures 0 to 16 are paired first, which leaves picture 17 as the last pair.
        for (int picture = 0; picture < 17; picture++) {
            int first = tileOf(match, picture, -1);
            tile(first);
            tile(tileOf(match, picture, first));
            frames(21);
        }
        int last = tileOf(match, 17, -1);
        tile(last);
        // Tapping the same tile twice must not count as the pair.
        tile(last);
        assertSame(match, screen());
        // Nor may a tile of the already-found picture 0 end the game.
        tile(tileOf(match, 0, -1));
        assertSame(match, screen());
        frames(31);
        tile(last);
        tile(tileOf(match, 17, last));
        // The score is 16 rather than 18 after all 18 pairs, because the slips above cost points.
        assertEquals(16, ((Score) screen()).iScore);
    }
}
