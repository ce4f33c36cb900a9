/*
 * Opens the on-screen board on the Swing thread and draws pictures on it. It reads back which LEDs
 * are lit by painting the window's panel into an image and sampling the red channel at each LED's
 * centre. Windows are released with dispose() in finally.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Test;

/* The on-screen board (needs a display: xvfb-run). close() exits the JVM, so never called */
public class LedScreenTest {

    @Test
    public void drawLightsExactlyThePicture() throws Exception {
        LedScreen[] win = new LedScreen[1];
        SwingUtilities.invokeAndWait(() -> win[0] = new LedScreen());
        try {
            // The picture is 7 rows by 21 columns, the board's size. After clearing, three cells
            // are set: the top-left corner, the middle and the bottom-right corner.
            char[][] pic = new char[7][21];
            ArrUtils.clear(pic);
            pic[0][0] = pic[3][10] = pic[6][20] = '*';
            win[0].draw(pic);
            assertArrayEquals(pic, lit(win[0]));

            // A 7x20 array is rejected with a printed message, and the picture drawn before stays
            // lit unchanged.
            String out = Console.of(() -> win[0].draw(new char[7][20]));
            assertEquals("Supplied draw() array is incorrect size", out.trim());
            assertArrayEquals(pic, lit(win[0]));
        } finally {
            win[0].dispose();
        }
    }

    @Test
    public void mainLightsAnL() throws Exception {
        // main opens its own window. It is taken to be the newest frame, which is the last one
        // Frame.getFrames returns.
        LedScreen.main(new String[0]);
        Frame[] frames = Frame.getFrames();
        LedScreen win = (LedScreen) frames[frames.length - 1];
        try {
            char[][] pic = new char[7][21];
            ArrUtils.clear(pic);
            // The expected shape is row 5 lit from x=5 to x=7, plus column 7 lit from row 3 to row
            // 5.
            pic[5][5] = pic[5][6] = pic[5][7] = pic[4][7] = pic[3][7] = '*';
            assertArrayEquals(pic, lit(win));
        } finally {
            win.dispose();
        }
    }

    // read the LEDs from what the window's panel paints: a lit LED has a red centre
    private static char[][] lit(LedScreen win) throws Exception {
        LedPanel pane = (LedPanel) win.getContentPane().getComponent(0);
        BufferedImage img = new BufferedImage(400, 100, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> pane.paint(img.createGraphics()));
        char[][] leds = new char[7][21];
        for (int y = 0; y < 7; y++)
            for (int x = 0; x < 21; x++)
                leds[y][x] = ((img.getRGB(15 + x*15, 13 + y*12) >> 16 & 0xff) > 128) ? '*' : ' ';
        return leds;
    }
}
