import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A class to hide details of the output screen type (HID or JFrame).
 * Handles a character array. It also contains array drawing methods.
 * Works with characters (spaces and stars), not pixels.
 */
public class Screen {
    private Board board = null;
    private Dimension sz;  // (width, height) of board
    private char[][] scr;  // board image
    private Rectangle scrRect;  // board's bounding rect


    public Screen() {
        // Constructing HIDScreen already starts its refresh thread when a device is found.
        board = new HIDScreen();            // use the LED panel
        if (!board.isAvailable())
            board = new LedScreen();        // use the JFrame

        // Both boards report 21 x 7.
        sz = board.getBoardSize();
        // Indexed scr[y][x]: rows by height, columns by width.
        scr = new char[sz.height][sz.width];
        ArrUtils.clear(scr);
        // Fixed at the origin. Sprite rectangles are clipped against it in screen coordinates.
        scrRect = new Rectangle(0, 0, sz.width, sz.height);
    }

    // copy scr[] to the output board
    public void draw()
    {  board.draw(scr);  }

    // close() should only be called when the program stops
    public void close()
    {  board.close();  }

    /**
     * Reads the board's size on every call rather than the cached sz.
     */
    public int getWidth()
    {  return board.getBoardSize().width;  } // accurate width

    public int getHeight()
    {  return board.getBoardSize().height; } // accurate height


    // print the array position (0,0) is top-left (like X,Y values)
    public void print()
    {  ArrUtils.print(scr);  }


    // ---------------- scr array and its Rectangle ----------------

    // return a rectangle representing the overlap between the sprite and the screen
    public Rectangle intersection(Sprite s)
    {  return scrRect.intersection( s.getRect() );  }

    // return true if the sprite and the scr overlap
    public boolean intersects(Sprite s)
    {  return scrRect.intersects( s.getRect() );  }

    // return true if pos is within scr
    public boolean onScreen(Point pos)
    {  return ArrUtils.inside(scr, pos);  }

    // return true if (x,y) is within scr
    public boolean onScreen(int x, int y)
    {  return ArrUtils.inside(scr, x, y);  }

    public void clear()
    {  ArrUtils.clear(scr);  }

    // clear entire rectangle
    public void clear(int x, int y, int w, int h)
    {  ArrUtils.clear(scr, x, y, w, h);  }

    // clear entire rectangle
    public void clear(Rectangle rect)
    {  ArrUtils.clear(scr, rect);  }

    // clear a sprite rect on the screen
    public void clear(Sprite s)
    {  ArrUtils.clear(scr, scrRect.intersection(s.getRect()));  }


    // add the part of the sprite that overlaps the screen to scr
    public boolean add(Sprite s) {
        // When the sprite is fully off-screen, this rectangle has no area.
        Rectangle intersectRect = intersection(s);
        char[][] subPic = s.getRegion(intersectRect);
        // Returns false and leaves scr unchanged when no region can be taken.
        if (subPic == null)
            return false;  // no bounded overlap so can't print the sprite
        return ArrUtils.add(scr, intersectRect.x, intersectRect.y, subPic);
    }

    // add src contents to the screen at (x,y)
    public boolean add(int x, int y, char[][] src)
    {  return ArrUtils.add(scr, x, y, src);  }

    // there is no equivalent subtract() method



    // ---------------- draw individual shapes ----------------

    // add a ‘*’ or ‘ ‘ to scr at (x,y)
    public void set(int x, int y, boolean val) {
        // Off-screen positions are ignored without a message, unlike the boards' set().
        if (ArrUtils.inside(scr, x, y))
            scr[y][x] = (val) ? '*' : ' ';
    }

    // return true if '*' is at (x,y)
    public boolean isSet(int x, int y) {
        // Off-screen positions read as unset.
        return (ArrUtils.inside(scr, x, y)) ? (scr[y][x] == '*') : false;
    }


    /* Note: the shape methods below do not use ArrUtils.add() because
       they don't need the overlap logic in that function. */


    // add a line of ‘*’s to the screen
    public void addLine(int x1, int y1, int x2, int y2) {
        // Points outside scr are skipped, so lines may run partly off-screen. The same applies to
        // rectangles and circles below.
        for (Point pt : Utils.calcLine(x1, y1, x2, y2)) {
            if (ArrUtils.inside(scr, pt))
                scr[pt.y][pt.x] = '*';
        }
    }


    // add a rectangle outline of ‘*’s to the screen
    public void addRect(int x, int y, int width, int height) {
        for (Point pt : Utils.calcRect(x, y, width, height)) {
            if (ArrUtils.inside(scr, pt))
                scr[pt.y][pt.x] = '*';
        }
    }


    // add a circle outline of ‘*’s to the screen
    public void addCircle(int xc, int yc, int rad) {
        for (Point pt : Utils.calcCircle(xc, yc, rad)) {
            if (ArrUtils.inside(scr, pt))
                scr[pt.y][pt.x] = '*';
        }
    }

} // end of Screen class
