/*
 * Binder handed to clients that bind to the messaging service. It accepts intent requests only
 * from the same process UID. It runs each intent on the owner's executor and completes the request
 * when the resulting task finishes.
 */
package app.tasks;

import android.content.Intent;
import android.os.Binder;
import android.os.Process;
import android.util.Log;

import tasking.ResultSource;

public final class IntentBinder extends Binder {
    public final SenderIdRoomIdPair$Connection service;

    public IntentBinder(SenderIdRoomIdPair$Connection jobService) {
        this.service = jobService;
    }

    public final void deliverIntent(ServiceBinding.Request request) {
        // A caller from any other UID gets a SecurityException before any work is queued.
        if (Binder.getCallingUid() != Process.myUid()) {
            throw new SecurityException("Binding only allowed within app");
        }
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "service received new intent via bind strategy");
        }
        Intent intent = request.intent;
        SenderIdRoomIdPair senderIdRoomIdPair = this.service.owner;
        int mode = SenderIdRoomIdPair.MODE;
        ResultSource resultSource = new ResultSource<>();
        senderIdRoomIdPair.executor.execute(new AttachmentEntity(senderIdRoomIdPair, intent, resultSource));
        // When the ResultSource task finishes, a WrappedCallback of kind 0 is notified with the
        // original request.
        resultSource.task.addListener(new androidx.credentials.i_2(), new WrappedCallback(request, 0));
    }
}
