import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/* Job 6: the three fonts, read from the jar's fonts/ */
public class FontsTest {

    private static char[][] msg(SpriteStore store) {
        return store.buildMsg("IL").getCharArray();
    }

    @Test
    public void eachFontBuildsAMessage() {
        String[] big = { "*** *    ", " *  *    ", " *  *    ", " *  *    ",
                         " *  *    ", " *  *    ", "*** *****" };
        assertArrayEquals(SpriteTest.grid(big), msg(new SpriteStore()));

        String[] medium = { "        ", "*** *   ", " *  *   ", " *  *   ",
                            " *  *   ", " *  *   ", "*** ****" };
        assertArrayEquals(SpriteTest.grid(medium), msg(new SpriteStore("mediumFont.txt")));

        String[] small = { "       ", "       ", "*** *  ", " *  *  ",
                           " *  *  ", " *  *  ", "*** ***" };
        SpriteStore store = new SpriteStore(SpriteStore.SMALL);
        assertArrayEquals(SpriteTest.grid(small), msg(store));

        // the space is a one-column blank; every printable char is there
        assertArrayEquals(SpriteTest.grid(" ", " ", " ", " ", " ", " ", " "),
                          store.getSprite(' ').getCharArray());
        String[] names = Console.of(store::printNames).trim().split("\\s+");
        assertEquals(95 + 2, names.length);   // and the titles "Font:" and "Sprites:"
    }
}
