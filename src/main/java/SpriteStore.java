import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/*
   A store for sprites. The constructor fills the font storage, which uses 5x7
   sprites.

   Other sprites can be loaded from disk into a separate storage structure.

   Sprites can be accessed via their names, or by the character they represent
   (for the fonts).

   The Sprite class is used for messages as well as image sprites.
*/


public class SpriteStore 
{
  /**
   * Font types for the int constructor; any other value falls back to the big font with a warning.
   */
  public static final int BIG = 0;
  public static final int MEDIUM = 1;
  public static final int SMALL = 2;

  private static final int CHAR_WIDTH = 5;   // pixels
  private static final int CHAR_HEIGHT = 7;  // 5x7 is the default font size


  /**
   * Font keys are the names read from font files; the space character is looked up under "sp".
   */
  private SortedMap<String, Sprite> fontMap;    // for the font
  private SortedMap<String, Sprite> spritesMap; // for sprites
    

  public SpriteStore()
  {  this(BIG);  }


  /**
   * Only the big font file holds column bytes; the medium and small files are parsed as row bytes.
   */
  public SpriteStore(int fType)
  {
    fontMap = new TreeMap<String, Sprite>();
    spritesMap = new TreeMap<String, Sprite>();
    if (fType == BIG)
      loadFont("bigFont.txt", true);
    else if (fType == MEDIUM)
      loadFont("mediumFont.txt", false);
    else if (fType == SMALL)
      loadFont("smallFont.txt", false);
    else {
      System.out.println("Font type not recognized; loading big font");
      loadFont("bigFont.txt", true);
    }
  } // end of SpriteStore()



  /**
   * A named font file is always parsed as row bytes, so it must follow the row-major line layout.
   */
  public SpriteStore(String fName)
  {
    fontMap = new TreeMap<String, Sprite>();
    spritesMap = new TreeMap<String, Sprite>();
    loadFont(fName, false);
  }  // end of SpriteStore()




  public void printNames()
  {
    printNames("Font", fontMap);
    printNames("Sprites", spritesMap);
  } // end of printNames()


  private void printNames(String title, SortedMap<String, Sprite> m)
  // print the names in m, six per line
  {
    System.out.println(title+":");
    String name;
    int numPics, count = 1;
    for (Iterator i = m.keySet().iterator(); i.hasNext(); ) {
      name = (String) i.next();
      if ((numPics = getSprite(m, name).numPics()) > 1)
        System.out.print(name+"("+numPics+") ");
      else
        System.out.print(name+" ");
      // count starts at 1, so a line break follows every sixth name.
      if (count++ % 6 == 0)
        System.out.println();
    }
    System.out.println("\n");
  } // end of printNames()




  public void print()
  { 
    print("Font", fontMap);
    print("Sprites", spritesMap);
  }  // end of print()




  private void print(String title, SortedMap<String, Sprite> m)
  {
    String name;
    System.out.println(title+":");
    for (Iterator i = m.keySet().iterator(); i.hasNext(); ) {
      name = (String) i.next();
      System.out.println(name+":");
      Sprite sprite = getSprite( m, name);
      if (sprite != null)
        sprite.print();
    }
  } // end of print()




  public Sprite getSprite(String spriteName)
  // only lookup spritesMap
  {  return getSprite(spritesMap, spriteName); }



  /**
   * Font lines are split on whitespace, so a space cannot be its own name token; it is stored and
   * looked up as "sp".
   */
  public Sprite getSprite(char c)
  // only lookup fontMap
  {
    String str;
    if (c == ' ')     // space character
      str = "sp";
    else
      str = ""+c;
    return getSprite(fontMap, str);
  }  // end of getSprite()




  /**
   * A missing key is reported and gives null, so every caller must handle a null result.
   */
  private Sprite getSprite(SortedMap<String, Sprite> m, String key)
  {
    Sprite sprite = m.get(key);
    if (sprite == null) {
      System.out.println("No sprite found for \"" + key + "\"");
      return null;
    }
    return sprite;
  }  // end of getSprite()




  /**
   * Leading characters missing from the font are dropped by recursion. If none is found, the
   * recursion ends on the empty string and null is returned. Later missing characters are just
   * skipped.
   */
  public Sprite buildMsg(String msg)
  // return the sprite message formed by using the characters in msg
  {
    if ((msg == null) || (msg.length() == 0)) {
      System.out.println("No message supplied");
      return null;
    }

    Sprite result = getSprite( msg.charAt(0) ); 
    if (result == null)   // not in the font; build from the rest
      return buildMsg( msg.substring(1) );

    // The first glyph found seeds the result, which takes the whole message as its name.
    result = new Sprite(msg, result.getCharArray());
    Sprite pic;
    for (int i=1; i < msg.length(); i++)
      if ((pic = getSprite( msg.charAt(i) )) != null)
        result.appendPic(pic);
    result.trim();
    return result;
  }  // end of buildMsg()



  /**
   * Same rules as the string version, but names are looked up in the sprite storage, and the
   * result gets no name.
   */
  public Sprite buildMsg(String[] spriteNames)
  // return the sprite message formed from the list of sprite names
  {
    if ((spriteNames == null) || (spriteNames.length == 0)) {
      System.out.println("No sprite names supplied");
      return null;
    }

    Sprite tempSp = getSprite(spriteNames[0]);
    if (tempSp == null)   // not stored; build from the rest
      return buildMsg( Arrays.copyOfRange(spriteNames, 1, spriteNames.length) );
    Sprite result = new Sprite(tempSp.getCharArray());

    for (int i=1; i < spriteNames.length; i++)
      if ((tempSp = getSprite( spriteNames[i] )) != null)
        result.appendPic(tempSp);

    result.trim();
    return result;
  }  // end of buildMsg()




  /*  The font is made by the constructor
                ******************************
  */



  private void loadFont(String fnm, boolean isBigFont)
  /* read the characters from file fnm */
  {
    int count =0;

    System.out.println("Reading font from " + fnm);
    try {
      // The font is read from the classpath under /fonts/, not from disk. A missing resource
      // becomes an IOException so it shares the error message below.
      InputStream fis = this.getClass().getResourceAsStream("/fonts/"+fnm);
      if (fis == null)
        throw new IOException(fnm + " not found");
      BufferedReader br = new BufferedReader(
        new InputStreamReader(fis));
      String line;
      while ((line = br.readLine()) != null) {
        // Blank and // comment lines are skipped and not counted.
        if (line.length() == 0)
          continue;
        if (line.startsWith("//")) {
          continue;
        }
        if (isBigFont)
          getColumnChar(line);
        else
          getRowChar(line);
        count++;
      }
      br.close();
    }
    catch(IOException e) { 
      System.out.println("Error reading characters info file: " + fnm); 
    }
    // On a read error, the glyphs read so far stay in fontMap.
    System.out.println("Lines processed: "+ count);
  }  // end of loadFont()



  private void getColumnChar(String line)
  // extract column major info
  /* line:   <char-name>  <nbyte-col-0> <nbyte-col-1> ...
                             Only the least significant 7 bits are used in 
                             each nbyte
  */
  {
    // A big-font line needs the name plus CHAR_WIDTH column values, six tokens in all; other lines
    // are reported and skipped.
    String[] tokens = line.trim().split("\\s+");
    if (tokens.length != CHAR_WIDTH+1) 
      System.out.println("Incorrect format for line: " + "\"" + line + "\"");
    else {
      byte[] colsArr = new byte[CHAR_WIDTH];
      for (int i=0; i<CHAR_WIDTH; i++)
        colsArr[i] = getByte( tokens[i+1] );

      char[][] charsArr2D = bytesColArray(colsArr);
      Sprite sprite = new Sprite( tokens[0], charsArr2D);
      sprite.trim();
      // A repeated name replaces the earlier glyph.
      fontMap.put(tokens[0], sprite);  // store sprite in fontMap.
    }
  }  // end of getColumnChar()



  /**
   * Integer.decode accepts decimal, "0x" or "#" hex, and leading-zero octal. An unparsable value
   * gives 0, a blank column or row; larger values keep only their low 8 bits.
   */
  private byte getByte(String numStr)
  // extract a byte from a hexadecimal or decimal number
  {
    byte b = 0;
    try {
      b = (byte) Integer.decode(numStr).intValue();
    }
    catch (NumberFormatException e)
    { System.out.println("Could not extract byte from " + numStr + ": " + e); }
    return b;
  }  // end of getByte()



  /**
   * Bit k of each column byte becomes row k, so the least significant bit is the top row. Example:
   * 0x41 = 1000001 sets rows 0 and 6.
   */
  private char[][] bytesColArray(byte[] colsArr)
  /* Each byte is a column of the font.
     Construct 2D array of size CHAR_HEIGHT x CHAR_WIDTH
         colsArr[i] is column i.
         Set arr[j,i] to ' ' or '*', depending on the contents of the 
         ith bit of colsArr[i].
  */
  {
    int len;
    char[][] charsArr2D = new char[CHAR_HEIGHT][CHAR_WIDTH];
    ArrUtils.clear(charsArr2D);  // array initially empty

    for (int i=0; i < colsArr.length; i++) {
      // The mask in the next statement keeps only CHAR_HEIGHT bits, so a negative byte widened
      // with sign bits cannot give a 32-digit string that overruns the column.
      len = charsArr2D.length - 1;
      String str = 
             String.format("%"+CHAR_HEIGHT+"s", Integer.toBinaryString(colsArr[i] & ((1 << CHAR_HEIGHT) - 1)));
      // String.format pads with spaces; turning them into '0' gives a fixed CHAR_HEIGHT-digit bit
      // string, most significant bit first.
      str = str.replace(' ', '0');
      char[] col = str.toCharArray();
      // col[0] is the top bit, so it lands in the bottom row len.
      for (int j=0; j < col.length; j++)
        charsArr2D[len-j][i] = (col[j] == '1') ? '*' : ' ';
    }

    return charsArr2D;
  } // end of bytesColArray()




  private void getRowChar(String line)
  // extract row major info
   /* line:   <char-name>  <nbyte-row-0> <nbyte-row-1> ...
                            Only the least significant CHAR_WIDTH bits are used 
                            in each nbyte
   */
  {
    String[] tokens = line.trim().split("\\s+");
    // A row-major line needs the name plus CHAR_HEIGHT row values, eight tokens in all.
    if (tokens.length != CHAR_HEIGHT+1) 
      System.out.println("Incorrect format for line: " + "\"" + line + "\"");
    else {
      byte[] rowsArr = new byte[CHAR_HEIGHT];
      for (int i=0; i<CHAR_HEIGHT; i++)  // 1st item is char name
        rowsArr[i] = getByte( tokens[i+1] );

      char[][] charsArr2D = bytesRowArray(rowsArr);
      Sprite sprite = new Sprite( tokens[0], charsArr2D);
      sprite.trim();
      fontMap.put(tokens[0], sprite);  // store sprite in fontMap.
    }
  }  // end of getRowChar()



  /**
   * Bit j of each row byte becomes column j, so the least significant bit is the leftmost column.
   * Example: 0x11 = 10001 sets columns 0 and 4, matching the bytes ToHex prints.
   */
  private char[][] bytesRowArray(byte[] rowsArr)
  /* Array rowsArr contains CHAR_HEIGHT bytes, taken from the lines in the data
     file. Each byte is a row of the font.
     Construct 2D array of size CHAR_HEIGHT x CHAR_WIDTH
     Set arr[j,i] to ' ' or '*', depending on the contents of rowsArr[i].
   */
  {
    char[][] charsArr2D = new char[CHAR_HEIGHT][CHAR_WIDTH];
    ArrUtils.clear(charsArr2D);  // array initially empty

    for (int i=0; i < CHAR_HEIGHT; i++) {
      String str = 
             String.format("%"+CHAR_WIDTH+"s", Integer.toBinaryString(rowsArr[i] & ((1 << CHAR_WIDTH) - 1)));
      str = str.replace(' ', '0');
      char[] row = str.toCharArray();
      // The bit string is most significant first, so column j is read from its end.
      for (int j=0; j < CHAR_WIDTH; j++)
        charsArr2D[i][j] = (row[CHAR_WIDTH-1-j] == '1') ? '*' : ' ';
    }

    return charsArr2D;
  }  // end of bytesRowArray()




  /*   General Sprites ( including multi-pic sprites)
                *********************************************
  */


  public void loadSprites(String fnm)
  /* load the sprites, and store in the sprites storage.
  */
  {
    // File layout: a name line "name width height", then exactly height rows of '*' and ' '. A row
    // starting with a letter is taken as a new name line.
    String name = null;
    char[][] picData = null;

    int currRow = 0;
    boolean isStoring = false;

    System.out.println("Loading sprites from " + fnm);
    try {
      BufferedReader br = new BufferedReader( new FileReader(fnm));
      String line;
      while ((line = br.readLine()) != null) {
        // While a picture is being read, a blank line is an empty row; // lines are skipped
        // anywhere.
        if (((line.length() == 0) && !isStoring) || line.startsWith("//")) // blank line or comment
          continue;

        if (startsWithAlpha(line)) {  // a name line
          // handle a missing pic data if necessary
          if (isStoring) {
            // A new name line before all rows are read drops the unfinished picture.
            System.out.println("Missing pic data for " + "\"" + name + "\"" + 
                               "; not stored");
            isStoring = false;
          }
          String[] tokens = line.trim().split("\\s+");  
          // A bad name line leaves isStoring false, so the rows after it are ignored.
          if (tokens.length != 3)  
            System.out.println("Incorrect format for sprite info: " + 
                               "\"" + line + "\"");
          else {
            name = tokens[0].trim();  
            Dimension dim = getSpriteSize(tokens[1], tokens[2]);
            // A non-positive or non-numeric size skips the entry, and its rows are then ignored
            // too.
            if (dim == null)   // not stored
              continue;
            picData = new char[dim.height][dim.width];
            ArrUtils.clear(picData);
            isStoring = true;
            currRow = 0;
          }
        }
        else {   // non-blank pic data line
          if (isStoring) {
            fillRow(picData, currRow, line);   // fill row with info
            currRow++;

            // A sprite is stored only after exactly height rows; a repeated name replaces the
            // earlier sprite.
            if (currRow == picData.length) { // pic data is finished
              Sprite sprite = new Sprite(name, picData);
              spritesMap.put(name, sprite);
              isStoring = false;
            }
          }
        }
      }  // end of while loop

      // A picture cut off by the end of the file is not stored.
      if (isStoring)
        System.out.println("Missing pic data for " + "\"" + name + "\"" + 
                           "; not stored");
      br.close();
    }
    catch(IOException e) 
    { System.out.println("Error reading characters info file: " + fnm); }
    // The count covers every stored sprite, including multi-pic sprites and earlier loads.
    System.out.println("No. of sprites: " + spritesMap.size());
  }  // end of loadSprites()





  /**
   * Only ASCII letters count; digits, '*' and spaces do not.
   */
  private boolean startsWithAlpha(String line)
  // check if the first char in line is alphabetic
  {
    if ((line == null) || (line.length() == 0)) 
      return false;
    char ch = Character.toLowerCase( line.charAt(0));
    if ((ch >= 'a') && (ch <= 'z'))
      return true;
    return false;
  } // end of startsWithAlpha()


  private Dimension getSpriteSize(String widthStr, String heightStr)
  // extract the width and height, and build a dimension
  {
    // Unparsable numbers come back as 0 and are then rejected by the check below.
    int width = getInt(widthStr);
    int height = getInt(heightStr);

    if ((width <= 0) || (height <= 0)) {
      System.out.println("Sprite dimension incorrect");
      return null;
    }
    else
      return new Dimension(width, height);
  }  // end of getSpriteSize()


  private int getInt(String numStr)
  // extract an integer from a string
  {
    int i=0;
    try {
      i = Integer.parseInt(numStr);
    }
    catch (NumberFormatException e)
    { System.out.println("Could not extract int from " + numStr); }
    return i;
  }  // end of getInt()



  private void fillRow(char[][] picData, int currRow, String line)
  // store line in row of picData.
  {
    // picData has at least one row because heights must be positive. Short lines leave the
    // remaining columns cleared, long lines are cut, and any character other than '*' or ' ' is
    // stored as '*'.
    int maxWidth = picData[0].length;
    if (line.length() < maxWidth)   // line is too short
      maxWidth = line.length();
    else if (line.length() > maxWidth)
      System.out.println("Line too long, only processing first "+maxWidth+
                         " chars in " + "\"" + line + "\"");
    for (int col=0; col < maxWidth; col++) {
      char ch= line.charAt(col);
      if ((ch == '*') || (ch == ' '))
        picData[currRow][col] = ch;
      else {
        System.out.println("Unknown char: '" + ch + "'; using '*'");
        picData[currRow][col] = '*';
      }
    }
  }  // end of fillRow()





  /*   Multi-pic sprites
              *********************************
  */


 public void loadMultiSprite(String fnm)
  /* Load a multi-pic sprite, and store in the sprites storage.
  */
  {
    // Layout: one header "name width height" gives the size of every pic. Each pic is then a
    // one-token name line followed by height rows.
    Sprite sprite = null;
    String sName = null;
    String picName = null;
    Dimension dim = null;
    char[][] picData = null;

    int currRow = 0;
    boolean inSprite = false, isStoring = false, first = true;
    int picCount = 0;

    System.out.println("Loading multi-pic sprite from " + fnm);
    try {
      BufferedReader br = new BufferedReader( new FileReader(fnm));
      String line;
      while ((line = br.readLine()) != null) {
        if (((line.length() == 0) && !isStoring) || line.startsWith("//")) // blank line or comment
          continue;

        // Until a valid header is seen, all other lines are ignored.
        if (!inSprite) {   // expecting sprite name
          if (startsWithAlpha(line)) {  
            String[] tokens = line.trim().split("\\s+");  
            if (tokens.length != 3)  
              System.out.println("Incorrect format for multi-pic info: " + 
                               "\"" + line + "\"");
            else {
              sName = tokens[0].trim();
              System.out.println("Sprite name: \""+ sName+"\"");
              dim = getSpriteSize(tokens[1], tokens[2]);
              // A bad size keeps inSprite false, so the next letter line is tried as a header
              // again.
              inSprite = (dim != null);
            }
          }
          continue;
        }

        // inSprite == true on this line, so looking for pic name or more pic data

        if (startsWithAlpha(line)) {  // a pic name line
          // handle a missing pic data if necessary
          if (isStoring) {
            System.out.println("Missing pic data for " + "\"" + picName + "\"" + 
                               "; not stored");
            isStoring = false;
          }
          String[] tokens = line.trim().split("\\s+");  
          // A three-token line after the header is rejected here, so a file holds only one
          // multi-pic sprite.
          if (tokens.length != 1)  
            System.out.println("Incorrect format for pic info: " + 
                               "\"" + line + "\"");
          else {
            picName = tokens[0].trim();  
            // dim is non-null here because inSprite is only set when the size was valid.
            picData = new char[dim.height][dim.width];
            ArrUtils.clear(picData);
            isStoring = true;
            currRow = 0;
          }
        }
        else if (isStoring) {   // non-blank pic data line
          fillRow(picData, currRow, line);
          currRow++;

          if (currRow == picData.length) { // pic data is finished
            if (first) {
              // The first completed pic creates the sprite under its pic name; the map key is
              // still sName.
              sprite = new Sprite(picName, picData);
              picCount = 1;
              first = false;
            }
            else {  // add pic to sprite
              sprite.addPic(picName, picData);
              picCount++;
            }
            System.out.println("  Added pic \"" + picName + "\"");
            isStoring = false;
          }
        }
      }  // end of while loop

      if (isStoring)
        System.out.println("Missing pic data for \"" + picName + "\"; not stored");
      br.close();
    }
    catch(IOException e) 
    { System.out.println("Error reading characters info file: " + fnm); }

    // Nothing is stored if no pic was completed; an existing sprite with the same name is
    // replaced.
    if (sprite != null)
      spritesMap.put(sName, sprite);
    System.out.println(picCount + " pics stored in \"" + sName +"\"");
  }  // end of loadMultiSprite()


}  // end of SpriteStore class
