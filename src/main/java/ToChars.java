import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;

import javax.imageio.ImageIO;

/****************************************************************
1. ToChars.java is a utility for converting image files into arrays of 
   characters. 

    java ToChars <image-fnm> [<width> <height>]
       The image is scaled to width x height, if necessary.
       Alternatively, the image is scaled down to 21x7 if the <width> and
       <height> aren't specified.

2. ToChars.java can convert pixels to either '*' or ' ', depending on how black
   it is. If close to black, into '*', otherwise into ' '.

****************************************************************/


public class ToChars 
{
 /**
  * Default target size, used when no width and height are given.
  */
 private static final int SCR_WIDTH = 21; 
 private static final int SCR_HEIGHT = 7;  // approx. aspect ratio: 3:1


 public static void main(String[] args)
 {
  // Either the file name alone or the file name with both width and height.
  if ((args.length != 1) && (args.length != 3)) {
    System.out.println("Usage: ToChars <image-fnm> [<width> <height>]");
    return;
  }

  try {
    // ImageIO.read returns null for unsupported formats; the NullPointerException that follows
    // lands in the catch below.
    BufferedImage img = ImageIO.read(new File(args[0]));   // load the image file
    int origWidth = img.getWidth();
    int origHeight= img.getHeight();
    System.out.println("Orig. Dimensions (w, h): (" + origWidth + ", " +
                                                      origHeight + ")");
    if (args.length == 1) {
      // Only an image that is already 21x7 is left unscaled; explicit sizes always rescale.
      if ((origWidth == SCR_WIDTH) && (origHeight == SCR_HEIGHT))
        System.out.println("No scaling being applied");   // no need to scale
      else
        img = ToChars.scaleImage(img, SCR_WIDTH, SCR_HEIGHT);
    }
    else
      img = ToChars.scaleImage(img, parseInt(args[1]), parseInt(args[2]));
  

    // With t = 254, grey levels 0 to 253 become black and only 254 and 255 stay white, so even a
    // light grey such as 200 becomes '*'.
    img = ToChars.thresholdImage(img, 254);
    char[][] charsArr2D = ToChars.im2Chars(img);
    printArray(charsArr2D);
  }
  catch (Exception e)
  { System.out.println("Unable to process " + args[0]); }

 }  // end of main()




  /**
   * Unparsable input gives 0, which makes the BufferedImage constructor in scaleImage throw; main
   * catches it.
   */
  private static int parseInt(String numStr)
  // extract an int from a string
  {
    int i=0;
    try {
      i = Integer.parseInt(numStr);
    }
    catch (NumberFormatException e)
    { System.out.println("Could not extract int from " + numStr); }
    return i;
  }  // end of parseInt()





  /**
   * Only one target side is used. Example: 400x100 with 21x7 keeps width 21 and gets height
   * (int)(21*0.25) = 5. Square images keep the target height. A very thin image can derive a side
   * of 0, which the BufferedImage constructor rejects.
   */
  private static BufferedImage scaleImage(BufferedImage img, int width, int height)
  /* The longest side of the original image keeps its given target size
     (width or height), while the other size is derived from it so that the
     aspect ratio stays constant.
  */
  {
    BufferedImage scaledImg = null;
    int origWidth = img.getWidth();
    int origHeight= img.getHeight();
    
    // Determine which is the longest side of the original image
    if (origWidth > origHeight)   // width is the longest side
      height = (int)(width * ((double)origHeight / origWidth));
    else  // height is the longest side
      width = (int)(height * ((double)origWidth / origHeight));

    scaledImg = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB );
    Graphics2D g2 = scaledImg.createGraphics();
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, 
                        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    // The white background paints transparent pixels white, so they are not thresholded to black.
    g2.drawImage(img, 0, 0, width, height, Color.WHITE, null);   // transparent as white
    g2.dispose();
    return scaledImg;
  } // end of scaleImage()




  private static BufferedImage thresholdImage(BufferedImage img, int t)
  /* The image is composed of grey (or colour) pixels. Set each pixel to black
     or white, depending on whether it's closer to 0 or 255, measured with
     respect to the threshold (boundary).
  */
  {
    int width = img.getWidth();
    int height = img.getHeight();

    // Drawing into a TYPE_BYTE_GRAY image reduces colour to one grey band, so getPixels gives one
    // sample per pixel and chArr holds exactly one row.
    BufferedImage newImg = new BufferedImage(width, height, 
                                  BufferedImage.TYPE_BYTE_GRAY);
    newImg.getGraphics().drawImage(img,0,0,Color.WHITE,null);   // transparent as white

    int[] chArr = new int[width];
    WritableRaster raster = newImg.getRaster();

    for (int r=0; r < height; r++) {
      raster.getPixels(0, r, width, 1, chArr);  // get current line
      for (int i=0; i < chArr.length; i++) 
        if (chArr[i] < t)
          chArr[i] = 0;      // closer to black than white
        else
          chArr[i] = 255;    // closer to white than black
      raster.setPixels(0, r, width, 1, chArr);  // store current line
    }
    return newImg;
  } // end of thresholdImage()




  private static char[][] im2Chars(BufferedImage img)
  /* Convert the image into a 2D char array, such that black pixels are added
     to the array as '*'s and white ones as ' '.
  */
  { 
    int width = img.getWidth();
    int height = img.getHeight();
    char[][] chars = new char[height][width];

    int rgb;
    for (int y=0; y < height; y++) {
      for (int x=0; x < width; x++) {
        // After thresholding, every pixel is pure black or white, so isBlack can test for exact
        // zero.
        rgb = img.getRGB(x, y);
        if (isBlack(rgb))
          chars[y][x] = '*';
        else
          chars[y][x] = ' ';
      }
    }      
    return chars;
  } // end of im2Chars()



  private static void printPixel(int rgb)
  { 
   // Prints alpha, red, green and blue, in that order.
   System.out.print("(" + ((rgb>>24) & 0xff) + ", " + ((rgb>>16) & 0xff) +
              ", " + ((rgb>>8) & 0xff) + ", " + (rgb & 0xff) + ") "); 
  }



  private static boolean isBlack(int rgb)
  // is the pixel rgb black?
  {
    // The alpha byte is ignored.
    if ((((rgb>>16) & 0xff) == 0) &&  // red
        (((rgb>>8) & 0xff) == 0) &&   // green
        ((rgb & 0xff) == 0))          // blue
      return true;
    return false;
  }  // end of isBlack()



  private static void printArray(char[][] chars)
  {
    if (chars == null) {
      System.out.println("Char array is null");
      return;
    }

    System.out.println("Dimensions (w, h): (" + chars[0].length + ", " + 
                                              chars.length + ")");
    System.out.println("-----------------------");
    for (int y=0; y < chars.length; y++) {
      for (int x=0; x < chars[0].length; x++)
       System.out.print(chars[y][x]);
      System.out.println();
    }
    System.out.println("-----------------------");
  } // end of printArray()


}  // end of ToChars class
