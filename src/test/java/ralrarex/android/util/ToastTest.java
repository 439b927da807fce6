/*
 * Toast.show is called off the main thread. The helper joins that thread and then idles the main
 * looper, so any work it posted has run before the assertion, and a second call must replace the
 * latest text.
 */
package ralrarex.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastTest {

    @Test
    public void showsTheTextFromAnotherThread() throws Exception {
        show("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        show("Loaded");
        assertEquals("Loaded", ShadowToast.getTextOfLatestToast());
    }

    private static void show(final String text) throws InterruptedException {
        Thread unity = new Thread(() -> Toast.show(text));
        unity.start();
        unity.join();
        ShadowLooper.idleMainLooper();
    }
}
