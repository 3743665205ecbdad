/*
 * After its cast, each kind does the same work: it reads the title through PreferenceItem.getTitle
 * on the current composer and passes it with value to titleWithOptionalSwitch, or calls
 * skipToGroupEnd when shouldExecute refuses. Only the cast differs, so a pref of the wrong subtype
 * is built without complaint and fails with ClassCastException on the first invoke.
 */
package com.fenlavel.chat.booper.settings.appearance;

import com.fenlavel.datastore.BeeperBoolPref;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.BeeperStringPref;
import com.fenlavel.datastore.PreferenceItem;

/**
 * Title for a preference row, shown through titleWithOptionalSwitch with value. Kind 0 expects a
 * BeeperBoolPref and any other kind a BeeperStringPref.
 */
public final class BeeperPrefContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final com.fenlavel.datastore.BeeperPreference pref;
    /**
     * Forwarded unchanged on every invocation; this class never alters it.
     */
    public final boolean value;

    /**
     * kind comes last here but is the first field, so callers must pass it after value.
     */
    public BeeperPrefContent(com.fenlavel.datastore.BeeperPreference pref, boolean value, int kind) {
        this.kind = kind;
        this.pref = pref;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object keyObj) {
        switch (this.kind) {
            case 0:
                {
                    PreferenceItem item = (BeeperBoolPref) this.pref;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    int flags = (Integer) keyObj;

                    // For flags 2 shouldExecute gets false and 0; the default branch uses the same
                    // test.
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        BeeperPrefComposableKt.titleWithOptionalSwitch(
                                item.getTitle(composer, 0),
                                this.value,
                                composer,
                                0
                        );
                    } else {
                        composer.skipToGroupEnd();
                    }

                    return kotlin.Unit.INSTANCE;
                }

            default:
                {
                    // The only difference from kind 0; both branches then use just the
                    // PreferenceItem view of pref.
                    PreferenceItem item = (BeeperStringPref) this.pref;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                    int flags = (Integer) keyObj;

                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        BeeperPrefComposableKt.titleWithOptionalSwitch(
                                item.getTitle(composer, 0),
                                this.value,
                                composer,
                                0
                        );
                    } else {
                        composer.skipToGroupEnd();
                    }

                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
