/*
 * ApiCall that runs work through a pending result of type a_2. execute passes it the client's
 * apiClient through i. Every failure path, whether a remote error, a runtime exception or a status
 * handed in, ends in a call to j with a Status. setResult records the pending result and its flag
 * in the tracker's pendingResults and attaches a PendingResultListener.
 */
package app.taskrunner;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import unnamed.HashCombiner;

public final class ResultApiCall extends ApiCall {
    public final com.google.android.gms.common.api.internal.a_2 pendingResult;

    public ResultApiCall(int i, com.google.android.gms.common.api.internal.a_2 pendingResult) {
        super(i);
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onStatus(Status status) {
        // j may throw IllegalStateException. It is logged under the tag ApiCallRunner and not
        // rethrown, so reporting a failure never fails onStatus itself.
        try {
            this.pendingResult.j(status);
        } catch (IllegalStateException e) {
            io.sentry.android.core.q0_2.g("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void onException(Exception exc) {
        // The status gets code 10, and its message is built by HashCombiner.concat from the simple
        // class name, ": " and the localized message.
        String simpleName = exc.getClass().getSimpleName();
        String localizedMessage = exc.getLocalizedMessage();
        // Capacity is the message length plus the name length plus 2 for the separator.
        StringBuilder sb = new StringBuilder(String.valueOf(localizedMessage).length() + simpleName.length() + 2);
        String message = HashCombiner.concat(sb, simpleName, ": ", localizedMessage);
        Status status = new Status(10, message, null, null);
        try {
            this.pendingResult.j(status);
        } catch (IllegalStateException e) {
            io.sentry.android.core.q0_2.g("ApiCallRunner", "Exception reporting failure", e);
        }
    }

    @Override
    public final void setResult(ComposerEmoji tracker, boolean z) {
        tracker.pendingResults.put(this.pendingResult, Boolean.valueOf(z));
        this.pendingResult.a(new PendingResultListener(tracker, this.pendingResult));
    }

    @Override
    public final void execute(CustomEmojiSuggestionProvider client) throws DeadObjectException {
        try {
            com.google.android.gms.common.api.internal.a_2 pendingResult = this.pendingResult;
            com.google.android.gms.common.api.a_2.f_2 apiClient = client.apiClient;
            try {
                pendingResult.i(apiClient);
            } catch (DeadObjectException e2) {
                pendingResult.j(new Status(8, e2.getLocalizedMessage(), null, null));
                throw e2;
            } catch (RemoteException e3) {
                pendingResult.j(new Status(8, e3.getLocalizedMessage(), null, null));
            }
        } catch (RuntimeException e4) {
            onException(e4);
        }
    }
}
