import java.awt.Point;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

public class Utils {

    /** 
    <MethodType type="utility">

        // flash()
        Flashes the specified object a given number of times
        with a short (0.5s) delay showing and (0.2s) delay with it hidden.
        This creates an ON/OFF look.
    </MethodType>
    */
    public static void flash(Screen theScreen, Sprite theObj, int totalFlashCycles) {

        final int ON_DELAY = 500;
        final int OFF_DELAY = 200;

        for(int i=0; i<totalFlashCycles; i++) {
            // show
            theScreen.add(theObj);
            theScreen.draw();
            delay(ON_DELAY);

            // hide
            theScreen.clear(theObj);
            // Each cycle ends with the object cleared, so it is hidden when the method returns.
            // Zero or fewer cycles do nothing.
            theScreen.draw();
            delay(OFF_DELAY);
        }
    }

    /** 
    <MethodType type="utility">

        // flashInvert()
        Flashes the specified object a given number of times
        with a short (0.2s) and invert showing and hidden.
        This creates an ON/OFF look.
    </MethodType>
    */
    public static void flashInvert(Screen theScreen, Sprite theObj, int totalFlashCycles) {
        final int OFF_DELAY = 200;

        // There are two 200 ms invert steps per cycle.
        int totalSteps = totalFlashCycles * 2;
        for(int i=0; i<totalSteps; i++) {
            theScreen.clear(theObj);
            theObj.transform("invert");
            theScreen.add(theObj);
            theScreen.draw();
            delay(OFF_DELAY);
        }
    }

    /** 
    <MethodType type="utility">

        // showAll()
        Shows the Objects in an alternating slide show fashion.
        They display a specified amount of times.
    </MethodType>
    */
    public static void showAll(Screen theScreen, Sprite[] theObjs, int numTimes) {
        final int ON_DELAY = 200;

        for(int i=0; i<numTimes; i++) {
            for(int j=0; j<theObjs.length; j++) {
                theScreen.add(theObjs[j]);
                theScreen.draw();
                delay(ON_DELAY);
                // Clearing is not followed by a draw, so the last sprite stays visible until the
                // next draw.
                theScreen.clear(theObjs[j]);
            }
        }
    }

    /** 
    <MethodType type="utility">

        // loop()
        Switches through the object's images for a given number of times.
    </MethodType>
    */
    public static void loop(Screen theScreen, Sprite theObj, int numTimes) {
        final int ON_DELAY = 200;

        int numPics = theObj.numPics();
        // With zero pictures the loop runs no times, so i%numPics never divides by zero. Each
        // frame lasts 200 ms.
        for(int i=0; i<numTimes*numPics; i++) {
            theScreen.clear(theObj);
            theObj.toPic(i%numPics);
            theScreen.add(theObj);
            theScreen.draw();
            delay(ON_DELAY);
        }
    }

    /** 
    <MethodType type="utility">

        // showSeq()
        Simply switches through the object's image sequence once.
    </MethodType>
    */
    public static void showSeq(Screen theScreen, Sprite theObj) {
        loop(theScreen, theObj, 1);
    }

    /** 
    <MethodType type="utility">

        // buildUp()
        Creates a new Object whose image changes from 
        a blank image to a full image.
    </MethodType>
    */
    public static Sprite buildUp(Sprite theObj) {
        ArrayList<char[][]> charArr = ArrUtils.buildUp(theObj.getCharArray());
        return new Sprite(charArr);
    }

    /** 
    <MethodType type="utility">

        // buildRight()
        Creates a new Object whose image changes from 
        a blank image to a full image.
    </MethodType>
    */
    public static Sprite buildRight(Sprite theObj) {
        ArrayList<char[][]> charArr = ArrUtils.buildRight(theObj.getCharArray());
        return new Sprite(charArr);
    }

    /** 
    <MethodType type="utility">

        // scrollLeft()
        Moves an Object across the screen (right to left).
    </MethodType>
    */
    public static void scrollLeft(Screen theScreen, Sprite theObj) {
        
        // The sprite starts just past the right edge and ends a full sprite width past the left
        // edge. It stays at y=0 throughout.
        int startX = theScreen.getWidth();
        int startY = 0;
        int endX = -theObj.getWidth();
        int endY = 0;

        // Move the object
        moveBetween(theScreen, theObj, startX, startY, endX, endY);
    }

    /** 
    <MethodType type="utility">

        // scrollUp()
        Moves an Object across the screen (bottom to top).
    </MethodType>
    */
    public static void scrollUp(Screen theScreen, Sprite theObj) {

        // This centres the sprite horizontally: screen width 80 and sprite width 10 give x=35.
        int startX = (theScreen.getWidth()-theObj.getWidth())/2;
        int startY = theScreen.getHeight();
        int endY = -theObj.getHeight();

        // Move the object
        moveBetween(theScreen, theObj, startX, startY, startX, endY);

    }

    /**
     * Moves an object from one point to another
     */
    public static void moveBetween(Screen theScreen, Sprite theObj, int startX, int startY, int endX, int endY) {
        final int SLEEP_TIME = 200;

        // Collect the screen points of the path that the object will follow
        ArrayList<Point> points = calcLine(startX, startY, endX, endY);

        if(points.size()==0) {
            // there is no path so show a warning
            System.out.println("No path generated");
        } else {
            // Move the object along the path created
            for(int i=0; i<points.size(); i++)  {
                theScreen.clear(theObj);
                Point p = points.get(i);
                theObj.setPos(p);
                theScreen.add(theObj);
                theScreen.draw();
                // Every path point costs 200 ms, so a path of 91 points takes about 18 s.
                delay(SLEEP_TIME);
            }
        }
    }

    /** 
    <MethodType type="utility">

        // calcLine()
        Calculates all the <Point> locations after moving the
        Object from a given coordinate to another.
        Line is drawn using Bresenham's algorithm.
    </MethodType>
    */  
    public static ArrayList<Point> calcLine(int x0, int y0, int x1, int y1) {
        ArrayList<Point> path = new ArrayList<Point>();   // holds the screen Points that create the path

        // Bresenham's algorithm
        int dx = Math.abs(x1 - x0); // the horizontal distance of the line
        int dy = Math.abs(y1 - y0); // the vertical distance of the line
        int sx = x0<x1 ? 1 : -1;    // the unit x-direction 
        int sy = y0<y1 ? 1 : -1;    // the unit y-direction
        
        int x = x0; // x is the variable representing the horizontal pixel location we are checking
        int y = y0; // y is the variable representing the vertical pixel location we are checking

        // Bresenham error term; each pass may step x, y or both. For (0,0) to (3,1): dx=3, dy=1,
        // err=2, giving the path (0,0),(1,0),(2,1),(3,1), which is max(dx,dy)+1 points.
        int err = dx - dy;

        // Both endpoints are always in the path, so equal start and end give a single point.
        path.add(new Point(x0,y0));
        while (x != x1 || y != y1) {
            int e2 = 2 * err;
            // step horizontally
            if(e2 > -dy) {
                err -= dy;
                x += sx;
            }

            // step vertically
            if(e2 < dx) {
                err += dx;
                y += sy;
            }
            path.add(new Point(x,y));
        }

        return path;
    }

    /** 
    <MethodType type="utility">

        // calcRect()
        Calculates all the <Point> locations along the border of a
        rectangle with a given corner, width and height.
        Rectangle is drawn using Bresenham's algorithm.
    </MethodType>
    */  
    public static ArrayList<Point> calcRect(int startX, int startY, int width, int height) {
        ArrayList<Point> pathToRect = new ArrayList<Point>();

        // Draw the Rectangle
        pathToRect.addAll(calcLine(startX, startY, startX+width, startY));
        // Each side repeats the corner it shares with the previous side, so corners appear twice.
        // Width 3 and height 2 give 4+3+4+3 = 14 points.
        pathToRect.addAll(calcLine(startX+width, startY, startX+width, startY+height));
        pathToRect.addAll(calcLine(startX+width, startY+height, startX, startY+height));
        pathToRect.addAll(calcLine(startX, startY+height, startX, startY));
        

        return pathToRect;
    }

    /** 
    <MethodType type="utility">

        // calcCircle()
        Calculates all the <Point> locations to draw a Circle
        with a given center and radius.
    </MethodType>
    */  
    public static ArrayList<Point> calcCircle(int centerX, int centerY, int radius) {
        // This method generates a fully connected set of 
        // points that make up a circle.

        // Note: MAKE_CIRCLE_DEGREE must be big enough otherwise 
        // circles with larger radius will have broken points 
        // between the points of the circle making them appear disconnected
        // Can alter this to get circles with different smoothness
        final int MAKE_CIRCLE_DEGREE = 2;

        // The number of total points used to make the circle
        // Choosing a polygon for the accuracy of the circle
        int polySides = (MAKE_CIRCLE_DEGREE*radius+1)*2;

        ArrayList<Point> pathToCir = new ArrayList<Point>();

        /* Draw the border of the Circle */
        // Vertex offset from the circle center is the radius.  Given a center 
        // point (x,y) we can use sin/cos to generate the vertexes to form a
        // uniform set of points along the circle (basically slicing the pie 
        // into equal degree slices like a pie).
        double sliceDegree = (2*Math.PI)/polySides;
        // The point count grows with the radius: radius 5 gives (2*5+1)*2 = 22 points. Rounding
        // can put neighbouring points on the same pixel. Radius 0 gives two points at the centre,
        // and a negative radius gives no points.
        for(int i=0; i<polySides; i++)
        {
            double angle = sliceDegree * i;
            int x = (int)(Math.round(centerX + radius*Math.cos(angle)));
            int y = (int)(Math.round(centerY + radius*Math.sin(angle)));
            pathToCir.add(new Point(x, y));
        }   

        return pathToCir;
    }

    private static final String SND_DIR = "sounds/";    // the directory path to the sounds folder

    /** 
    <MethodType type="utility">

        // getSounds()
        Lists the .wav files in the sounds folder of the .jar file.
    </MethodType>
    */  
    public static ArrayList<String> getSounds() {

        ArrayList<String> listSnds = new ArrayList<String>();

        try {
            // This is the location the class was loaded from. Entries are listed only when that
            // location can be read as a zip (jar) stream.
            URL jar = Utils.class.getProtectionDomain().getCodeSource().getLocation();

            ZipInputStream zip = new ZipInputStream(jar.openStream());

            ZipEntry ze = null;

            while ((ze = zip.getNextEntry()) != null) {
                String entryName = ze.getName();
                if (entryName.startsWith(SND_DIR) && entryName.endsWith(".wav")) {
                    // This keeps only the part after the last '/', so files in subfolders of
                    // sounds/ are listed by bare name.
                    entryName = entryName.substring(entryName.lastIndexOf("/")+1);
                    listSnds.add(entryName);
                }
            }
        } catch (Exception e) {
            // Any failure is printed rather than thrown, and the entries collected so far are
            // returned, possibly none.
            System.out.println("Could not access sounds: " + e);
        }

        return listSnds;
    }

    /** 
    <MethodType type="utility">

        // play()
        Plays the sound once without stopping the program.
    </MethodType>
    */  
    public static void play(String sndFileName)
    {
        play(sndFileName, 1);
    }


    /** 
    <MethodType type="utility">

        // play()
        Plays the sound a given number of times. Allows the program to continue to run.
    </MethodType>
    */  
    public static void play(final String sndFileName, final int numTimes) {
        Thread th = new Thread() {
            @Override
            public void run() {
                playWait(sndFileName, numTimes);
            }
        };

        // Daemons are background threads (a program won't wait for them to finish,
        // they terminate automatically if everything else stops)
        th.setDaemon(true); 
        // This is a daemon thread, so the sound is cut off if the program ends first.
        th.start();
    }

    /** 
    <MethodType type="utility">

        // playWait()
        Plays the sound a given number of times. Continue once sound has
        finished playing.
    </MethodType>
    */ 
    public static void playWait(String sndFileName, int numTimes) {
        for(int i=0; i<numTimes; i++) 
            playWait(sndFileName);
    }

    /** 
    <MethodType type="utility">

        // playWait()
        Plays a .wav file once.
    </MethodType>
    */ 
    public static void playWait(String sndFileName) {

        // Add .wav extension if needed
        String sound_name = sndFileName;
        // The extension is added only when the name has no dot anywhere.
        if(sndFileName.indexOf('.')==-1){
            sound_name += ".wav";
        }

        try {
            // The path is absolute from the classpath root. A missing file makes getResource
            // return null, so the call throws and the catch below reports it.
            AudioInputStream ain = AudioSystem.getAudioInputStream(Utils.class.getResource("/" + SND_DIR + sound_name));
            Clip clip = AudioSystem.getClip();
            clip.open(ain);
            // start() returns at once, so the loops below poll until playback ends.
            clip.start();

            // Wait for the clip to start (unless it has already played to its end)
            // then wait for clip to finish
            while (!clip.isRunning() && (clip.getFramePosition() < clip.getFrameLength()))
                Thread.sleep(10);

            while (clip.isRunning())
                Thread.sleep(10);

            // Release clip resources
            clip.close();
        }
        catch (Exception ex) { 
            System.out.println("Unable to play " + sound_name);  
        }
    }

    /** 
    <MethodType type="utility">

        // delay()
        Pauses the program based on milliseconds.
    </MethodType>
    */ 
    public static void delay(int duration) {
        try {
            // An interrupt ends the pause early and is swallowed, so callers carry on with the
            // rest of their sequence.
            Thread.sleep(duration);
        } catch(InterruptedException ex) {
            // Do nothing else
        } 
    }

    /** 
    <MethodType type="utility">

        // waitEnter()
        Prints a press enter message and waits for return key.
    </MethodType>
    */ 
    public static void waitEnter() {
        System.out.println("Press Enter to continue...");
        try {
            // This reads one byte. Anything typed before Enter stays buffered, so a later call can
            // return without waiting.
            System.in.read();}
        catch (IOException e) {}
    }
}
