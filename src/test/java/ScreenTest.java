/*
 * Checks Screen's cells: placing sprites with clipping, clearing them, printing, drawing lines,
 * rectangles and circles, and the board bounds. Each test gets a new Screen, which close() shuts
 * afterwards. lit() lists the set cells row by row as "x,y" pairs, and AnimationsTest uses it too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/* The drawing surface (on the board stand-in) */
public class ScreenTest {
    private final Screen screen = new Screen();

    @After
    public void close() {
        screen.close();
        Utils.delay(400);   // the refresh thread releases the board
    }

    // the lit cells, as "x,y " pairs
    static String lit(Screen s) {
        StringBuilder sb = new StringBuilder();
        for (int y = 0; y < s.getHeight(); y++)
            for (int x = 0; x < s.getWidth(); x++)
                if (s.isSet(x, y))
                    sb.append(x + "," + y + " ");
        return sb.toString().trim();
    }

    @Test
    public void spriteIsClippedAndCleared() {
        Sprite s = new Sprite(new char[][] { "***".toCharArray(), "***".toCharArray() });
        s.setPos(-1, 6);   // only its top row's right part is on the board
        screen.set(5, 5, true);
        // The 3x2 sprite at (-1,6) covers x -1..1 and y 6..7, so only (0,6) and (1,6) fall on the
        // board. add still returns true, and the cell 5,5 set earlier stays lit.
        assertTrue(screen.add(s));
        assertEquals("5,5 0,6 1,6", lit(screen));

        // clear(s) unsets only the cells under the sprite, so 5,5 survives.
        screen.clear(s);
        assertEquals("5,5", lit(screen));

        // At x=30 the sprite lies wholly to the right of the 21-wide board, so it does not
        // intersect it and add returns false.
        s.setPos(30, 0);
        assertFalse(screen.intersects(s));
        assertFalse(screen.add(s));
    }

    @Test
    public void printShowsStarsAndSpaces() {
        screen.set(0, 0, true);
        String out = Console.of(screen::print);
        String blank = "|" + " ".repeat(21) + "|\n";
        // Each row prints between '|' bars. Row 0 shows the lit cell followed by 20 spaces, and
        // six blank rows follow it.
        assertTrue(out, out.contains("|*" + " ".repeat(20) + "|\n" + blank.repeat(6)));
    }

    @Test
    public void shapesSetTheirCells() {
        screen.addLine(0, 0, 3, 0);
        assertEquals("0,0 1,0 2,0 3,0", lit(screen));

        screen.clear();
        // addRect(5,1,2,2) draws an outline from (5,1) to (7,3), three cells on each side, and
        // leaves the centre (6,2) unset.
        screen.addRect(5, 1, 2, 2);
        assertEquals("5,1 6,1 7,1 5,2 7,2 5,3 6,3 7,3", lit(screen));

        screen.clear();
        screen.addCircle(0, 0, 2);   // clipped to the board
        // A radius-2 circle around the corner has only the points (2,0), (2,1) and (1,2) on the
        // board.
        assertEquals("2,0 2,1 1,2", lit(screen));
    }

    @Test
    public void pointsOffTheBoardAreIgnored() {
        screen.set(-1, 0, true);
        screen.set(21, 3, true);
        screen.set(0, 7, true);
        assertEquals("", lit(screen));
        assertFalse(screen.isSet(-1, 0));
        // onScreen accepts x from 0 to 20 and y from 0 to 6.
        assertTrue(screen.onScreen(20, 6));
        assertFalse(screen.onScreen(21, 6));
    }
}
