/*
 * AvatarEditState subclass that runs a RoomBridgeInfo request against the client's apiClient and
 * completes a TaskSource. Success is left to the request itself. Status failures become an
 * exception through KeyCodeConverter, while remote and runtime failures are set on the task
 * directly. setResult registers the task source in the tracker's taskSources and adds a t0_2
 * complete listener to its task.
 */
package app.taskrunner;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_common.cb_2;

import androidx.compose.foundation.gestures.t0_2;
import app.maps.base.BridgeLookup;
import errors.KeyCodeConverter;
import tasks.TaskSource;

public final class UnregisterCall extends AvatarEditState {
    public final cb_2 featureRequest;
    public final RoomBridgeInfo request;
    public final TaskSource taskCompletionSource;

    public UnregisterCall(int i, RoomBridgeInfo request, TaskSource taskSource, cb_2 featureRequest) {
        super(i);
        this.taskCompletionSource = taskSource;
        this.request = request;
        this.featureRequest = featureRequest;
        // Code 2 combined with auto-resolve is rejected at construction. For example, new
        // UnregisterCall(2, request, ...) with autoResolveMissingFeatures true throws
        // IllegalArgumentException, while code 2 without auto-resolve, or any other code, is
        // accepted.
        if (i == 2 && request.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onStatus(Status status) {
        // Calling getClass throws NullPointerException if featureRequest is null, and it does so
        // before the task is touched.
        this.featureRequest.getClass();
        this.taskCompletionSource.setException(KeyCodeConverter.toApiException(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.taskCompletionSource.setException(exc);
    }

    @Override
    public final void setResult(ComposerEmoji tracker, boolean z) {
        tracker.taskSources.put(this.taskCompletionSource, Boolean.valueOf(z));
        this.taskCompletionSource.task.addCompleteListener(new t0_2(tracker, this.taskCompletionSource));
    }

    @Override
    public final BridgeLookup[] getFeatures(CustomEmojiSuggestionProvider client) {
        return this.request.features;
    }

    @Override
    public final boolean hasFeatures(CustomEmojiSuggestionProvider client) {
        return this.request.autoResolveMissingFeatures;
    }

    @Override
    public final void execute(CustomEmojiSuggestionProvider client) throws DeadObjectException {
        try {
            // DeadObjectException must be caught before RemoteException, its superclass, so that
            // it is rethrown unchanged rather than absorbed as a status.
            this.request.invoke(client.apiClient, this.taskCompletionSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            // Other remote errors become a code-19 status through ApiCall.toStatus, then an
            // exception on the task.
            onStatus(ApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            // Runtime failures skip the status conversion and go straight onto the task.
            this.taskCompletionSource.setException(e3);
        }
    }
}
