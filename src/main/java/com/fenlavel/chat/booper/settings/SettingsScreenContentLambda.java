/*
 * Re-invokes one of two composables with stored arguments. Variant 0, set by the first
 * constructor, calls PreferenceSwitchRow with a modifier, a label, an enabled flag and a
 * one-argument callback. Variant 1 calls StyledPrefItem with a sender scope, an enabled flag, an
 * avatar type and a two-argument content lambda. primary, secondary and content are loosely typed
 * and cast back per variant in invoke, so they must match the constructor that set variant.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.ui.Modifier;

import com.fenlavel.avatars.AvatarType;
import com.fenlavel.datastore.PreferenceScope;

public final class SettingsScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object primary;
    public final boolean enabled;
    public final Object secondary;
    public final kotlin.Function content;
    public final int changed;
    public final int defaults;

    public SettingsScreenContentLambda(Modifier modifier, String str, boolean z, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.variant = 0;
        // The modifier goes to primary and the label to secondary; the cases in invoke read them
        // back from those same fields.
        this.primary = modifier;
        this.enabled = z;
        this.secondary = str;
        this.content = function1;
        this.changed = i;
        this.defaults = i2;
    }

    public SettingsScreenContentLambda(PreferenceScope.SenderScope senderScope, boolean z, AvatarType avatarType, kotlin.jvm.functions.Function2 function2, int i, int i2) {
        this.variant = 1;
        this.primary = senderScope;
        this.enabled = z;
        this.secondary = avatarType;
        this.content = function2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.primary;
                String str = (String) this.secondary;
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) this.content;
                ((Integer) obj2).intValue();
                // changed | 1 sets bit 0 before updateChangedFlags is applied; for example,
                // changed 6 becomes 7. defaults is passed through untouched.
                PreferencesSettingDetailScreenKt.PreferenceSwitchRow(modifier, str, this.enabled, function1, (androidx.compose.runtime.Composer) obj, app.media.util.StringResources.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                // Variant 1 applies the same flags handling, and content is cast to a two-argument
                // function here rather than to Function1.
                com.fenlavel.chat.booper.settings.appearance.AppearanceScreensKt.StyledPrefItem((PreferenceScope.SenderScope) this.primary, this.enabled, (AvatarType) this.secondary, (kotlin.jvm.functions.Function2) this.content, (androidx.compose.runtime.Composer) obj, app.media.util.StringResources.updateChangedFlags(this.changed | 1), this.defaults);
                return kotlin.Unit.INSTANCE;
        }
    }
}
