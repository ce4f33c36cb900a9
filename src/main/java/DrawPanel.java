/*
 * Keeps a 21 by 7 grid of on/off LEDs and draws it as a board where a mouse press toggles the LED
 * under the pointer. The constructor works out one pixel rectangle per LED; scr and scrRects share
 * the same row and column indices, so the same rectangles serve for hit-testing clicks and for
 * painting. Clicks, clear and invert all change only scr, and paintComponent redraws from it.
 * printSprite writes the current state as star-and-space text.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

public class DrawPanel extends JPanel
{
  private static final int SCR_WIDTH = 21;
  private static final int SCR_HEIGHT = 7;

  private static final int LIGHT_WIDTH = 20;  // LED dimensions
  private static final int LIGHT_HEIGHT = 14;

  private static final int X_OFFSET = 5;  // distance between LEDS
  private static final int Y_OFFSET = 5;  // OFFSET + LIGHT_WIDTH >= X_STEP
   
  private static final int EDGE_OFFSET = 10;  // from edge of panel to first light
  /**
   * Each step is one LED's size plus its gap: 20 + 5 = 25 across and 14 + 5 = 19 down.
   */
  private static final int X_STEP = 25;
  private static final int Y_STEP = 19;

  /**
   * Sized to hold every LED plus a margin. The 21st LED starts at 10 + 20*25 = 510 and ends at
   * 530, and the 7th row starts at 10 + 6*19 = 124 and ends at 138.
   */
  private static final int BOARD_WIDTH = 535;   // pixels
  private static final int BOARD_HEIGHT = 143;  // pixels

/*
  A true entry means the LED is lit (i.e. a star).
*/
  private boolean[][] scr = null;
  private Rectangle[][] scrRects;   // store the LED positions in pixels


  public DrawPanel()
  {
    setBackground(Color.BLACK);

    scr = new boolean[SCR_HEIGHT][SCR_WIDTH];
    scrRects = new Rectangle[SCR_HEIGHT][SCR_WIDTH];
    int x, y = EDGE_OFFSET;
    for (int i=0; i < SCR_HEIGHT; i++) {
      x = EDGE_OFFSET;
      for (int j=0; j < SCR_WIDTH; j++) {
        scrRects[i][j] = new Rectangle(x, y, LIGHT_WIDTH, LIGHT_HEIGHT);
        x += X_STEP;
      }
      y += Y_STEP;
    }

    addMouseListener( new MouseAdapter() 
    { public void mousePressed(MouseEvent e)
      { toggleLED( e.getX(), e.getY());
        repaint();
      }
    });
  }  // end of DrawPanel()


  /**
   * The rectangles are separated by 5-pixel gaps, so at most one of them can contain the point. A
   * press in a gap or a margin changes nothing. The break leaves only the inner loop.
   */
  private void toggleLED(int mx, int my)
  {
    for (int i=0; i < SCR_HEIGHT; i++) {
      for (int j=0; j < SCR_WIDTH; j++) {
        if (scrRects[i][j].contains(mx,my)) {
          scr[i][j] = !scr[i][j];  // swap
          break;
        }
      }
    }
  } // end of toggleLED()



  /**
   * Neither clear nor invert repaints, so the caller must call repaint afterwards, as DrawBoard's
   * buttons do.
   */
  public void clear()
  {
    for (int i=0; i < SCR_HEIGHT; i++) {
      for (int j=0; j < SCR_WIDTH; j++) 
        scr[i][j] = false;
    }
  }  // end of clear()



  public void invert()
  {
    for (int i=0; i < SCR_HEIGHT; i++) {
      for (int j=0; j < SCR_WIDTH; j++) 
        scr[i][j] = !scr[i][j];
    }
  }  // end of invert()



  /**
   * Row i of scr becomes one printed line, with a star for each lit LED and a space for each unlit
   * one.
   */
  public void printSprite()
  {
    System.out.println("-------- " + SCR_WIDTH + "x" + SCR_HEIGHT + " -------");
    for (int i=0; i < SCR_HEIGHT; i++) {
      for (int j=0; j < SCR_WIDTH; j++) {
        System.out.print(scr[i][j] ? "*" : " ");
      }
      System.out.println();
    }
    System.out.println("---------------------");
  }  // end of printSprite()



  public Dimension getPreferredSize()
  { return new Dimension( BOARD_WIDTH, BOARD_HEIGHT); }



  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, 
                                 RenderingHints.VALUE_ANTIALIAS_ON);    
    g2d.setColor(Color.BLACK);
    g2d.fillRect(0, 0, BOARD_WIDTH, BOARD_HEIGHT);

    for (int i=0; i < SCR_HEIGHT; i++) {
      for (int j=0; j < SCR_WIDTH; j++) {
        if (scr[i][j] == true) 
          litLED( g2d, scrRects[i][j].x, scrRects[i][j].y,
                       LIGHT_WIDTH, LIGHT_HEIGHT);
        else {
          g.setColor(Color.GRAY);
          g.drawRect(scrRects[i][j].x, scrRects[i][j].y,
                       LIGHT_WIDTH, LIGHT_HEIGHT);
        }
      }
    }


  }  // end of paintComponent()


  /**
   * The radius is half the height, 7 pixels. The fill is orange out to 40% (2.8 pixels) from the
   * center, blends to red by 60% (4.2 pixels), and stays red across the rest of the rectangle.
   */
  private void litLED(Graphics2D g2d, int x, int y, int w, int h)
  {
    Point2D.Float center = new Point2D.Float(x + (w/2.0f), y + (h/2.0f));
    float radius = h / 2.0f;
    float[] dist = {0.4f, 0.6f };
    Color[] colors = { Color.ORANGE, Color.RED };
    g2d.setPaint(new RadialGradientPaint(center, radius, dist, colors));
    g2d.fillRect(x, y, w,  h);
  }  // end of litLED()

} // end of DrawPanel class
