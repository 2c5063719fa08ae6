/*
 * Starts Main once through the headless MicroEmulator with the system class loader, then drives it
 * through the display access like a phone would. The tests check that the MIDlet shows its canvas
 * full screen and shows it again after a pause. They also check that digit keys 1 to 9 each start
 * a fresh player and close the previous one, while 0, star and pound leave the playing sample
 * alone. Both tests share the static host and display and read private fields by reflection,
 * waiting on the event thread before each assertion.
 */
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;
import javax.sound.midi.Sequence;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

//Main, started by MicroEmulator the way a phone starts it; the sound goes to the speaker stand-in
public class MainTest {
    private static MIDletAccess host;
    private static DisplayAccess display;

    @BeforeClass
    public static void start() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", "Main"});
        host = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
        display = host.getDisplayAccess();
        // Polls up to 500 times at 10 ms, about five seconds, for the MIDlet to set a screen; if
        // none appears, the canvas checks in the tests fail.
        for (int i = 0; i < 500 && display.getCurrent() == null; i++) Thread.sleep(10);
    }

    @Test
    public void startShowsTheCanvasFullScreenAgainAfterAPause() throws Exception {
        Object canvas = display.getCurrent();
        assertTrue(canvas instanceof MyCanvas);
        assertTrue(display.isFullScreenMode());
        assertNotNull(field(canvas, "imageSampler"));

        host.pauseApp();
        // Another screen takes over while paused, so the assertion below passes only if startApp
        // sets the canvas current again.
        display.setCurrent(new Form("Call"));
        host.startApp();
        handled();
        assertSame(canvas, display.getCurrent());
    }

    @Test
    public void digitKeyPlaysItsOwnSampleAfterClosingTheOneBefore() throws Exception {
        Object canvas = display.getCurrent();
        Player before = null;
        for (int n = 1; n <= 9; n++) {
            // Digit key codes are consecutive, so for n = 3 this sends KEY_NUM0 + 3, the code for
            // the digit 3.
            display.keyPressed(Canvas.KEY_NUM0 + n);
            handled();
            Player player = (Player) field(canvas, "player");
            assertEquals(Player.STARTED, player.getState());
            //N.mid holds one note of N quarters
            assertEquals(96 * n, ((Sequence) field(player, "sequence")).getTickLength());
            if (before != null) assertEquals(Player.CLOSED, before.getState());
            before = player;
        }
        // Keys without a sample must keep the last player unchanged and still playing.
        for (int key : new int[] {Canvas.KEY_NUM0, Canvas.KEY_STAR, Canvas.KEY_POUND}) {
            display.keyPressed(key);
            handled();
            assertSame(before, field(canvas, "player"));
            assertEquals(Player.STARTED, before.getState());
        }
    }

    //Ждём, пока телефон обработает всё, что уже стоит в очереди событий
    private static void handled() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The latch counts down only once the event thread reaches this task, and the timeout
        // fails the test instead of hanging it.
        display.getDisplay().callSerially(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, so the
        // player's sequence field must be declared on its concrete class.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
