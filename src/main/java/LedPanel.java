import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.JPanel;

/**
 * Animates the LED board in a JPanel.
 */
public class LedPanel extends JPanel {
    private static final int SCR_WIDTH = 21;    // in LEDs
    private static final int SCR_HEIGHT = 7;

    private static final int LIGHT_WIDTH = 10;  // pixel width, height of each LED
    private static final int LIGHT_HEIGHT = 7;

    private static final int X_OFFSET = 5;      // gaps between LEDs
    private static final int Y_OFFSET = 5;
    private static final int EDGE_OFFSET = 10;  // border before first LED

    /**
     * With the values above, each LED occupies 15 x 12 pixels including its gap.
     */
    private static final int X_STEP = LIGHT_WIDTH + X_OFFSET; // width of each LED, plus the gap
    private static final int Y_STEP = LIGHT_HEIGHT + Y_OFFSET;

    /**
     * 10 + 21*15 = 325 wide and 10 + 7*12 = 94 high. The trailing gaps form a 5-pixel right and
     * bottom border, against 10 on the left and top.
     */
    private static final int BOARD_WIDTH = EDGE_OFFSET + SCR_WIDTH*X_STEP;
    private static final int BOARD_HEIGHT = EDGE_OFFSET + SCR_HEIGHT*Y_STEP;

    private boolean[][] ledArr = null;
    /* LED array representing each of the 7x21 board LEDs:
           * true  => ON
           * false => OFF
     */

    
    public LedPanel() {
        super();
        setBackground(Color.BLACK);
        ledArr = new boolean[SCR_HEIGHT][SCR_WIDTH];
        for (int r=0; r < SCR_HEIGHT; r++)
            for (int c=0; c < SCR_WIDTH; c++)
                ledArr[r][c] = false;
    }

    /* Map the LED array
        '*'  => ON
        else => OFF
    */
    public void draw(char[][] scr) {
        int width = scr[0].length;
        int height = scr.length;
        if ((width != SCR_WIDTH) || (height != SCR_HEIGHT))
            System.out.println("Supplied draw() array is incorrect size");
        else {
            for (int r = 0; r < SCR_HEIGHT; r++)
                for (int c = 0; c < SCR_WIDTH; c++)
                    ledArr[r][c] = (scr[r][c] == '*');
        }
        // Repaints even when the array was rejected. repaint() only schedules painting on the
        // event thread.
        repaint();
    } // end of draw()
    
    public Dimension getBoardSize()
    {  return new Dimension(SCR_WIDTH, SCR_HEIGHT);  }
    
    
    // change a single ledArr pixel
    public void set(int x, int y, boolean val) {
        if ((x>=0) && (x<SCR_WIDTH) && (y>=0) && (y<SCR_HEIGHT))
            ledArr[y][x] = val;
        else
            System.out.println("Light out of range");
        // Repaints even when the position was out of range.
        repaint();
    }
    
    @Override
    public Dimension getPreferredSize()
    {  return new Dimension(BOARD_WIDTH, BOARD_HEIGHT);  }
    
    
    /* Use an orange-red radial gradient to simulate a lit LED for each
       cell that is set (true) in the ledArr[][]. */
    @Override
    public void paintComponent(Graphics g) {
    	super.paintComponent(g);
    	Graphics2D g2d = (Graphics2D) g;
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                                      RenderingHints.VALUE_ANTIALIAS_ON);
        
    	g2d.setColor(Color.BLACK);
    	g2d.fillRect(0, 0, BOARD_WIDTH, BOARD_HEIGHT);
      	
   	    int yLoc = EDGE_OFFSET;
   	    for (int y=0; y < SCR_HEIGHT; y++) {
   	    	int xLoc = EDGE_OFFSET;
   	    	for (int x=0; x < SCR_WIDTH; x++) {
   	    		// Cell (x,y) is drawn at pixel (10 + x*15, 10 + y*12).
   	    		if (ledArr[y][x]) 
                   litLED(g2d, xLoc, yLoc, LIGHT_WIDTH, LIGHT_HEIGHT);
                else {
                    g2d.setColor(Color.GRAY);  // mark an unused LED
                    // drawRect covers one extra pixel in each direction, so the outline is 11 x 8
                    // against a 10 x 7 lit fill.
                    g2d.drawRect(xLoc, yLoc, LIGHT_WIDTH, LIGHT_HEIGHT);
                }

   	    		xLoc += X_STEP;
   	    	}
   	    	yLoc += Y_STEP;
   	    }
    }  // end of paintComponent()
    
    
    private void litLED(Graphics2D g2d, int xLoc, int yLoc, int rectWidth, int rectHeight) {
        Point2D.Float centerPt = new Point2D.Float(xLoc + rectWidth/2f, yLoc + rectHeight/2f);
        // The radius is half the LED height: 3.5 px for 7. Orange holds to 1.4 px from the center,
        // blends to red by 2.1 px, and the rest of the 10-wide cell, including the corners, is
        // padded red.
        float radius = rectHeight/2f;
        float[] fractions = {0.4f, 0.6f};  // where the color changes
        Color[] gradientColors = {Color.ORANGE, Color.RED};  // colors inside, outside radius
        g2d.setPaint(new RadialGradientPaint(centerPt, radius, fractions, gradientColors));
        g2d.fillRect(xLoc, yLoc, rectWidth, rectHeight);
    }  // end of litLED()
    
}   // end of LedPanel class
