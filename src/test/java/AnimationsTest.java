/*
 * Records every step the scroll and loop animations show by overriding Screen.draw: each call
 * first stores the lit cells as ScreenTest.lit text, then draws as usual. JUnit makes a new test
 * object for each test, so each test starts with an empty frames list and its own Screen, which
 * close() shuts down afterwards.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/* Animations on a Screen (the board stand-in); every step waits 200 ms */
public class AnimationsTest {
    private final List<String> frames = new ArrayList<>();
    private final Screen screen = new Screen() {
        @Override
        public void draw() {   // what each step shows
            frames.add(ScreenTest.lit(this));
            super.draw();
        }
    };

    @After
    public void close() {
        screen.close();
        Utils.delay(400);
    }

    @Test
    public void scrollLeftCrossesTheBoard() {
        Sprite dot = new Sprite(SpriteTest.grid("*", "*"));
        Utils.scrollLeft(screen, dot);
        assertEquals(23, frames.size());   // from x=21 to x=-1
        // Frame 0 has the one-column dot at x=21, just past the right edge, so it is blank. Frame
        // 21-x holds the dot at column x: x=20 is frame 1 and x=0 is frame 21. Frame 22 is blank
        // again, at x=-1.
        for (int x = 20; x >= 0; x--)
            assertEquals(x + ",0 " + x + ",1", frames.get(21 - x));
        assertEquals("", frames.get(22));
    }

    @Test
    public void loopStepsThroughBuildUp() {
        Sprite built = Utils.buildUp(new Sprite(SpriteTest.grid("**", "* ")));
        assertEquals(2, built.numPics());
        Utils.loop(screen, built, 1);
        // buildUp gives two pictures for the two-row grid: the bottom row alone, then the whole
        // grid. Looping once draws each of them a single time, in that order.
        assertEquals(List.of("0,1", "0,0 1,0 0,1"), frames);
    }
}
