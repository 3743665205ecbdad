/*
 * Wraps one call to RoomInfoComposables.MessageExpiryRow. The constructor stores the nullable
 * expirySeconds, two booleans, the option list, the MessageExpiryType, the two-argument onSelect
 * callback and a flag int, and invoke passes them along with the caller's Composer.
 */
package com.fenlavel.conversation.ui.components.details;

import app.media.util.StringResources;
import androidx.compose.runtime.Composer;
import com.fenlavel.database.persistent.messages.MessageExpiryType;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.collections.immutable.ImmutableList;

public final class MessageExpiryOptionContent implements Function2 {
    /**
     * A boxed Long, so a null value is carried through to MessageExpiryRow as is.
     */
    public final Long expirySeconds;
    public final boolean isEnabled;
    public final ImmutableList expiryOption;
    public final MessageExpiryType expiryType;
    public final boolean isSelected;
    public final Function2 onSelect;
    public final int changedFlags;

    public MessageExpiryOptionContent(Long expirySeconds, boolean isEnabled, ImmutableList expiryOption, MessageExpiryType expiryType, boolean isSelected, Function2 onSelect, int i) {
        this.expirySeconds = expirySeconds;
        this.isEnabled = isEnabled;
        this.expiryOption = expiryOption;
        this.expiryType = expiryType;
        this.isSelected = isSelected;
        this.onSelect = onSelect;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced into changedFlags, so a stored 10 reaches
        // StringResources.updateChangedFlags as 11. The int argument of invoke only has to be a
        // Number.
        RoomInfoComposables.MessageExpiryRow(this.expirySeconds, this.isEnabled, this.expiryOption, this.expiryType, this.isSelected, this.onSelect, composer, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
