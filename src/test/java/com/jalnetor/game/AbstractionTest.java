package com.jalnetor.game;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

public class AbstractionTest extends HeadlessGame {

    /** Taps Concrete (left) or Abstract (right). */
    void answer(boolean concrete) {
        tap(concrete ? 180 : 540, 100);
    }

    @Test
    public void playsFromTheMenuToTheScore() throws Exception {
        open(Icons.class);
        tap(368, 193);
        tap(620, 150);
        Abstraction abstraction = (Abstraction) screen();
        tap(360, 650);
        for (int i = 1; i <= 2; i++) {
            answer(abstraction.parts[1].equals("concrete"));
            assertEquals(i, abstraction.iScore);
            frames(21);
        }
        answer(abstraction.parts[1].equals("abstract"));
        assertEquals(1, abstraction.iScore);
        frames(21);
        delta = 1.1f;
        frames(60);
        Score score = (Score) screen();
        assertEquals(1, score.iScore);
        assertEquals(20, score.iGame);
    }

    @Test(timeout = 10000)
    public void playsOnWhenItsFileHasMalformedRows() throws Exception {
        // Two good rows among a header, a blank row and a short row.
        FileHandle data = mock(FileHandle.class);
        when(data.readString()).thenReturn("word,label\rlemon,concrete\r\rhope,abstract\rshort");
        Files files = Gdx.files;
        Gdx.files = spy(files);
        doReturn(data).when(Gdx.files).internal("data/abstraction.csv");
        Abstraction abstraction = open(Abstraction.class);
        Gdx.files = files;
        tap(360, 650);
        for (int i = 1; i <= 3; i++) {
            answer(abstraction.parts[1].equals("concrete"));
            frames(21);
        }
        assertEquals(3, abstraction.iScore);
    }
}
