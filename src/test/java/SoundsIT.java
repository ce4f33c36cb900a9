import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/* Sounds, run by Failsafe against target/ledboard.jar, on the sound card stand-in */
public class SoundsIT {

    @Test
    public void soundsFromTheJar() {
        assertEquals(List.of("beep.wav"), Utils.getSounds());
        // ".wav" is added to the name. A sound that plays prints nothing.
        assertEquals("", Console.of(() -> Utils.playWait("beep")));
        assertEquals("Unable to play nosuch.wav\n", Console.of(() -> Utils.playWait("nosuch")));
    }
}
