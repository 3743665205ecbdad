/*
 * Returns the Boolean in a MutableState, first refreshing it from the stored preview's
 * isArchived() unless enabled is true.
 */
package com.fenlavel.inbox4.ui.components;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import app.inbox.InboxPreview;

public final class ExpandedStateUpdater implements Function0 {
    public final boolean enabled;
    public final InboxPreview settings;
    public final MutableState state;

    public ExpandedStateUpdater(boolean enabled, InboxPreview settings, MutableState state) {
        this.enabled = enabled;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // With enabled true the call is read-only, so a state of true with isArchived() false
        // still returns true. With enabled false, the result always equals isArchived(), because
        // that value is written just before the read.
        if (enabled) {
            return Boolean.valueOf(((Boolean) this.state.getValue()).booleanValue());
        }
        this.state.setValue(this.settings.isArchived());
        // A null or non-Boolean value in the state throws here.
        return Boolean.valueOf(((Boolean) this.state.getValue()).booleanValue());
    }
}
