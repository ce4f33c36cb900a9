import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/* Test helper: captures what the code prints with System.out */
class Console {
    /**
     * The real stream, kept so release() can always put it back.
     */
    private static final PrintStream STDOUT = System.out;
    private static ByteArrayOutputStream buf = new ByteArrayOutputStream();

    static void capture() {
        buf = new ByteArrayOutputStream();
        // Autoflush, so each println reaches buf at once and waitFor can see it.
        System.setOut(new PrintStream(buf, true));
    }

    static String release() {
        System.setOut(STDOUT);
        return text();
    }

    static String text() {
        // Line ends become "\n", so expected strings match on any platform.
        return buf.toString().replace(System.lineSeparator(), "\n");
    }

    // what run prints
    static String of(Runnable run) {
        capture();
        try {
            run.run();
        } finally {
            // Restored even when run throws. The exception still reaches the test.
            release();
        }
        return text();
    }

    // wait (up to 10 s) until the captured text holds s
    static boolean waitFor(String s) {
        // 200 tries of 50 ms give the 10 s limit.
        for (int i = 0; i < 200 && !text().contains(s); i++)
            Utils.delay(50);
        return text().contains(s);
    }
}
