/*
 * Checks the points Utils.calcLine, calcRect and calcCircle return, as java.awt.Point values in
 * board coordinates.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.util.List;

import org.junit.Test;

/* The board points of shapes */
public class ShapesTest {

    @Test
    public void lineRectAndCircle() {
        // The shallow line from (0,0) to (4,2) has one point per x, with y rising every second
        // step, and includes both ends.
        assertEquals(List.of(new Point(0, 0), new Point(1, 0), new Point(2, 1), new Point(3, 1), new Point(4, 2)),
                     Utils.calcLine(0, 0, 4, 2));
        // A steep line drawn backwards still starts at its first point and ends at its second. It
        // has one point per row from 6 down to 0, which makes 7.
        List<Point> back = Utils.calcLine(4, 6, 1, 0);   // steep, backwards
        assertEquals(new Point(4, 6), back.get(0));
        assertEquals(new Point(1, 0), back.get(back.size() - 1));
        assertEquals(7, back.size());

        List<Point> rect = Utils.calcRect(1, 1, 3, 2);
        for (Point p : List.of(new Point(1, 1), new Point(4, 1), new Point(4, 3), new Point(1, 3), new Point(1, 2)))
            assertTrue(p.toString(), rect.contains(p));
        // The rectangle is only an outline: corners and edge points such as (1,2) are in it, and
        // the inner point (2,2) is not.
        assertTrue(!rect.contains(new Point(2, 2)));

        List<Point> circle = Utils.calcCircle(10, 3, 3);
        assertTrue(circle.contains(new Point(13, 3)) && circle.contains(new Point(7, 3)));
        // Every circle point lies within 0.75 of the radius, 3, from the centre.
        for (Point p : circle)
            assertEquals(p.toString(), 3, p.distance(10, 3), 0.75);
    }
}
