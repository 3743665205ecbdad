/*
 * Base for queued calls run against a connected client. Subclasses do the work in execute, report
 * failures through onStatus or onException, and register for result tracking in setResult.
 */
package app.taskrunner;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    public final int statusCode;

    public ApiCall(int i) {
        this.statusCode = i;
    }

    public abstract void execute(CustomEmojiSuggestionProvider client) throws DeadObjectException;

    public abstract void onException(Exception exc);

    public abstract void onStatus(Status status);

    /**
     * The boolean is stored by the subclasses shown next to their result object in the tracker's
     * map.
     */
    public abstract void setResult(ComposerEmoji tracker, boolean z);

    /**
     * Builds a status with code 19 whose message is the exception's simple class name, ": " and
     * its localized message. A null message is printed as "null". The builder's capacity is both
     * lengths plus 2 for the separator.
     */
    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        StringBuilder sb = new StringBuilder(String.valueOf(simpleName).length() + 2 + String.valueOf(localizedMessage).length());
        sb.append(simpleName);
        sb.append(": ");
        sb.append(localizedMessage);
        return new Status(19, sb.toString(), null, null);
    }
}
