/*
 * Forwards to one of two settings composables chosen by kind, passing the captured object along
 * with changedFlags | 1 run through ag.m_2.Z.
 */
package com.fenlavel.chat.booper.inbox.view;

import androidx.compose.runtime.Composer;
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination;
import kotlin.Unit;

public final class SettingsScreenLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * Holds a Function0 for kind 0 and a NewAppearanceDestination for any other kind; the cast in
     * invoke throws ClassCastException if kind and object do not match.
     */
    public final Object $onImport;
    public final int changedFlags;
    public final int kind;

    /**
     * Mind the order: the first int is changedFlags and the second is kind.
     */
    public SettingsScreenLambda2(int i, int i2, Object obj) {
        this.kind = i2;
        this.$onImport = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object changed, Object it) {
        Composer composer = (Composer) changed;
        switch (this.kind) {
            case 0:
                ((Integer) it).intValue();
                ExternalContactsExportOnPanelKt.ImportContactsPanel((kotlin.jvm.functions.Function0) this.$onImport, composer, ag.m_2.Z(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) it).intValue();
                int Z = ag.m_2.Z(this.changedFlags | 1);
                settingsui.ListUtils.NewAppearanceScreen((NewAppearanceDestination) this.$onImport, composer, Z);
                return Unit.INSTANCE;
        }
    }
}
