/*
 * Captures printed output while a Screen drives the USB board. It lights five cells, draws, then
 * waits up to 10 s for the board's printed picture. After close() it waits for the release
 * message. The whole captured text is the failure message of every assertion, so a failed check
 * shows everything printed.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/* Screen drives the USB board (here the stand-in in target/stubs) */
public class BoardTest {

    @Test
    public void screenDrivesTheUsbBoard() {
        Console.capture();
        Screen screen = new Screen();
        int[][] points = { {0, 0}, {8, 1}, {15, 3}, {16, 4}, {20, 6} };  // every byte of a command
        for (int[] p : points)
            screen.set(p[0], p[1], true);
        screen.draw();
        // The picture has 21 columns between the bars and one line per row. For example, (8,1)
        // shows as the '*' at column 8 of the second line.
        boolean shown = Console.waitFor("""
            -----------------------
            |*                    |
            |        *            |
            |                     |
            |               *     |
            |                *    |
            |                     |
            |                    *|
            -----------------------""");
        // close() comes before the wait because the release is only printed later; waitFor polls
        // for it instead of checking once.
        screen.close();
        boolean released = Console.waitFor("Released HID device");
        String out = Console.release();
        assertTrue(out, out.contains("Opened HID device:\n  Manufacturer: Dream Cheeky"));
        assertTrue(out, shown);
        assertTrue(out, released);
    }
}
