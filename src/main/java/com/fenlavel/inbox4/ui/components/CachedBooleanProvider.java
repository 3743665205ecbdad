/*
 * Supplies a Boolean backed by a shared MutableState. When cached is false, each call first stores
 * the preview's isUnreadOrMarked result in the state; in both cases the answer is read back from
 * the state.
 */
package com.fenlavel.inbox4.ui.components;

public final class CachedBooleanProvider implements kotlin.jvm.functions.Function0 {
    public final boolean cached;
    public final app.inbox.InboxPreview preview;
    public final androidx.compose.runtime.MutableState state;

    public CachedBooleanProvider(boolean z, app.inbox.InboxPreview inboxPreview, androidx.compose.runtime.MutableState state) {
        this.cached = z;
        this.preview = inboxPreview;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        boolean zBooleanValue;
        boolean z = this.cached;
        androidx.compose.runtime.MutableState state = this.state;
        // With cached true the preview is never consulted, so the state keeps whatever value it
        // already holds, and that value must be a non-null Boolean for the cast and unboxing to
        // succeed.
        if (!z) {
            state.setValue(this.preview.isUnreadOrMarked());
            zBooleanValue = ((Boolean) state.getValue()).booleanValue();
        } else {
            zBooleanValue = ((Boolean) state.getValue()).booleanValue();
        }
        return Boolean.valueOf(zBooleanValue);
    }
}
