/*
   ScrollMsg.java: the library's example.

   Builds a message from the command line with the big font, and
   scrolls it from right to left across a Screen (the LED board if
   there is one, otherwise the board window).

   Usage: java ScrollMsg <message>
*/


public class ScrollMsg
{
  public static void main(String[] args)
  {
    // With no arguments only the usage line is printed, and no Screen is ever opened.
    if (args.length == 0) {
      System.out.println("Usage: ScrollMsg <message>");
      return;
    }
    // The arguments are joined with single spaces, so several words and one quoted argument scroll
    // alike.
    Sprite msg = new SpriteStore().buildMsg( String.join(" ", args));
    if (msg == null)   // none of its chars is in the font
      return;

    Screen screen = new Screen();
    Utils.scrollLeft(screen, msg);
    screen.close();
  }  // end of main()

}  // end of ScrollMsg class
