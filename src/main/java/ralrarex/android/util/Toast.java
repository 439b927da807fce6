/*
 * Shows a short toast by posting it to the current IApplication's handler, so the toast is built
 * on that handler's thread, not the caller's.
 */
package ralrarex.android.util;

import ralrarex.android.ui.IApplication;

public class Toast {
    public static void show(final String text){
        IApplication.getCurrentApp().getHandler().post(
            new Runnable() {
                @Override
                public void run() {
                    android.widget.Toast.makeText(
                            IApplication.getCurrentApp(),
                            text,
                            android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        );
    }
}
