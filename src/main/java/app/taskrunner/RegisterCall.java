/*
 * Listener call with code 3. It registers a listener through the registration's register method
 * and then records the registration in the client's listenerRegistrations under its holder key, so
 * that a later RemoveCall can find it. The feature methods report the registration state's own
 * features and auto-resolve flag.
 */
package app.taskrunner;

import app.maps.base.BridgeLookup;
import tasks.TaskSource;

public final class RegisterCall extends ListenerCall {
    public final ReceiptWithSender registration;

    public RegisterCall(ReceiptWithSender receiptWithSender, TaskSource taskSource) {
        super(3, taskSource);
        this.registration = receiptWithSender;
    }

    /**
     * Registration calls are not tracked, so this does nothing.
     */
    @Override
    public final void setResult(ComposerEmoji tracker, boolean z) {
    }

    @Override
    public final BridgeLookup[] getFeatures(CustomEmojiSuggestionProvider client) {
        return this.registration.state.features;
    }

    @Override
    public final boolean hasFeatures(CustomEmojiSuggestionProvider client) {
        return this.registration.state.autoResolveMissingFeatures;
    }

    @Override
    public final void runListenerCall(CustomEmojiSuggestionProvider client) {
        ReceiptWithSender receiptWithSender = this.registration;
        RoomState unregisterInfo = receiptWithSender.state;
        com.google.android.gms.common.api.a_2.f_2 apiClient = client.apiClient;
        TaskSource taskSource = this.taskSource;
        // Runs before the put, so if accept throws, nothing is recorded.
        unregisterInfo.registerMethod.registerCall.accept(apiClient, taskSource);
        AttachmentEntity.Companion hashKey = receiptWithSender.state.holder.key;
        // With a null key nothing is recorded, and no RemoveCall can later find or unregister this
        // registration.
        if (hashKey != null) {
            client.listenerRegistrations.put(hashKey, receiptWithSender);
        }
    }
}
