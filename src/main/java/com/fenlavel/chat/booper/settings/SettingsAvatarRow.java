/*
 * When invoked as a composable body, passes its seven stored values unchanged to
 * TopLevelSettingsScreenKt.SettingsProfileCard. It adds the composer and a changed-flags value
 * derived from the constant 7.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.ui.Modifier;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.billing.SubscriptionInfo;

public final class SettingsAvatarRow implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final AvatarType avatarType;
    public final SubscriptionInfo plan;
    public final String subtitle;
    public final kotlin.jvm.functions.Function0 onAvatarClick;
    public final kotlin.jvm.functions.Function0 onClick;

    public SettingsAvatarRow(Modifier modifier, String title, AvatarType avatarType, SubscriptionInfo plan, String subtitle, kotlin.jvm.functions.Function0 onAvatarClick, kotlin.jvm.functions.Function0 onClick, int i) {
        this.modifier = modifier;
        this.title = title;
        this.avatarType = avatarType;
        this.plan = plan;
        this.subtitle = subtitle;
        this.onAvatarClick = onAvatarClick;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).getClass();
        // The flags come from the fixed 7, not from the incoming changed value, so the card gets
        // the same flags on every call.
        int changedFlags = app.media.util.StringResources.updateChangedFlags(7);
        TopLevelSettingsScreenKt.SettingsProfileCard(this.modifier, title, avatarType, plan, subtitle, onAvatarClick, onClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
