/*
 * Shows a native Android alert on the Unity player's current activity and makes the caller wait
 * for the user's answer. The constructor fixes the type and title, and setText supplies the
 * message before show is called. showModeless posts the dialog build to the UI thread. Its button
 * and cancel listeners record a BUTTON_* code in result_ and then clear open_. show spins on open_
 * and returns the recorded code. The two volatile fields are the only state shared between the
 * waiting thread and the UI thread.
 */
package ralrarex.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.unity3d.player.UnityPlayer;

import ralrarex.android.util.Language;
import ralrarex.android.util.StringUtil;

import system.KairoText;

public class Dialog {
    private static final boolean DIALOG_SIMPLE = true;
    /**
     * The UI-thread listeners write this field and show() reads it on the calling thread. -1 means
     * no answer yet.
     */
    private volatile int result_;
    private String title_;
    private String msg_;
    private int type_;
    /**
     * True while an answer is pending. Every listener writes result_ before clearing this volatile
     * flag, so a caller that sees false also sees the new result_.
     */
    private volatile boolean open_;
    private String url_;

    private static final int BUTTON_BLANK = 0;
    /**
     * Each button code is a distinct bit (1, 2, 4, 8), though a result holds only one of them.
     */
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final int BUTTON_YES = 4;
    public static final int BUTTON_NO = 8;

    /**
     * The type picks the buttons: INFO, WARNING and ERROR get a single OK button, YESNO gets two
     * buttons and YESNOCANCEL gets three.
     */
    public static final int DIALOG_INFO = 0;
    public static final int DIALOG_WARNING = 1;
    public static final int DIALOG_ERROR = 2;
    public static final int DIALOG_YESNO = 3;
    public static final int DIALOG_YESNOCANCEL = 4;

    // Constructor
    public Dialog(int type, String title){
        type_ = type;
        title_ = KairoText.LT(title);
        msg_ = "";
        result_ = -1;
    }

    // Opens the dialog on the UI thread without waiting for it
    private Dialog showModeless(){
        final Activity currentActivity = UnityPlayer.currentActivity;
        // Both fields are reset before the runnable is posted, so a reused Dialog cannot return
        // its previous answer. show() also cannot leave its loop before the UI thread has even
        // built the dialog.
        result_ = -1;
        open_ = true;

        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = UnityPlayer.currentActivity;
                ContextThemeWrapper wrapper;
                // Uses the Material dialog theme from API 21 (Lollipop) on, and Holo on older
                // systems.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    wrapper = new ContextThemeWrapper(activity, android.R.style.Theme_Material_Dialog);
                } else {
                    wrapper = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Dialog);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(wrapper);
                builder.setTitle(title_).setMessage(msg_);
                String[] s = null;
                if(type_ == Dialog.DIALOG_INFO
                        || type_ == Dialog.DIALOG_WARNING
                        || type_ == Dialog.DIALOG_ERROR){
                    s = new String[1];
                    s[0] = "OK";
                }else if(type_ == Dialog.DIALOG_YESNO){
                    s = new String[2];
                    s[0] = "YES";
                    s[1] = "NO";
                }else if(type_ == Dialog.DIALOG_YESNOCANCEL){
                    s = new String[3];
                    s[0] = "YES";
                    s[1] = "NO";
                    s[2] = "CANCEL";
                }
                // The first label is always the positive button. It reports OK for the one-button
                // types and YES for the others.
                if(0 < s.length){
                    builder.setPositiveButton(s[0],
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result_ = (type_ == Dialog.DIALOG_INFO
                                            || type_ == Dialog.DIALOG_WARNING
                                            || type_ == Dialog.DIALOG_ERROR) ?
                                            BUTTON_OK : BUTTON_YES;
                                    open_ = false;
                                }
                            });
                }
                if(1 < s.length){
                    builder.setNegativeButton(s[1],
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result_ = BUTTON_NO;
                                    open_ = false;
                                }
                            });
                }
                // The neutral button only exists for YESNOCANCEL and reports CANCEL.
                if(2 < s.length){
                    builder.setNeutralButton(s[2],
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result_ = BUTTON_CANCEL;
                                    open_ = false;
                                }
                            });
                }
                // A cancel without a button, such as the back key, maps to the type's least
                // committal answer: OK, NO or CANCEL. open_ is still cleared so show() returns.
                builder.setOnCancelListener(
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if(type_ == Dialog.DIALOG_INFO
                                        || type_ == Dialog.DIALOG_WARNING
                                        || type_ == Dialog.DIALOG_ERROR){
                                    result_ = BUTTON_OK;
                                }else if(type_ == Dialog.DIALOG_YESNO){
                                    result_ = BUTTON_NO;
                                }else if(type_ == Dialog.DIALOG_YESNOCANCEL){
                                    result_ = BUTTON_CANCEL;
                                }
                                open_ = false;
                            }
                        }
                );
                // builder.show() returns at once; the answer arrives later through the listeners.
                builder.show();
            }
        });

        // Returns before the user answers, so result_ is still -1 here.
        return this;
    }

    public void setBackground(int color) {
    }

    public void setSoftLabel(int type, String text) {
    }

    /**
     * The text may be "message\turl". Only the part before the first tab is translated and shown,
     * and after translation each <br> becomes a newline. For example, "Done<br>Bye\tpage" with no
     * matching table entry gives the message "Done\nBye" and sets url_ to "page".
     */
    public void setText(String text){
        String[] splits = StringUtil.split(text, "\t");
        msg_ = Language.translateText(splits[0]);
        msg_ = StringUtil.replace(msg_, "<br>", "\n");
        url_ = null;
        if(1 < splits.length){
            url_ = splits[1];
        }
    }

    /**
     * Must be called off the UI thread. The clicks that clear open_ are delivered on the UI
     * thread, which this loop would block.
     */
    public int show(){
        showModeless();
        while(open_){
            // An interrupt is ignored and the wait goes on until the user answers.
            try{ Thread.sleep(1); }catch(InterruptedException ex){}
            Thread.yield();
        }
        return result_;
    }
}
