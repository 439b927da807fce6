/*
 * A worker thread stands in for Unity: it shows a toast, logs, then blocks in Dialog.show. The
 * test thread meanwhile drives Robolectric's main looper until the dialog appears, prints what it
 * shows, presses the positive button and joins the worker to read the answer.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ralrarex.android.ui.Dialog;
import ralrarex.android.util.Language;
import ralrarex.android.util.Log;
import ralrarex.android.util.Toast;

/**
 * Does Unity's part: sets the current activity, loads a text table and calls the plug-in from its
 * own thread, while the main thread answers the dialog. Run it with
 * mvn -B -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Language.setTextTable(new String[][]{
                {"セーブ", "Save"}, {"上書きしますか?<br>元に戻せません", "Overwrite this save?<br>It can't be undone."}});

        // One-element array so the lambda can store show's result; -1 means no answer yet.
        final int[] button = {-1};
        Thread unity = new Thread(() -> {
            Toast.show("Game saved");
            Log.info("asking before overwriting the save");
            Dialog dialog = new Dialog(Dialog.DIALOG_YESNO, "セーブ");
            dialog.setText("上書きしますか?<br>元に戻せません");
            button[0] = dialog.show();
        });
        unity.start();

        AlertDialog alert;
        // Work posted from the worker runs only when the main looper is idled, so keep idling
        // until the dialog is recorded; the sleep gives the worker time to reach show.
        while((alert = ShadowAlertDialog.getLatestAlertDialog()) == null){
            ShadowLooper.idleMainLooper();
            Thread.sleep(1);
        }
        System.out.println("toast:   " + ShadowToast.getTextOfLatestToast());
        System.out.println("title:   " + shadowOf(alert).getTitle());
        System.out.println("message: " + shadowOf(alert).getMessage());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted to the main looper before joining.
        ShadowLooper.idleMainLooper();
        // join makes the worker's write to button visible here.
        unity.join();
        System.out.println("button:  " + (button[0] == Dialog.BUTTON_YES ? "YES" : "NO") + " (" + button[0] + ")");
    }
}
