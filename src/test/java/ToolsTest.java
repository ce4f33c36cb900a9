import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* Jobs 12 and 13: the image-to-sprite converter and the font maker */
public class ToolsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void toCharsScalesAnImage() throws Exception {
        BufferedImage img = new BufferedImage(42, 14, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 42, 14);
        g.setColor(Color.BLACK);
        g.fillRect(6, 4, 12, 6);   // scaled by a half: 6x3 at (3,2)
        File png = dir.newFile("block.png");
        ImageIO.write(img, "png", png);

        String blank = " ".repeat(21) + "\n";
        String block = "   ******" + " ".repeat(12) + "\n";
        assertEquals("Orig. Dimensions (w, h): (42, 14)\nDimensions (w, h): (21, 7)\n" +
                     "-----------------------\n" + blank + blank + block + block + block + blank + blank +
                     "-----------------------\n",
                     Console.of(() -> ToChars.main(new String[] { png.getPath() })));

        assertEquals("Usage: ToChars <image-fnm> [<width> <height>]\n",
                     Console.of(() -> ToChars.main(new String[] { png.getPath(), "21" })));
        File bad = dir.newFile("bad.png");
        assertEquals("Unable to process " + bad + "\n", Console.of(() -> ToChars.main(new String[] { bad.getPath() })));
    }

    @Test
    public void toHexPrintsRowBytes() throws Exception {
        File chars = dir.newFile("chars.txt");
        Files.writeString(chars.toPath(), "$$ T\n*****\n  *  \n" +
                          "$$ L\n*\n*\n*\n*\n*\n*\n*****\n");
        String out = Console.of(() -> ToHex.main(new String[] { chars.getPath() }));
        assertTrue(out, out.contains("Missing data for 'T'; not converted\n" +
                                     "L   0x01  0x01  0x01  0x01  0x01  0x01  0x1F  \n" +
                                     "No. of characters converted: 1\n"));
        assertEquals("Usage: ToHex <chars-fnm>\n", Console.of(() -> ToHex.main(new String[0])));
    }
}
