import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

/**
 * These methods deal with a 2D LED array.
 * <p>
 * An array is a 2D rectangular structure whose elements are
 * stars ('*') and spaces.
 * <p>
 * An array's dimension is represented by width and height -- not
 * rows and columns.
 * <p>
 * The grid can be null (e.g. if the args are null). 
 */

public class ArrUtils 
{
  /**
   * Returns one full-size frame per row. A 3-row grid gives frames showing the bottom 1, 2, then 3
   * rows, so the last frame equals the grid. Width comes from row 0, so the grid needs at least
   * one row and every row must be that long.
   */
  public static ArrayList<char[][]> buildUp(char[][] grid)
  // from bottom up, revealing one more row in each frame
  {
    if (grid == null) {
      System.out.println("Array is null");
      return null;
    }

    int width = grid[0].length;
    int height = grid.length;

    ArrayList<char[][]> frames = new ArrayList<char[][]>();
    char[][] frame;
    for (int y = height-1; y >= 0; y--) { // rows bottom up
      frame = new char[height][width];
      clear(frame);
      for (int k = y; k < height; k++)
        for (int x = 0; x < width; x++)
          frame[k][x] = grid[k][x];
      frames.add(frame);
    }
    return frames;
  } // end of buildUp()


  /**
   * Frame x shows columns 0..x, so a 4-wide grid gives 4 frames and the last one is a full copy.
   */
  public static ArrayList<char[][]> buildRight(char[][] grid)
  // from the left, revealing one more column in each frame
  {
    if (grid == null) {
      System.out.println("Array is null");
      return null;
    }

    int width = grid[0].length;
    int height = grid.length;

    ArrayList<char[][]> frames = new ArrayList<char[][]>();
    char[][] frame;
    for (int x=0; x < width; x++) { // partial rows
      frame = new char[height][width];
      clear(frame);
      for (int y = 0; y < height; y++)
        for (int k = 0; k <= x; k++)
          frame[y][k] = grid[y][k];
      frames.add(frame);
    }
    return frames;
  } // end of buildRight()

  
  /**
   * Any failure prints a message and returns the input grid itself. Failures include no such
   * method, a non-static or inaccessible one, a method that throws, or a result that is not
   * char[][].
   */
  public static char[][] transform(String tName, char[][] grid)
  // call the transformation method named tName
  {
    char[][] res = grid;
    try {
      Class cls = Class.forName("ArrUtils");
      Class[] paramTypes = new Class[] { char[][].class };
      // The grid gets its own Object[] because a char[][] is itself an Object[]. Passed straight
      // to invoke, it would be spread as one argument per row.
      Object[] args = new Object[] { grid };
      Method m  = cls.getDeclaredMethod(tName, paramTypes);
      res = (char[][]) m.invoke( null, args);
    }
    catch(Exception e) {
      System.out.println("Unable to apply transformation: " + tName);
      System.out.println(e);
    }
    return res;
  }  // end of transform()



  public static ArrayList<String> getTransforms()
  /* Collect all the names of the transformation 
     methods contained in ArrUtils.java.
     The transformation methods are those with a 'char[][]' argument
     and return 'char[][]'
  */
  {  
    ArrayList<String> names = new ArrayList<String>();
    Class[] paramTypes;
    Class returnType;
    try {
      Class cls = Class.forName("ArrUtils");
      // Only public methods are seen. So copy and trim are listed too, and a failure part way
      // returns the names found so far.
      Method[] methods = cls.getMethods();
      for(Method m : methods) {
        if (m.getParameterCount() == 1) {
          paramTypes = m.getParameterTypes();
          returnType = m.getReturnType();
          if ( (paramTypes[0].equals(char[][].class)) && 
               (returnType.equals(char[][].class))) 
            names.add( m.getName() );
        }
      }
    }
    catch(Exception e) {
      System.out.println( "Unable to collect transformation names");
      System.out.println(e);
    }
    // sort the names alphabetically
    Collections.sort(names);
    return names;
 }  // end of getTransforms()




  public static void printTransforms()
  // list all the transformation method names
  {
    ArrayList<String> names = getTransforms();
    if (names.size() == 0)
      System.out.println("No transformation names found");
    else {
      System.out.println("Transformation names:");
      int count = 0;
      for(String nm : names) {
        System.out.print("  " + nm);
        // Four names per line; the last println ends a part-filled line.
        count = (count+1)%4;
        if (count == 0)
          System.out.println();
      }
      System.out.println();
    }
  }  // end of printTransforms()

    
  
  public static char[][] copy(char[][] grid)
  // create a copy of the array
  {
    if (grid == null)
      return null;

    int width = grid[0].length;
    int height = grid.length;
    // Every row takes row 0's width, so the copy is always rectangular.
    char[][] newGrid = new char[height][ width ];

    for (int y = 0; y < height; y++) { 
      for (int x = 0; x < width; x++) 
        newGrid[y][x] = grid[y][x];
    }
    return newGrid;
  }  // end of copy()


  
  public static char[][] rotRight(char[][] g)
  // 90 deg clockwise rotn
  {
    if (g == null) {
      System.out.println("Array is null");
      return null;
    }

    int w = g[0].length;
    int h = g.length;
    // The result is w rows by h columns, and cell (x,y) moves to row x, column h-1-y. In a 3x2
    // grid the top-left cell goes to the top-right of the 2-wide result.
    char[][] newGrid = new char[w][h];

    for (int y = 0; y < h; y++) { 
      for (int x = 0; x < w; x++) 
        newGrid[x][h - 1 - y] = g[y][x];
    }
    return newGrid;
  }  // end of rotRight()


  
  public static char[][] rotLeft(char[][] g)
  // 90 deg anti-clock rotn
  {
    if (g == null) {
      System.out.println("Array is null");
      return null;
    }

    int w = g[0].length;
    int h = g.length;
    // Cell (x,y) moves to row w-1-x, column y. In a 3-wide grid the top-left cell ends at row 2,
    // column 0.
    char[][] newGrid = new char[w][h];

    for (int y = 0; y < h; y++) { 
      for (int x = 0; x < w; x++) 
        newGrid[w - 1 - x][y] = g[y][x];
    }
    return newGrid;
  }  // end of rotLeft()


  
  public static char[][] flipVert(char[][] g)
  // vertical flip
  {
    if (g == null) {
      System.out.println("Array is null");
      return null;
    }

    int w = g[0].length;
    int h = g.length;
    // Mirrors left to right: column x goes to w-1-x and rows keep their order.
    char[][] newGrid = new char[h][w];

    for (int y = 0; y < h; y++) { 
      for (int x = 0; x < w; x++) 
        newGrid[y][w - 1 - x] = g[y][x];
    }
    return newGrid;
  }  // end of flipVert()



  public static char[][] flipHoriz(char[][] g)
  // horizontal flip
  {
    if (g == null) {
      System.out.println("Array is null");
      return null;
    }

    int w = g[0].length;
    int h = g.length;
    // Mirrors top to bottom: row y goes to h-1-y.
    char[][] newGrid = new char[h][w];

    for (int y = 0; y < h; y++) { 
      for (int x = 0; x < w; x++) 
        newGrid[h - 1 - y][x] = g[y][x];
    }
    return newGrid;
  }  // end of flipHoriz()



  public static char[][] invert(char[][] g)
  // space -> star;  star -> space
  {
    if (g == null) {
      System.out.println("Array is null");
      return null;
    }

    int w = g[0].length;
    int h = g.length;
    char[][] newGrid = new char[h][w];

    char ch;
    for (int y = 0; y < h; y++) { 
      for (int x = 0; x < w; x++) {
        ch = g[y][x];
        // Only a space becomes a star; any other character becomes a space.
        newGrid[y][x] = ((ch == ' ')?'*':' ');
      }
    }
    return newGrid;
  }  // end of invert()



  // ------------------------------------------------------


  public static void clear(char[][] g)
  // set all locations in g to spaces 
  {
    if (g == null)
      return;

    int w = g[0].length;
    int h = g.length;
    for (int y = 0; y < h; y++) { 
      for (int x = 0; x < w; x++) 
        g[y][x] = ' ';
    }
  }  // end of clear()


  public static void clear(char[][] g, Rectangle rect)
  // the same as above, but only within rect
  {  clear(g, rect.x, rect.y, rect.width, rect.height);  }


  public static void clear(char[][] g, int x, int y, int w, int h)
  // fill the w x h area at (x,y) in g with spaces 
  {
    // Nothing is filled unless (x,y) is inside g. The far edges are clipped to g, and a zero or
    // negative w or h fills nothing.
    if (!inside(g,x,y))
      return;

    int fillWidth = g[0].length;
    int fillHeight = g.length;

    int xEnd = x + w;
    if (xEnd > fillWidth)
      xEnd = fillWidth;

    int yEnd = y + h;
    if (yEnd > fillHeight)
      yEnd = fillHeight;

    for (int k= y; k < yEnd; k++) {
      for (int i=x; i < xEnd; i++)
        g[k][i] = ' ';
    }
  } // end of clear()


  // ------------------------------------------------------


  public static boolean inside(char[][] g, Point pos)
  // is pos inside (or on the border) of the charArray grid?
  {  return inside(g, pos.x, pos.y);  }


  public static boolean inside(char[][] g, int x, int y)
  // is point coordinate (x,y) inside (or on the border) 
  // of the grid?
  {
    if (g == null)
      return false;

    int w = g[0].length;
    int h = g.length;
    // Valid coordinates run from 0 to w-1 and from 0 to h-1.
    return (x >= 0 && x < w && y >= 0 && y < h);
  } // end of inside()


  // ------------------------------------------------------

  public static void print(char[][] g)
  // print the array
  {
    if (g == null) {
       System.out.println("Array is null");
       return;
    }

    int w = g[0].length;
    int h = g.length;

    System.out.println("Size (w x h): " + w + " x " + h);
    // The two extra dashes sit above the '|' at each end of a row.
    printLine(w+2);
    for (int y = 0; y < h; y++) { 
      System.out.print("|");
      for (int x = 0; x < w; x++) 
        System.out.print( g[y][x]);
      System.out.println("|");
    }
    printLine(w+2);
    System.out.println();
  } // end of print()


  private static void printLine(int w)
  {
    for (int x = 0; x < w; x++)
      System.out.print("-");
    System.out.println();
  } // end of printLine()


  // ------------------------------------------------------


  public static boolean add(char[][] outGrid, int x, int y, char[][] tile)
  /* put the stars of tile into outGrid at (x,y); 
     parts of tile outside outGrid are ignored
  */
  {
    if (tile == null) {
      System.out.println("Input array is null");
      return false;
    }

    if (outGrid == null) {
      System.out.println("Output array is null");
      return false;
    }

    if (!inside(outGrid,x,y)) {
      System.out.println("Coordinate is not inside output array");
      return false;
    }

    int tileW = tile[0].length;
    int tileH = tile.length;
    int outW = outGrid[0].length;
    int outH = outGrid.length;
   
    // Overhang is dropped: with outW 10, x 8 and tileW 5, only 2 columns are drawn. The call still
    // returns true.
    if (x + tileW > outW) {
      System.out.println("Input array has too many columns; ignoring some");
      tileW = outW - x;
    }

    if (y + tileH > outH) {
      System.out.println("Input array has too many rows; ignoring some");
      tileH = outH - y;
    }
  
    int px = x;
    int py = y;

    for (int row = 0; row < tileH; row++) {
      px = x;
      for (int col = 0; col < tileW; col++) {
        // Spaces in tile are transparent, so outGrid keeps what it had there.
        if (tile[row][col] == '*')
          outGrid[py][px] = '*';
        px++;
      }
      py++;
    }
    return true;
  } // end of add()


  public static boolean append(char[][] outGrid, int x, char[][] tile)
    // on the same row
  {  return add(outGrid, x, 0, tile);  }


  // ------------------------------------------------------



  public static char[][] copyRegion(Rectangle area, Point pos, char[][] g)
    /* Return the parts of g that are inside area, taking into account
       g's position (at pos)
    */
  {
    if ((area.width <= 0) || (area.height <= 0))
      return null;

    if (g == null) {
       System.out.println("Array is null");
       return null;
    }

    // area is in board coordinates and pos is g's top-left on the board. So these are offsets into
    // g: area.x 12 with pos.x 10 starts at column 2.
    int xStart = area.x - pos.x;    // coordinates may be < 0
    int yStart = area.y - pos.y;

    if ((xStart < 0) || (xStart > g[0].length)   // assume both points do not
         || (yStart < 0) || (yStart > g.length))  // lie outside g
    {
      System.out.println("Rectangle does not overlap the char array's position");
      return null;
    }

    // A width of 5 from column 2 of a 4-wide g keeps only columns 2 and 3.
    int xEnd = xStart + area.width;
    if (xEnd > g[0].length) {
      System.out.println("Rectangle is too wide");
      xEnd = g[0].length;
    }

    int yEnd = yStart + area.height;
    if (yEnd > g.length) {
      System.out.println("Rectangle is too tall");
      yEnd = g.length;
    }

    int gRow = 0;
    int gCol;
    char[][] newGrid = new char[yEnd-yStart][xEnd-xStart];
    for (int row = yStart; row < yEnd; row++) {
      gCol = 0;
      for (int col = xStart; col < xEnd; col++) {
        newGrid[gRow][gCol] = g[row][col];
        gCol++;
      }
      gRow++;
    }
 
    return newGrid;
  }  // end of copyRegion()

 

  public static char[][] trim(char[][] g)
  /* remove all blank columns at the left and right side of the array;
     do not trim the rows
  */
  {
    if (g == null) {
      System.out.println("Array is null");
      return null;
    }

    int h = g.length;
    int startX = getFirstTextCol(g);
    int endX = getLastTextCol(g);
    int w = endX - startX + 1;
    // For an all-blank grid startX is the width and endX is -1. The result is then column 0 at
    // full height.
    if (w <= 0) {   // blank array; keep a single column
      startX = 0; endX = 0;
      w = 1;
    }

    char[][] newGrid = new char[h][w];
    clear(newGrid);
    int gCol;

    for (int row = 0; row < h; row++) { 
      gCol = 0;
      for (int col = startX; col <= endX; col++) {
        newGrid[row][gCol] = g[row][col];
        gCol++;
      }
    }
    return newGrid;
  }  // end of trim()



  public static int getFirstTextCol(char[][] g)
  /* find the first column (going left to right)
     that does not contain only spaces.
  */
  {
    if (g == null) {
       System.out.println("Array is null");
       return 0;
    }

    int col = 0;
    // isBlankCol is false past the last column, which ends this loop.
    while (isBlankCol(g, col))
       col++;
    return col;
  }  // end of getFirstTextCol()



  public static int getLastTextCol(char[][] g)
  /* find the last column (going right to left)
     that does not contain only spaces.
  */
  {
    if (g == null) {
       System.out.println("Array is null");
       return 0;
    }

    int col = g[0].length - 1;
    // For an all-blank grid this stops at -1.
    while (isBlankCol(g, col))
       col--;
    return col;
  }  // end of getLastTextCol()


  
  public static boolean isBlankCol(char[][] g, int col)
  // does the column contain only spaces?
  {
    if (g == null) {
       System.out.println("Array is null");
       return false;
    }

    int w = g[0].length;
    int h = g.length;
 
    // Out-of-range columns count as not blank; the two column scans depend on this to stop.
    if ((col < 0) || (col >= w))
       return false;

    for (int row = 0; row < h; row++)
      if (g[row][col] != ' ')  // not a space
         return false;
    return true;
  } // end of isBlankCol()

} // end of ArrUtils class
