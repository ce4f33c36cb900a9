import com.codeminders.hidapi.HIDDevice;
import com.codeminders.hidapi.HIDDeviceInfo;
import com.codeminders.hidapi.HIDManager;

import java.awt.Dimension;
import java.io.IOException;

/**
 * Implements the interface methods for the DREAM CHEEKY LED MESSAGE BOARD.
 */
public class HIDScreen extends Thread implements Board {
    /**
     * Shared by all instances. The static block sets it from the library load, and openDevice()
     * then overwrites it with the outcome of each open, so after construction it means "library
     * loaded and device opened".
     */
    private static boolean isAvailable = false;

    private static final int VENDOR_ID = 0x1d34;
    private static final int PRODUCT_ID = 0x0013;

    /**
     * One command is 9 bytes: two fixed leading bytes, the first row index of a pair, three bytes
     * for that row and three for the next.
     */
    private static final int CMD_LEN = 9;
    private static final int REFRESH_DELAY = 200;

    private static final int SCR_WIDTH = 21;
    private static final int SCR_HEIGHT = 7;

    static {            // load HID library
        try {
            // A missing native library throws UnsatisfiedLinkError, which is caught so the class
            // still loads; main() and Screen then see isAvailable as false.
            System.loadLibrary("hidapi-jni");
            isAvailable = true;
        } catch (UnsatisfiedLinkError ule) {
            isAvailable = false;
        }
    }

    private HIDManager hidManager = null;
    private HIDDevice dev = null;

    /**
     * Volatile so a close() call from another thread is seen by the run() loop on its next pass.
     */
    private volatile boolean isRunning = false;

    // LED array representing each of the 7x21 board LEDs
    private boolean[][] ledArr = null;

    /* Clear the LED array, open the device and, if it was found,
       start the refresh thread */
    public HIDScreen() {
        ledArr = new boolean[SCR_HEIGHT][SCR_WIDTH];
        for (int r = 0; r < SCR_HEIGHT; r++)
            for (int c = 0; c < SCR_WIDTH; c++)
                ledArr[r][c] = false;

        System.out.println("HID Library " + (isAvailable ? "available" : "unavailable"));
        if (isAvailable) {
            dev = openDevice(VENDOR_ID, PRODUCT_ID);

            // The refresh thread starts only with an open device, so run() never writes to a null
            // handle.
            if (dev != null)
                start();  // start refreshing the board
        }
    }

    /* Called by start(). Refreshes the HID from the LED array every
       REFRESH_DELAY ms until close() is called, then releases the device */
    @Override
    public void run() {
        isRunning = true;
        while (isRunning) {
            // The whole board is resent each cycle, so changes from draw() or set() appear within
            // about REFRESH_DELAY ms.
            refreshBoard(dev);
            try {
                // An interrupt only cuts the sleep short; only close() ends the loop.
                sleep(REFRESH_DELAY);
            } catch (InterruptedException ie) {}
        }
        // The device is closed on the refresh thread after its last write, never while a write is
        // in progress.
        release(dev);
    } // end of run()

    /* Map the LED array
        '*'  => on
        else => off
     */
    @Override
    public void draw(char[][] scr) {
        // An empty array throws here. Only row 0's length is measured, so every row must have at
        // least SCR_WIDTH entries.
        int width = scr[0].length;
        int height = scr.length;
        // A wrongly sized array leaves the current LED state unchanged.
        if ((width != SCR_WIDTH) || (height != SCR_HEIGHT))
            System.out.println("Supplied draw() array is incorrect size");
        else {
            for (int r = 0; r < SCR_HEIGHT; r++)
                for (int c = 0; c < SCR_WIDTH; c++)
                    ledArr[r][c] = (scr[r][c] == '*');
        }
    } // end of draw()

    /* Stop the refresh thread, which then releases the HID */
    @Override
    public void close() { isRunning = false; }

    // return true if the HID library is available and we have a valid device handle
    @Override
    public boolean isAvailable() { return isAvailable; }

    // return the dimensions of the board
    @Override
    public Dimension getBoardSize()
    { return new Dimension(SCR_WIDTH, SCR_HEIGHT); }

    /* Change the array position x,y to true (on) or false (off) state
       This will be displayed on the LED board at refresh */
    public void set(int x, int y, boolean val) {
        // x is the column and y the row. Out-of-range positions are reported and ignored.
        if ((x>=0) && (x<SCR_WIDTH) && (y>=0) && (y<SCR_HEIGHT))
            ledArr[y][x] = val;
        else
            System.out.println("Light out of range");
    }

    /* These next seven methods are helper methods for interfacing with the
       HIDAPI library */
    private HIDDevice openDevice(int vendorId, int productId) {
        HIDDevice dev = null;
        try {
            hidManager = HIDManager.getInstance();
            if (hidManager == null) {
                System.out.println("No HID manager found");
                isAvailable = false;
                return null;
            }
            // A null serial number accepts any device with these vendor and product IDs.
            dev = hidManager.openById(vendorId, productId, null);
            if (dev == null) {
                System.out.println("No HID found with vendor/product IDs: " +
                        vendorId + ", " + productId);
                // The manager is released when no device matched, so nothing stays held.
                hidManager.release();
                isAvailable = false;
            }
            else {  // we found a HID, so display its details
                System.out.println("Opened HID device:");
                System.out.println("  " +  "Manufacturer: " + dev.getManufacturerString());
                System.out.println("  " +   "Product: " + dev.getProductString());
                System.out.println("  " +  "Serial Number: " + dev.getSerialNumberString());
                isAvailable = true;
            }
        }
        catch (Exception e) {
            System.out.println("Could not open HID device");
            isAvailable = false;
        }
        return dev;
    }  // end of openDevice()


    private void release(HIDDevice dev) {
        try {
            // The device is closed before the manager that created it is released.
            dev.close();
            hidManager.release();
            System.out.println("Released HID device");
        }
        catch (IOException e) {
            System.out.println("Could not release HID");
        }
    }  // end of release()


    /* Change the HID using the LED array ledArr */
    private void refreshBoard(HIDDevice dev) {
        if (ledArr == null)
            return;

        // The board has 7x21 LEDS. They are sent 8 LEDS at a time
        //     21 = 8+8+5 LEDS (so 3 sets, one is partially used)
        // Each command carries two rows: 0+1, then 2+3, then 4+5,
        // and finally row 6 on its own

        byte[] cmd = new byte[CMD_LEN];

        // The row advances twice per pass (here and below), so each refresh sends four commands
        // starting at rows 0, 2, 4 and 6.
        for (int row = 0; row < SCR_HEIGHT; row++) {
            cmd[0] = 0;
            cmd[1] = 1;
            // Within each row, columns 16-20 go in the lowest byte index, then 8-15, then 0-7.
            cmd[2] = (byte) row;

            // set the 8 LEDs in set 0
            cmd[5] = led8( at(ledArr, row, 0), at(ledArr, row, 1),
                    at(ledArr, row, 2), at(ledArr, row, 3),
                    at(ledArr, row, 4), at(ledArr, row, 5),
                    at(ledArr, row, 6), at(ledArr, row, 7));

            // set the 8 LEDs in set 1
            cmd[4] = led8( at(ledArr, row, 8), at(ledArr, row, 9),
                    at(ledArr, row, 10), at(ledArr, row, 11),
                    at(ledArr, row, 12), at(ledArr, row, 13),
                    at(ledArr, row, 14), at(ledArr, row, 15));

            // set the LEDs in set 2 (the last five)
            cmd[3] = led8( at(ledArr, row, 16), at(ledArr, row, 17),
                    at(ledArr, row, 18), at(ledArr, row, 19),
                    at(ledArr, row, 20), (byte)0, (byte)0, (byte)0);

            // Moves to the second row of the pair.
            row++;
            // For row 6 there is no partner row, and cmd is reused, so bytes 6-8 still hold row
            // 5's values from the previous command.
            if (row < SCR_HEIGHT) {
                // set the 8 LEDs in set 3
                cmd[8] = led8( at(ledArr, row, 0), at(ledArr, row, 1),
                        at(ledArr, row, 2), at(ledArr, row, 3),
                        at(ledArr, row, 4), at(ledArr, row, 5),
                        at(ledArr, row, 6), at(ledArr, row, 7));

                // set the 8 LEDs in set 4
                cmd[7] = led8( at(ledArr, row, 8), at(ledArr, row, 9),
                        at(ledArr, row, 10), at(ledArr, row, 11),
                        at(ledArr, row, 12), at(ledArr, row, 13),
                        at(ledArr, row, 14), at(ledArr, row, 15));

                // set the LEDs in set 5 (the last five)
                cmd[6] = led8( at(ledArr, row, 16), at(ledArr, row, 17),
                        at(ledArr, row, 18), at(ledArr, row, 19),
                        at(ledArr, row, 20), (byte)0, (byte)0, (byte)0);
            }

            // A failed write is logged and the remaining rows are still sent. The next cycle
            // retries everything.
            try {
                dev.write(cmd);
            } catch (Exception e) {
                System.out.println("Write error: " + e);
            }
        } // end of row for
    }  // end of refreshBoard()


    // return 1 byte convert of the ledArr[][] value
    private byte at(boolean[][] arr, int r, int c)
    {  return (arr[r][c]) ? (byte)0x01 : 0x00;   }


    /* Pack eight LED values into one byte, bit n holding bn,
       with every bit inverted
    */
    private byte led8(byte b0, byte b1, byte b2, byte b3,
                      byte b4, byte b5, byte b6, byte b7) {
        // An on LED (1) becomes a 0 bit. With only b0 = 1 the result is 0xFE, and with all LEDs
        // off it is 0xFF. Because of the inversion, the zero padding for unused columns becomes 1
        // bits.
        return (byte)(  ~(b7 << 7) & ~(b6 << 6) & ~(b5 << 5) & ~(b4 << 4) &
                ~(b3 << 3) & ~(b2 << 2) & ~(b1 << 1) & ~b0);
    }


    /* For debugging, list the various HIDs installed on the computer */
    public static void listDevices() {
        try {
            HIDDeviceInfo[] devInfoArr =
                    HIDManager.getInstance().listDevices();
            System.out.println("HID Devices:");
            for (int i = 0; i < devInfoArr.length; i++)
                System.out.println("" + i + ". " + devInfoArr[i] + "\n");
            System.out.println();
        }
        catch (Exception e) {
            System.out.println("  Unable to list devices: " + e);
        }
    }

    // test: list devices, draw a small ‘L’ shape, close
    public static void main(String[] args) {
        // This is the static flag, so at this point it only reflects whether the native library
        // loaded.
        if (!isAvailable) {
            System.out.println("Could not find HID library");
            return;
        }

        listDevices();
        HIDScreen lms = new HIDScreen();
        // After construction the flag also reflects whether the device was opened.
        if (lms.isAvailable()) {
            lms.set(5, 5, true);
            lms.set(6, 5, true);
            lms.set(7, 5, true);
            lms.set(7, 4, true);
            lms.set(7, 3, true);

            // Leaves the refresh thread time to send the shape before close() stops it.
            Utils.delay(2000);
            // This only ends the loop. The device is released by the refresh thread after its
            // current sleep, and the JVM waits for that thread.
            lms.close();
        }
    } // end of main()

} // end of HIDScreen class
