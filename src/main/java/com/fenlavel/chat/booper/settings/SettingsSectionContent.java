/*
 * Does no skip check of its own and always passes fixed flags: 7 for the preview and 1 for the
 * divider.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.compose.listitems.InboxItemsKtKt;

import app.media.util.StringResources;

import kotlin.Unit;

/**
 * Variant 0 draws AppearancePreview and any other value draws InboxItemDivider, both with the stored
 * modifier.
 */
public final class SettingsSectionContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Modifier modifier;

    /**
     * The second int is ignored; only the third picks the variant.
     */
    public SettingsSectionContent(Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0: {
                int flags = StringResources.updateChangedFlags(7);
                AppearanceSettingsScreenKt.AppearancePreview(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = StringResources.updateChangedFlags(1);
                InboxItemsKtKt.InboxItemDivider(this.modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
