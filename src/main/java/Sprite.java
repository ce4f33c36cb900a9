import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * A multi-format 2D sprite. The pictures are char[][]s.  There are helper
 * methods for transformations, position changing, etc.
 */
public class Sprite {
  // compass position constants, used by setPos()
  public static final int NORTH = 0;
  public static final int NE = 1;
  public static final int EAST = 2;
  public static final int SE = 3;
  public static final int SOUTH = 4;
  public static final int SW = 5;
  public static final int WEST = 6;
  public static final int NW = 7;
  public static final int CENTER = 8;

  private static final String DEFAULT_NAME = "noname$$";
  
  private ArrayList<String> picNames;
  private ArrayList<char[][]> picList;
  /**
   * Stays between 0 and numPics()-1, because toPic() and nextPic() reject other values.
   */
  private int currPic;   // index of current pic in picList/picNames
  private Point pos;


  // --------------  constructors ---------- //

  public Sprite(char[][] picArr) {
    createPic(DEFAULT_NAME, picArr);
  }

  public Sprite(String picName, char[][] picArr) {
    createPic(picName, picArr);
  }


  // create a sprite at the (0,0) position and using picArr as
  // the first (and now only) picture
  private void createPic(String picName, char[][] picArr) {
    // A null picture returns before picNames, picList and pos are created, so any later call on
    // this sprite throws NullPointerException.
    if (picArr == null) {
      System.out.println("Picture is null");
      return;
    }

    if (picName == null) {
      System.out.println("No name supplied");
      picName = DEFAULT_NAME;
    }

    picNames = new ArrayList<String>();
    picNames.add(picName);

    picList = new ArrayList<char[][]>();
    // Stores a copy, so later changes to the caller's array do not reach the sprite.
    picList.add( ArrUtils.copy(picArr) );
    currPic = 0;

    pos = new Point(0,0);
    // Seeds the backup with the first picture, so restore() works before any backup() call.
    backup = ArrUtils.copy(picArr);
  }  // end of createPic()



  public Sprite(ArrayList<char[][]> picsList) {
    if (picsList == null) {
      System.out.println("Pics List is null");
      return;
    }

    if ((picsList != null) && (picsList.size() == 0)) {
      System.out.println("Pics list is empty");
      return;
    }

    // Names become "noname$$0", "noname$$1" and so on.
    createPic(DEFAULT_NAME + 0, picsList.get(0) );

    // add other pictures one by one
    for (int i=1; i < picsList.size(); i++ )
      addPic( DEFAULT_NAME + i, picsList.get(i));
  }


  /* Convert the picsList array into a sprite using the names list.
     Pictures without a matching name get the default name.
  */
  public Sprite(ArrayList<String> namesList, ArrayList<char[][]> picsList) {
    if ((namesList == null) || (picsList == null)) {
      System.out.println("Null argument");
      return;
    }

    if (picsList.size() == 0) {
      System.out.println("Pics list is empty");
      return;
    }

    // A mismatch is only reported. Extra pictures get DEFAULT_NAME with no index, and extra names
    // are ignored.
    if (namesList.size() != picsList.size())
      System.out.println("Names and arrays lists are not the same length");

    // An empty namesList with a non-empty picsList throws IndexOutOfBoundsException here.
    createPic( namesList.get(0), picsList.get(0) );

    // add other pictures one by one
    for (int i=1; i < picsList.size(); i++ ) {
      if (i < namesList.size())
        addPic( namesList.get(i), picsList.get(i));
      else
        addPic( DEFAULT_NAME, picsList.get(i));
    }

  } // end of Sprite()



  // --------------------------- sprite helpers ----------------------- //

  /* Dump the info for the current sprite to the console.
  */
  public void print() {
    int numPics = numPics();
    System.out.println("Pos: (" + pos.x + ", " + pos.y + ")");

    if (numPics == 1) {
      System.out.println("Pic nm: \"" + picNames.get(0) + "\"");
      ArrUtils.print( picList.get(0) );
    }
    else {
      System.out.println("Contains " + numPics + " pictures --");
      for (int i=0; i < numPics; i++) {
        // A '*' before the colon marks the current picture.
        System.out.println("Pic nm: \"" + picNames.get(i) + "\" (" + i + ")" +
                ((currPic == i) ? "*:" : ":"));
        ArrUtils.print( picList.get(i) );
      }
    }
  }  // end of print()



  // ------------------------------- position -------------------------- //

  public int getX()
  { return pos.x; }

  public int getY()
  { return pos.y; }

  /**
   * Returns the sprite's own Point, so changing it moves the sprite.
   */
  public Point getPos()
  { return pos; }

  /**
   * The size comes from the current picture, so switching pictures changes the rectangle.
   */
  public Rectangle getRect()
  {  return new Rectangle(pos.x, pos.y, getWidth(), getHeight());  }


  public void setX(int x)
  { pos.x = x; }

  public void setY(int y)
  { pos.y = y; }

  public void setPos(int x, int y) {
    pos.x = x;
    pos.y = y;
  }

  /**
   * Copies the coordinates, so the caller's Point is not shared.
   */
  public void setPos(Point pt) {
    pos.x = pt.x;
    pos.y = pt.y;
  }


  /* Reset the sprite's position to (compassPT, x, y) using the width and height of
     the current picture to set the correct left top coordinates. For instance,
     if compassPt is SE (south-east) then assume (x,y) represents the location
     of the bottom-right vertex of the sprite.
  */
  public void setPos(int compassPt, int x, int y) {
    // Uses the current picture's size with integer halving. For a 5 x 3 picture, CENTER at (10,10)
    // gives pos (8,9).
    int w = getWidth();
    int h = getHeight();

    int xp = x;
    int yp = y;
    if (compassPt == NORTH) {
      xp -= w/2;
    }
    else if (compassPt == NE) {
      xp -= w;
    }
    else if (compassPt == EAST) {
      xp -= w;
      yp -= h/2;
    }
    else if (compassPt == SE) {
      xp -= w;
      yp -= h;
    }
    else if (compassPt == SOUTH) {
      xp -= w/2;
      yp -= h;
    }
    else if (compassPt == SW) {
      yp -= h;
    }
    else if (compassPt == WEST) {
      yp -= h/2;
    }
    else if (compassPt == NW) {}
    else if (compassPt == CENTER) {
      xp -= w/2;
      yp -= h/2;
    }
    else  // default to NW
      System.out.println("Unknown compass point; using NW");

    pos.x = xp;
    pos.y = yp;
  }  // end of setPos()


  /* Move the sprite along a single axis.
  */
  public void xStep(int dx)
  { pos.x += dx; }

  public void yStep(int dy)
  { pos.y += dy; }



  //  ------------------------- use multiple pictures --------------------- //

  // add a char[][] with a String name to the end of the sprite
  public void addPic(String picName, char[][] picArr) {
    // Unlike createPic(), the array is stored without a copy and a null name is kept as is.
    picNames.add(picName);
    picList.add(picArr);
  }

  public int getCurrPicNo()
  {  return currPic;  }

  public int numPics()
  { return picNames.size(); }

  // return all the pic names in a string
  public String getNames() {
    if (picNames.size() == 1)
      return getName();

    StringBuilder sb = new StringBuilder();
    for (String pNm : picNames)
      sb.append(pNm + " ");
    return sb.toString().trim();
  }

  // return the current picture name
  public String getName() {
    return getName(currPic); }


  public String getName(int pNo) {
    // An out-of-range index returns the first name.
    if ((pNo < 0) || (pNo > picNames.size() - 1)) {
      System.out.println("Pic name out of range; returning first");
      pNo = 0;
    }
    return picNames.get(pNo);
  }


  public int getWidth() {
    char[][] charMat = getCharArray(currPic);
    // Width is the length of row 0, so a picture with no rows throws here.
    return (charMat == null) ? 0 : charMat[0].length;
  }


  public int getHeight() {
    char[][] charMat = getCharArray(currPic);
    return (charMat == null) ? 0 : charMat.length;
  }


  //  ------------------- picture extraction ----------------------- //

  // return a copy of the current picture
  public char[][] getCharArray() {
    return getCharArray(currPic); }


  // return a copy of the pic with index pNo
  public char[][] getCharArray(int pNo) {
    // An out-of-range index returns a copy of the first picture.
    if ((pNo < 0) || (pNo > picList.size() - 1)) {
      System.out.println("Pic number out of range; returning first");
      pNo = 0;
    }
    // Callers get a copy. Edits only take effect when stored back with picList.set().
    return ArrUtils.copy(picList.get(pNo) );
  }



  //  ------------------------------------------------------------------ //


  private char[][] backup = null;

  public void backup() {
    // Saves a copy of the current picture only.
    backup = getCharArray(currPic);  }


  public void restore() {
    if (backup == null) {
      System.out.println("No backup to restore");
      return;
    }
    // Writes into whichever picture is current now, which may differ from the one backed up. The
    // backup array itself is stored, not a copy.
    picList.set(currPic, backup);
  }



  // --------------------- modification methods ------------------------ //

  /* append pic to the right of the current picture, leaving a one-char gap */
  public void appendPic(Sprite pic) {
    // A 3 x 2 picture with a 4 x 5 one appended gives 3 + 4 + 1 = 8 wide and 5 high. The appended
    // picture starts at column 4.
    int origWidth = getWidth();
    int origHeight = getHeight();
    int newWidth = origWidth + pic.getWidth() + 1;
    int newHeight = (origHeight > pic.getHeight()) ? origHeight : pic.getHeight();

    char[][] newPic = new char[newHeight][newWidth];
    ArrUtils.clear(newPic);

    // copy original to left side of large pic
    ArrUtils.append(newPic, 0, getCharArray() );

    // append pic to right side of orig pic
    ArrUtils.append(newPic, origWidth+1, pic.getCharArray() );

    // set new pic
    picList.set(currPic, newPic);
  }  // end of appendPic()



  /**
   * Replace the current picture with its trimmed version.
   */
  public void trim()
  {  
    char[][] charMat = ArrUtils.trim( getCharArray() );
    // Width and height change but pos does not, so the sprite's rectangle shifts.
    picList.set(currPic, charMat); 
  }

  

  // return the subimage/region of pic for the rectangle
  public char[][] getRegion(Rectangle r) {
    char[][] picArr = getCharArray();
    // r uses the same coordinates as getRect(), so pos is passed to map it onto the picture.
    return ArrUtils.copyRegion(r, pos, picArr);
  }



  //  -------------------- transform (by name) ---------------------- //


  public void transform(String transStr) {
    char[][] charMat = ArrUtils.transform(transStr, getCharArray() );
    picList.set(currPic, charMat);  }



  // ----------------------- access ----------------------------- //

  // access pics by name
  public boolean toPic(String picName) {
    int picNo = -1;
    for (int i=0; i < picNames.size(); i++ ) {
      // With duplicate names, the first match wins. A null picName throws NullPointerException.
      if (picName.equals(picNames.get(i))) {
        picNo = i;
        break;
      }
    }

    if (picNo == -1) {
      System.out.println( "Pic: " + picName + " not found");
      return false;
    }
    else
      return toPic(picNo);
  }




  // to a pic using the index number of the pic
  public boolean toPic(int picNo) {
    if ((picNo < 0) || (picNo > picList.size() - 1) ) {
      System.out.println("Pic index is out of range");
      return false;
    }
    // Changing the picture also changes getWidth(), getHeight() and getRect().
    currPic = picNo;
    return true;
  }


  // move to the next pic; the pic will not cycle
  public boolean nextPic() {
    // The index stays on the last picture rather than wrapping to 0.
    if (currPic == picList.size() - 1) {
      System.out.println("No next picture");
      return false;
    }
    currPic++;
    return true;
  }

}  // end of Sprite class
