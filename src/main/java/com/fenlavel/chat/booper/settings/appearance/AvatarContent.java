/*
 * Calls ConversationPreviewItem again with the captured modifier, both flags, the avatar type and
 * the changed and flags values stored at construction.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.avatars.AvatarType;

import kotlin.Unit;

public final class AvatarContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final AvatarType avatarType;
    public final int changed;
    public final int flags;

    public AvatarContent(final Modifier modifier, final boolean isEnabled, final boolean isSelected, final AvatarType avatarType, final int changed, final int flags) {
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.avatarType = avatarType;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).getClass();
        // Bit 0 of changed is set before ag.m_2.Z, the same way AdvancedMessageBubbleColorsWrapper
        // does it.
        NewAppearanceSettingsScreenKt.ConversationPreviewItem(this.modifier, this.isEnabled, this.isSelected, this.avatarType, composer, ag.m_2.Z(this.changed | 0x1), this.flags);
        return Unit.INSTANCE;
    }
}
