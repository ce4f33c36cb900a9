import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;

/* The library's example, on the board stand-in */
public class ScrollMsgTest {

    @Test
    public void scrollsTheMessage() {
        Console.capture();
        ScrollMsg.main(new String[] { "I" });
        // The scroll finishes inside main. The release is printed once main closes the Screen.
        boolean released = Console.waitFor("Released HID device");
        String out = Console.release();
        assertTrue(out, released);
        // the big 'I', whole on the board in some refresh
        assertTrue(out, Pattern.compile("\\| *\\*\\*\\* *\\|\n(\\| * \\* *\\|\n){5}\\| *\\*\\*\\* *\\|").matcher(out).find());

        assertEquals("Usage: ScrollMsg <message>\n", Console.of(() -> ScrollMsg.main(new String[0])));
        // no char of it in the font: nothing to scroll
        out = Console.of(() -> ScrollMsg.main(new String[] { "\u65e5" }));
        // With no sprite built, main returns before opening a Screen.
        assertTrue(out, out.endsWith("\"\nNo message supplied\n"));
    }
}
