/*
 * Checks ArrUtils on G, a grid whose first index is the row, so G is 2 high and 3 wide. The tests
 * cover rotations and flips, lookup of a transform by name, frame lists for build-up animations,
 * trimming and copying the part of a placed grid that lies inside a rectangle.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/* Grid operations */
public class ArrUtilsTest {
    private static final char[][] G = SpriteTest.grid("** ", "*  ");   // 3 wide, 2 high

    @Test
    public void rotationsAndFlips() {
        // rotRight makes row i from column i of G, read from bottom to top. Column 0 (both '*')
        // gives "**", column 1 gives " *" and the empty column 2 gives "  ", so the 3x2 grid
        // becomes 2x3.
        assertArrayEquals(SpriteTest.grid("**", " *", "  "), ArrUtils.rotRight(G));
        assertArrayEquals(SpriteTest.grid("  ", "* ", "**"), ArrUtils.rotLeft(G));
        assertArrayEquals(SpriteTest.grid(" **", "  *"), ArrUtils.flipVert(G));
        assertArrayEquals(SpriteTest.grid("*  ", "** "), ArrUtils.flipHoriz(G));
        // invert swaps '*' and ' ' in every cell: "** " becomes "  *" and "*  " becomes " **".
        assertArrayEquals(SpriteTest.grid("  *", " **"), ArrUtils.invert(G));
    }

    @Test
    public void transformByName() {
        assertArrayEquals(ArrUtils.rotLeft(G), ArrUtils.transform("rotLeft", G));
        // For an unknown name, transform prints a message and returns the very array it was given.
        // assertSame checks identity, not just equal contents.
        String out = Console.of(() -> assertSame(G, ArrUtils.transform("spin", G)));
        assertTrue(out, out.startsWith("Unable to apply transformation: spin"));
        assertEquals(List.of("copy", "flipHoriz", "flipVert", "invert", "rotLeft", "rotRight", "trim"),
                     ArrUtils.getTransforms());
    }

    @Test
    public void buildFrames() {
        // buildUp makes one frame per row. Frame 0 shows only the bottom row and the last frame is
        // the full grid, so G's two rows give two frames.
        ArrayList<char[][]> up = ArrUtils.buildUp(G);
        assertEquals(2, up.size());
        assertArrayEquals(SpriteTest.grid("   ", "*  "), up.get(0));
        assertArrayEquals(G, up.get(1));

        // buildRight makes one frame per column. Frame 0 shows only column 0, which is lit in both
        // rows, and frame 2 is the whole of G.
        ArrayList<char[][]> right = ArrUtils.buildRight(G);
        assertEquals(3, right.size());
        assertArrayEquals(SpriteTest.grid("*  ", "*  "), right.get(0));
        assertArrayEquals(G, right.get(2));
    }

    @Test
    public void trimAndRegions() {
        // The lit cells sit in columns 1 and 2, so trim keeps just those two columns. An all-blank
        // grid is cut to one blank column and keeps its two rows.
        assertArrayEquals(SpriteTest.grid(" *", "**"), ArrUtils.trim(SpriteTest.grid("  *  ", " **  ")));
        assertArrayEquals(SpriteTest.grid(" ", " "), ArrUtils.trim(SpriteTest.grid("   ", "   ")));
        // the part of G (placed at (5,1)) inside a rectangle
        assertArrayEquals(SpriteTest.grid("* ", "  "),
                          ArrUtils.copyRegion(new Rectangle(6, 1, 5, 5), new Point(5, 1), G));
    }
}
