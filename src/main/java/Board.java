import java.awt.Dimension;

/**
 * A display for char[][] sprites of stars and spaces.
 */
public interface Board 
{

   public void draw(char[][] sprite);
   // draw (possibly trimmed) or animated sprite on the board

   public void close();
   // shutdown the board

   public boolean isAvailable();
   // is the board available for drawing on?

   public Dimension getBoardSize();
   // the full size of the board
}
