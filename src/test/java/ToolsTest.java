/*
 * Runs the two command-line tools through their main methods and compares what they print. ToChars
 * scales a PNG to the 21x7 board and prints it as stars. ToHex reads character pictures and prints
 * one hex byte per row. Input files go in a temporary folder that the rule deletes after each
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* The image-to-sprite converter and the font maker */
public class ToolsTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void toCharsScalesAnImage() throws Exception {
        // an RGB image, a palette one, and two on a transparent background: a 16-bit one (read back
        // as TYPE_CUSTOM) and one of the board's size, which is not scaled
        ComponentColorModel rgb16 = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB),
            true, false, Transparency.TRANSLUCENT, DataBuffer.TYPE_USHORT);
        // The 42x14 images are twice the board size, so s=2 and each board cell covers a 2x2 pixel
        // block. The 21x7 image gives s=1, and for it the tool prints that no scaling is applied.
        BufferedImage[] imgs = { new BufferedImage(42, 14, BufferedImage.TYPE_INT_RGB),
            new BufferedImage(42, 14, BufferedImage.TYPE_BYTE_INDEXED),
            new BufferedImage(rgb16, rgb16.createCompatibleWritableRaster(42, 14), false, null),
            new BufferedImage(21, 7, BufferedImage.TYPE_INT_ARGB) };
        String blank = " ".repeat(21) + "\n";
        String block = "   ******" + " ".repeat(12) + "\n";
        for (BufferedImage img : imgs) {
            int s = img.getWidth() / 21;
            Graphics2D g = img.createGraphics();
            // The Src composite writes the colour with its alpha, so a fully transparent fill
            // replaces the pixels instead of blending into them.
            g.setComposite(AlphaComposite.Src);
            // Images with alpha get a fully transparent background and the others get white; in
            // both cases only the black block should come out lit.
            g.setColor(img.getColorModel().hasAlpha() ? new Color(0, 0, 0, 0) : Color.WHITE);
            g.fillRect(0, 0, 21 * s, 7 * s);
            g.setColor(Color.BLACK);
            // The black block covers board cells x 3..8 and y 2..4, which is why rows 2 to 4 of
            // the expected output have six stars starting at index 3.
            g.fillRect(3 * s, 2 * s, 6 * s, 3 * s);   // on the board: 6x3 at (3,2)
            File png = dir.newFile();
            ImageIO.write(img, "png", png);

            assertEquals("Orig. Dimensions (w, h): (" + 21 * s + ", " + 7 * s + ")\n" +
                         (s == 1 ? "No scaling being applied\n" : "") + "Dimensions (w, h): (21, 7)\n" +
                         "-----------------------\n" + blank + blank + block + block + block + blank + blank +
                         "-----------------------\n",
                         Console.of(() -> ToChars.main(new String[] { png.getPath() })));
        }

        // A width with no height is rejected with the usage line.
        assertEquals("Usage: ToChars <image-fnm> [<width> <height>]\n",
                     Console.of(() -> ToChars.main(new String[] { "block.png", "21" })));
        File bad = dir.newFile("bad.png");
        // bad.png is an empty file, so it cannot be read as an image and the tool prints that it
        // cannot process it.
        assertEquals("Unable to process " + bad + "\n", Console.of(() -> ToChars.main(new String[] { bad.getPath() })));
    }

    @Test
    public void toHexPrintsRowBytes() throws Exception {
        File chars = dir.newFile("chars.txt");
        // Each character is a "$$ <char>" line followed by its rows. T has only two rows where L
        // has seven, so only L is converted. A row of one '*' becomes 0x01 and "*****" becomes
        // 0x1F, five bits for five columns.
        Files.writeString(chars.toPath(), "$$ T\n*****\n  *  \n" +
                          "$$ L\n*\n*\n*\n*\n*\n*\n*****\n");
        String out = Console.of(() -> ToHex.main(new String[] { chars.getPath() }));
        assertTrue(out, out.contains("Missing data for 'T'; not converted\n" +
                                     "L   0x01  0x01  0x01  0x01  0x01  0x01  0x1F  \n" +
                                     "No. of characters converted: 1\n"));
        assertEquals("Usage: ToHex <chars-fnm>\n", Console.of(() -> ToHex.main(new String[0])));
    }
}
