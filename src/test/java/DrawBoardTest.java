/*
 * Opens the sprite designer on the Swing thread and presses one LED by sending a mouse press to
 * its drawing panel. It then uses the Print, Invert and Clear buttons and compares what Print
 * writes with a 21x7 picture from sprite(). Every UI action goes through invokeAndWait, so the
 * window has finished changing before the printed text is read. The window is disposed in finally,
 * even when an assertion fails.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/* The sprite designer (needs a display: xvfb-run) */
public class DrawBoardTest {
    private static final String BLANK = " ".repeat(21);
    private static final String FULL = "*".repeat(21);

    @Test
    public void clickPrintInvertClear() throws Exception {
        // A one-element array lets the lambda pass out the new window, since a local variable
        // captured by a lambda must be effectively final.
        DrawBoard[] win = new DrawBoard[1];
        SwingUtilities.invokeAndWait(() -> win[0] = new DrawBoard());
        try {
            Container c = win[0].getContentPane();
            DrawPanel pane = (DrawPanel) find(c, DrawPanel.class, null);
            // the LED at column 3, row 2 starts at pixel (10+3*25, 10+2*19)
            SwingUtilities.invokeAndWait(() -> pane.dispatchEvent(new MouseEvent(pane,
                    MouseEvent.MOUSE_PRESSED, 0, 0, 90, 53, 1, false)));
            // Pixel (90,53) lies inside the LED that starts at (85,48), so Print shows row 2 with
            // a '*' at index 3 and every other row blank.
            assertEquals(sprite("   *" + " ".repeat(17), BLANK), press(c, "Print"));

            press(c, "Invert");
            // Invert flips every LED, so row 2 is lit except at column 3 and the other six rows
            // are fully lit.
            assertEquals(sprite("*** " + "*".repeat(17), FULL), press(c, "Print"));

            press(c, "Clear");
            assertEquals(sprite(BLANK, BLANK), press(c, "Print"));
        } finally {
            win[0].dispose();
        }
    }

    // the 21x7 print: row 2, and the other rows
    private static String sprite(String row2, String rest) {
        // The header and footer are each 21 characters wide, matching the picture width.
        StringBuilder sb = new StringBuilder("-------- 21x7 -------\n");
        for (int i = 0; i < 7; i++)
            sb.append(i == 2 ? row2 : rest).append('\n');
        return sb.append("---------------------\n").toString();
    }

    // click the named button, returning what it prints
    private static String press(Container c, String name) {
        JButton b = (JButton) find(c, JButton.class, name);
        return Console.of(() -> {
            try {
                SwingUtilities.invokeAndWait(b::doClick);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * Searches the component tree depth first and returns the first component of class cls; if
     * there is none it returns null. When text is non-null the match is cast to JButton and its
     * label must equal text, so text is given here only together with JButton.class.
     */
    static Component find(Container c, Class<?> cls, String text) {
        for (Component k : c.getComponents()) {
            if (cls.isInstance(k) && (text == null || text.equals(((JButton) k).getText())))
                return k;
            if (k instanceof Container) {
                Component f = find((Container) k, cls, text);
                if (f != null)
                    return f;
            }
        }
        return null;
    }
}
