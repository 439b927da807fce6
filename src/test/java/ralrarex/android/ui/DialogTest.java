/*
 * Checks that Dialog shows its title and message through the text table and maps each answer to a
 * result code. open runs show on a worker thread, as Unity does, and idles the main looper until
 * Robolectric records the dialog. answer then acts on that dialog, idles again and joins the
 * worker, so answer must follow open in each test.
 */
package ralrarex.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import ralrarex.android.util.Language;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    /**
     * Written by the worker; stays -1 if show never returns.
     */
    private final int[] result_ = {-1};
    private Thread unity_;

    @Before
    public void setUp(){
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        Language.setTextTable(new String[][]{
                {"確認", "Confirm"}, {"上書きしますか?<br>元に戻せません", "Overwrite?<br>It can't be undone"}});
    }

    @Test
    public void yesNoDialogShowsTheTranslationAndAnswersNo() throws Exception {
        Dialog dialog = new Dialog(Dialog.DIALOG_YESNO, "確認");
        // The expected message keeps only the translated part before the tab, with <br> turned
        // into a newline.
        dialog.setText("上書きしますか?<br>元に戻せません\thttps://example.com/help");
        AlertDialog alert = open(dialog);
        assertEquals("Confirm", shadowOf(alert).getTitle().toString());
        assertEquals("Overwrite?\nIt can't be undone", shadowOf(alert).getMessage().toString());
        answer(() -> alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertEquals(Dialog.BUTTON_NO, result_[0]);
    }

    @Test
    public void cancelledYesNoCancelDialogAnswersCancel() throws Exception {
        AlertDialog alert = open(new Dialog(Dialog.DIALOG_YESNOCANCEL, "確認"));
        // Cancelling rather than pressing a button must still give BUTTON_CANCEL.
        answer(alert::cancel);
        assertEquals(Dialog.BUTTON_CANCEL, result_[0]);
    }

    /** Calls show() from a worker thread, as Unity's thread does, and waits for the dialog. */
    private AlertDialog open(final Dialog dialog) throws InterruptedException {
        unity_ = new Thread(() -> result_[0] = dialog.show());
        unity_.start();
        AlertDialog alert;
        while((alert = ShadowAlertDialog.getLatestAlertDialog()) == null){
            ShadowLooper.idleMainLooper();
            Thread.sleep(1);
        }
        return alert;
    }

    private void answer(Runnable action) throws InterruptedException {
        action.run();
        ShadowLooper.idleMainLooper();
        // Bounded wait: a hung show leaves -1 and fails the assertion instead of hanging the run.
        unity_.join(10000);
    }
}
