import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Creates a JFrame aimed at showing output on a LED board panel.
 */
public class LedScreen extends JFrame implements Board {
    private LedPanel pane = null;

    
    public LedScreen() {
    	super("Dream Cheeky LED Message Board"); 
        
        // If Nimbus cannot be loaded, the exception is swallowed and the default look-and-feel
        // stays.
        try {  // set Nimbus' look-and-feel
            UIManager.setLookAndFeel(
               "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");  
        } 
        catch (Exception e) {/* use L&F default */}
        
        Container c = getContentPane();
        c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
        
        pane = new LedPanel();
        c.add(pane);
        
        // close() sends WINDOW_CLOSING, so with this setting it exits the whole JVM.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // The frame is sized from LedPanel's preferred size, then fixed at that size.
        pack();
        setResizable(false);
    	setVisible(true);
    }  // end of LedScreen()

    
    @Override
    public void draw(char[][] scr)
    {  pane.draw(scr); };
    
    @Override
    public void close()
    {  dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING)); };

    /**
     * Always true, so this is the last fallback in Screen.
     */
    @Override
    public boolean isAvailable()
    {  return true;  };

    @Override
    public Dimension getBoardSize()
    {  return pane.getBoardSize();  };

    
    // set (x,y) to val state
    public void set(int x, int y, boolean val)
    {  pane.set(x,y,val);  }

    
    // test: draw a small 'L' shape
    public static void main(String[] args) {
    	LedScreen lms = new LedScreen();
        lms.set(5, 5, true);
        lms.set(6, 5, true);
        lms.set(7, 5, true);
        lms.set(7, 4, true);
        lms.set(7, 3, true);
    } 
    
} // end of LedScreen class
