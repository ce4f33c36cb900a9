import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

/*

A tool for creating a sprite for the LED board.

You click on the LEDs that should be lit,
then click the "Print" button to print the ASCII version
of the sprite. 

You can also click the "Invert" and "Clear" buttons for
fast results.

Filename: DrawBoard.java
  (and uses DrawPanel.java)
Compilation: javac DrawBoard.java

*/



public class DrawBoard extends JFrame
{
  private DrawPanel pane;

  public DrawBoard()
  {
    super("LED Board");
    Container contentPane = getContentPane();
    pane = new DrawPanel();
    contentPane.add(pane, BorderLayout.CENTER); 

    // button panel
    JPanel bp = new JPanel();
    // The buttons stack down the left side of the frame.
    bp.setLayout( new BoxLayout(bp, BoxLayout.Y_AXIS));
    JButton printBut = new JButton("Print");
    printBut.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { pane.printSprite(); }
    });
    bp.add( printBut);
    bp.add(Box.createRigidArea(new Dimension(0, 5)));

    JButton invertBut = new JButton("Invert");
    invertBut.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { pane.invert();
        pane.repaint();
      }
    });
    bp.add( invertBut);
    bp.add(Box.createRigidArea(new Dimension(0, 5)));

    JButton clearBut = new JButton("Clear");
    clearBut.addActionListener( new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      { pane.clear();
        pane.repaint();
      }
    });
    bp.add( clearBut);

    contentPane.add(bp, BorderLayout.WEST);

    // Closing the window ends the whole program.
    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    // pack sets the frame size first, so centring uses the real size.
    pack();
    setLocationRelativeTo(null);    // center
    setVisible(true);
  } // end of DrawBoard constructor



  public static void main( String[] args)
  {  
    new DrawBoard();
  } // end of main()

} // end of DrawBoard class
