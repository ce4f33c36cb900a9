import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/* The three fonts, read from the jar's fonts/ */
public class FontsTest {

    private static char[][] msg(SpriteStore store) {
        return store.buildMsg("IL").getCharArray();
    }

    @Test
    public void eachFontBuildsAMessage() {
        String[] big = { "*** *    ", " *  *    ", " *  *    ", " *  *    ",
                         " *  *    ", " *  *    ", "*** *****" };
        SpriteStore bigStore = new SpriteStore();
        assertArrayEquals(SpriteTest.grid(big), msg(bigStore));

        // The medium font is 6 high and gets a blank top row. Its L is 4 wide, 3+1+4=8.
        String[] medium = { "        ", "*** *   ", " *  *   ", " *  *   ",
                            " *  *   ", " *  *   ", "*** ****" };
        assertArrayEquals(SpriteTest.grid(medium), msg(new SpriteStore("mediumFont.txt")));

        // The small font is 5 high, with two blank rows on top. Its L is 3 wide, 3+1+3=7.
        String[] small = { "       ", "       ", "*** *  ", " *  *  ",
                           " *  *  ", " *  *  ", "*** ***" };
        SpriteStore store = new SpriteStore(SpriteStore.SMALL);
        assertArrayEquals(SpriteTest.grid(small), msg(store));

        // the space is a one-column blank; every printable char is there
        assertArrayEquals(SpriteTest.grid(" ", " ", " ", " ", " ", " ", " "),
                          store.getSprite(' ').getCharArray());
        String[] names = Console.of(store::printNames).trim().split("\\s+");
        // 95 is the printable ASCII range, from space to '~'.
        assertEquals(95 + 2, names.length);   // and the titles "Font:" and "Sprites:"

        // each store keeps its own font
        assertArrayEquals(SpriteTest.grid(big), msg(bigStore));
    }

    @Test
    public void unknownCharsAndBadFonts() {
        SpriteStore store = new SpriteStore();
        // Chars missing from the font are dropped without leaving a gap, so "éIéL" builds the same
        // as "IL".
        assertArrayEquals(msg(store), store.buildMsg("\u00e9I\u00e9L").getCharArray());
        // An empty message builds no sprite at all.
        assertNull(store.buildMsg(""));

        // only the low five bits of a row byte are used
        assertArrayEquals(SpriteTest.grid(" ", "*", "*", "*", "*", "*", "*"),
                          new SpriteStore("highBitsFont.txt").getSprite('X').getCharArray());
        String out = Console.of(() -> new SpriteStore("nosuch.txt"));
        // A missing font file is reported on the console rather than thrown.
        assertTrue(out, out.contains("Error reading characters info file: nosuch.txt"));
    }
}
