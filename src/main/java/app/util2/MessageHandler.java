package app.util2;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler subclass that only forwards both constructors, so each instance needs an explicit
 * Looper.
 */
public class MessageHandler extends Handler{
    public MessageHandler(Looper looper) {
        super(looper);
    }

    public MessageHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
