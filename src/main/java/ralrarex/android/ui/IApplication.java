/*
 * Until Android calls onCreate, getCurrentApp returns null and getHandler returns null; onCreate
 * builds the handler first and only then publishes the instance.
 */
package ralrarex.android.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application that Android creates from the manifest. It keeps itself as the current
 * application and a handler that runs posted work on the main thread.
 */
public class IApplication extends Application {
    private static IApplication currentApp_;
    private Handler handler_;

    @Override
    public void onCreate(){
        super.onCreate();
        // Bound to the main looper, whichever thread posts to it.
        handler_ = new Handler(Looper.getMainLooper());
        currentApp_ = this;
    }

    public static IApplication getCurrentApp(){
        return currentApp_;
    }

    public Handler getHandler(){
        return handler_;
    }
}
