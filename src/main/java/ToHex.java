import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/*
ToHex.java is a utility for converting 2D character arrays (stored in a 
textual file) into arrays of bytes, written in hexadecimal notation. This
conversion is used for storing font chars in a compact byte format.

Each char in the input file starts with a "$$" name line (the char is at
position 3), followed by CHAR_HEIGHT rows of CHAR_WIDTH '*' or ' ' chars.
*/


public class ToHex 
{
 private static final int CHAR_WIDTH = 5;   // needed for the conversion
 private static final int CHAR_HEIGHT = 7;


 public static void main(String[] args)
 {
  if (args.length != 1) {
    System.out.println("Usage: ToHex <chars-fnm>");
    return;
  }
  loadChars( args[0]);         // load the char info file
 } // end of main()




  /**
   * Input layout: a "$$" name line with the character at index 3, such as "$$ A" for 'A', then
   * CHAR_HEIGHT rows. A name line must be at least four characters long.
   */
  private static void loadChars(String fnm)
  /* Read the characters from file fnm.
  */
  {
    int count =0;
    int currRow = 0;
    char currName = ' ';
    // One buffer is reused for every char and cleared at each name line.
    char[][] charsArr = new char[CHAR_HEIGHT][CHAR_WIDTH];
    boolean isStoring = false;

    System.out.println("Loading chars from " + fnm);
    try {
      BufferedReader br = new BufferedReader( new FileReader(fnm));
      String line;
      while ((line = br.readLine()) != null) {
        // While a char is being read, a blank line is an empty row.
        if (((line.length() == 0) && !isStoring) || line.startsWith("//")) // blank line or comment
          continue;

        if (line.startsWith("$$")) {  // a char name line
          // A new "$$" line before CHAR_HEIGHT rows drops the unfinished char.
          if (isStoring)   // missing pic data
            System.out.println("Missing data for '" + currName + "'; not converted");

          currName = line.charAt(3);    // set char name 
          ArrUtils.clear(charsArr);     // array initially empty
          isStoring = true;
          currRow = 0;
        }
         else {   // fill char with char data lines
          // Rows outside a char entry are ignored.
          if (isStoring) {
            fillRow(charsArr, currRow, line);   // fill row with info
            currRow++;

            if (currRow == CHAR_HEIGHT) { // char data is finished
              convert2Hex(currName, charsArr);
              isStoring = false;
              count++;
            }
          }
        }
      }  // end of while loop

      if (isStoring)   // missing pic data
        System.out.println("Missing data for '" + currName + "'; not converted");
      br.close();
    }
    catch(IOException e) 
    { System.out.println("Error reading characters info file: " + fnm); }
    System.out.println("No. of characters converted: "+ count);
  }  // end of loadChars()




  /**
   * Same rules as SpriteStore.fillRow: short lines leave columns cleared, long lines are cut, and
   * other characters become '*'.
   */
  private static void fillRow(char[][] picData, int currRow, String line)
  // store line in row of picData.
  {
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



 /**
  * Column j sets bit j, so the leftmost column is the least significant bit. Example: "*   *"
  * gives 1 + 16 = 0x11, and "**   " gives 0x03. The name plus CHAR_HEIGHT bytes is the row-major
  * line layout that SpriteStore.getRowChar reads.
  */
 private static void convert2Hex(char ch, char[][] charsArr)
 /* charsArr is of size CHAR_HEIGHT x CHAR_WIDTH, containing '*' and ' '.
    Convert the array into CHAR_HEIGHT bytes, and print. Each byte is a line
    of the char, written in hex.
 */
 {
  if (charsArr == null) {
    System.out.println("Array is null");
    return;
  }

  int[] lineHexArr = new int[CHAR_HEIGHT];

  for (int i=0; i < CHAR_HEIGHT; i++) {
    int num = 0;
    int multiplier = 1;
    int j = 0;
    while (j < CHAR_WIDTH) {
      if (charsArr[i][j] == '*')    // set bit
        num += multiplier;
      multiplier *= 2;
      j++;      
    }
    lineHexArr[i] = num;
  }

  System.out.print(ch + "   ");
  for (int i=0; i < CHAR_HEIGHT; i++)
     System.out.printf("0x%02X" + "  ", lineHexArr[i]);
  System.out.println();

 } // end of convert2Hex()


}  // end of ToHex class
