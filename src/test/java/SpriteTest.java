/*
 * Checks how a Sprite is placed by compass point, switched between pictures by name and index,
 * joined with another sprite, and transformed then restored. grid() turns row strings into a char
 * grid, and the other tests use it too.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/* Sprites */
public class SpriteTest {

    static char[][] grid(String... rows) {
        char[][] g = new char[rows.length][];
        for (int i = 0; i < rows.length; i++)
            g[i] = rows[i].toCharArray();
        return g;
    }

    @Test
    public void compassPositions() {
        Sprite s = new Sprite(grid("****", "****"));   // 4x2
        // For the 4x2 sprite, SE at (10,5) moves its top-left to (10-4, 5-2) = (6,3). CENTER moves
        // it to (10-2, 5-1) = (8,4). NORTH centres it across x with its top at y, giving (8,5).
        s.setPos(Sprite.SE, 10, 5);
        assertEquals(new Point(6, 3), s.getPos());
        s.setPos(Sprite.CENTER, 10, 5);
        assertEquals(new Point(8, 4), s.getPos());
        s.setPos(Sprite.NORTH, 10, 5);
        assertEquals(new Point(8, 5), s.getPos());
    }

    @Test
    public void picturesByNameAndIndex() {
        Sprite s = new Sprite(new ArrayList<>(List.of("up", "down")),
                              new ArrayList<>(List.of(grid("*", " "), grid(" ", "*"))));
        assertTrue(s.toPic("down"));
        assertArrayEquals(grid(" ", "*"), s.getCharArray());
        assertFalse(s.nextPic());   // no cycling

        // An index past the last picture prints a message and returns false. An unknown name also
        // returns false, and neither changes the current picture.
        String out = Console.of(() -> assertFalse(s.toPic(2)));
        assertEquals("Pic index is out of range", out.trim());
        assertFalse(s.toPic("left"));
        assertEquals("down", s.getName());   // still on the same pic
        assertTrue(s.toPic(0));
        assertEquals("up", s.getName());
    }

    @Test
    public void appendPicLeavesOneBlankColumn() {
        Sprite s = new Sprite(grid("*", "*"));
        // Appending the 2x1 sprite to the 1x2 one gives width 1+1+2 = 4: one blank column sits
        // between them. The shorter picture is padded with blanks below, which gives "* **" and "*
        // ".
        s.appendPic(new Sprite(grid("**")));
        assertArrayEquals(grid("* **", "*   "), s.getCharArray());
    }

    @Test
    public void transformThenRestore() {
        Sprite s = new Sprite(grid("** ", "*  "));
        // backup saves the current grid, so restore can undo the rotation.
        s.backup();
        s.transform("rotRight");
        assertArrayEquals(grid("**", " *", "  "), s.getCharArray());
        s.restore();
        assertArrayEquals(grid("** ", "*  "), s.getCharArray());
    }
}
