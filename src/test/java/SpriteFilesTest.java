/*
 * Writes sprite files into a temporary folder, loads them into a SpriteStore, and checks which
 * entries are kept, what is printed about rejected ones and how kept sprites join into a message.
 * Each file(...) call makes a new file and returns its path. The TemporaryFolder rule deletes the
 * folder after each test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Sprite files on disk */
public class SpriteFilesTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private String file(String text) throws Exception {
        File f = dir.newFile();
        Files.writeString(f.toPath(), text);
        return f.getPath();
    }

    @Test
    public void spritesAreLoadedAndJoined() throws Exception {
        SpriteStore store = new SpriteStore();
        // Each entry is a "name width height" line followed by its rows. "short" has one row
        // before the next header, so its data is missing. "wide" has width 0 and is rejected for
        // its size, which leaves "box" and "tee" as the 2 stored sprites.
        String fnm = file("// two sprites, one whose rows are missing and one of a bad size\n" +
            "box 3 2\n***\n* *\n" +
            "short 2 3\n**\n" +
            "wide 0 2\n** \n * \n" +
            "tee 3 2\n***\n * \n");
        String out = Console.of(() -> store.loadSprites(fnm));
        assertTrue(out, out.contains("Missing pic data for \"short\"; not stored"));
        assertTrue(out, out.contains("Sprite dimension incorrect\nNo. of sprites: 2"));
        assertArrayEquals(SpriteTest.grid("***", "* *"), store.getSprite("box").getCharArray());
        assertNull(store.getSprite("short"));
        // buildMsg with names skips names that were not stored and joins the rest left to right
        // with one blank column between them: "***" + " " + "***" and "* *" + " " + " * ".
        assertArrayEquals(SpriteTest.grid("*** ***", "* *  * "),
                          store.buildMsg(new String[] { "short", "box", "wide", "tee" }).getCharArray());
    }

    @Test
    public void multiSpriteSkipsABadPic() throws Exception {
        SpriteStore store = new SpriteStore();
        // A multi-sprite file has a single "name width height" header, then a name line for each
        // picture followed by that picture's rows. "bad pic name" has three words and is rejected;
        // its rows do not become a picture. "step3" has too few rows.
        String fnm = file("walker 3 2\n" +
            "step1\n* *\n***\n" +
            "bad pic name\n** \n * \n" +
            "step2\n***\n* *\n" +
            "step3\n***\n");
        String out = Console.of(() -> store.loadMultiSprite(fnm));
        assertTrue(out, out.contains("Incorrect format for pic info: \"bad pic name\""));
        assertTrue(out, out.contains("Missing pic data for \"step3\"; not stored"));
        Sprite walker = store.getSprite("walker");
        assertEquals("step1 step2", walker.getNames());
        // Index 1 is the second stored picture, step2, because the bad picture was skipped.
        assertArrayEquals(SpriteTest.grid("***", "* *"), walker.getCharArray(1));

        // A height of 0 rejects the whole sprite, so nothing is stored under "runner".
        String badSize = file("runner 3 0\nstep1\n***\n");
        out = Console.of(() -> store.loadMultiSprite(badSize));
        assertTrue(out, out.contains("Sprite dimension incorrect"));
        assertNull(store.getSprite("runner"));
    }
}
