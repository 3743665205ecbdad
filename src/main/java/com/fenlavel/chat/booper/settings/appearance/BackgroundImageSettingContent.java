/*
 * Serves three pieces of the conversation background image setting from one class, chosen by kind.
 * Kind 0 shows the pref_conversation_background_image_title string through PrefTitle with enabled,
 * kind 1 hands CheckIcon to v9_2.b only when enabled, and every other kind shows NotificationIcon
 * for enabled. Kinds 0 and 1 first ask the composer's s method whether to run and call H when it
 * says no; the default branch has no such check.
 */
package com.fenlavel.chat.booper.settings.appearance;

import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.v9_2;

import app.ui.badge.NotificationIconsKt;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import icons.CheckIcon;
import app.media.util.StringResources;

public final class BackgroundImageSettingContent implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final boolean enabled;

    /**
     * The int is not stored and kind is fixed at 2, so objects from this constructor always take
     * the default branch.
     */
    public BackgroundImageSettingContent(boolean enabled, int i) {
        this.kind = 2;
        this.enabled = enabled;
    }

    /**
     * The unused byte only gives this constructor a signature distinct from the two-argument one.
     */
    public BackgroundImageSettingContent(boolean enabled, int kind, byte b) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer titleComposer = (androidx.compose.runtime.Composer) composer;
                int titleFlags = (Integer) flags;

                // s takes the lowest flag bit first and the low-bits test second, the reverse of
                // shouldExecute elsewhere; for flags 2 it gets 0 and false.
                if (titleComposer.s(titleFlags & 1, (titleFlags & 3) != 2)) {
                    String title =
                            StringResources.stringResource(
                                    titleComposer,
                                    com.fenlavel.android.R.string.pref_conversation_background_image_title
                            );

                    BeeperPrefComposableKt.PrefTitle(
                            title,
                            this.enabled,
                            titleComposer,
                            0
                    );
                    return kotlin.Unit.INSTANCE;
                }

                titleComposer.H();
                return kotlin.Unit.INSTANCE;

            case 1:
                androidx.compose.runtime.Composer iconComposer = (androidx.compose.runtime.Composer) composer;
                int iconFlags = (Integer) flags;

                if (iconComposer.s(iconFlags & 1, (iconFlags & 3) != 2)) {
                    // Both branches are bracketed by P and J with different numbers; the disabled
                    // branch emits nothing between them.
                    if (this.enabled) {
                        iconComposer.P(-1750211263);

                        v9_2.b(
                                CheckIcon.get(),
                                null,
                                null,
                                ((o2_2) iconComposer.Q(p2_2.a)).a,
                                iconComposer,
                                48,
                                4
                        );

                        iconComposer.J();
                        return kotlin.Unit.INSTANCE;
                    }

                    iconComposer.P(-1749955637);
                    iconComposer.J();
                    return kotlin.Unit.INSTANCE;
                }

                iconComposer.H();
                return kotlin.Unit.INSTANCE;

            default:
                androidx.compose.runtime.Composer badgeComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) flags).intValue();

                // The caller's flags are unboxed and dropped; NotificationIcon gets its mask from
                // updateChangedFlags(1) instead.
                NotificationIconsKt.NotificationIcon(
                        this.enabled,
                        badgeComposer,
                        StringResources.updateChangedFlags(1)
                );
                return kotlin.Unit.INSTANCE;
        }
    }
}
