/*
 * Listener call with code 4. It finds a registration in the client's listenerRegistrations by key,
 * and when run it removes that entry, invokes its unregister call and clears the holder key. An
 * unknown key completes the task with false instead.
 */
package app.taskrunner;

import app.maps.base.BridgeLookup;
import tasks.TaskSource;

public final class RemoveCall extends ListenerCall {
    public final AttachmentEntity.Companion key;

    public RemoveCall(AttachmentEntity.Companion hashKey, TaskSource taskSource) {
        super(4, taskSource);
        this.key = hashKey;
    }

    @Override
    public final void setResult(ComposerEmoji tracker, boolean z) {
    }

    @Override
    public final BridgeLookup[] getFeatures(CustomEmojiSuggestionProvider client) {
        ReceiptWithSender receiptWithSender = (ReceiptWithSender) client.listenerRegistrations.get(this.key);
        // An unknown key reports null features, and hasFeatures likewise reports false for it.
        if (receiptWithSender == null) {
            return null;
        }
        return receiptWithSender.state.features;
    }

    @Override
    public final boolean hasFeatures(CustomEmojiSuggestionProvider client) {
        ReceiptWithSender receiptWithSender = (ReceiptWithSender) client.listenerRegistrations.get(this.key);
        return receiptWithSender != null && receiptWithSender.state.autoResolveMissingFeatures;
    }

    @Override
    public final void runListenerCall(CustomEmojiSuggestionProvider client) {
        // remove both fetches and deletes the entry. Running twice with one key therefore
        // unregisters once, and the second run sets FALSE.
        ReceiptWithSender receiptWithSender = (ReceiptWithSender) client.listenerRegistrations.remove(this.key);
        if (receiptWithSender != null) {
            receiptWithSender.unregisterMethod.delegate.unregisterCall.accept(client.apiClient, this.taskSource);
            // Clearing the key means a later RegisterCall on this same state records nothing until
            // a new key is set.
            receiptWithSender.state.holder.key = null;
        } else {
            this.taskSource.setResult(Boolean.FALSE);
        }
    }
}
