/*
 * Composable content with two forms. Kind 0 reads three states (a DbStatsSnapshot, a nullable
 * String and a Boolean) and may show a TextButton whose click action is remembered per snapshot
 * and context. Kind 1 forwards a string preference, a view model and two content lambdas to
 * BeeperPrefComposableKt.stringPref. The field names follow kind 0, and kind 1 stores different
 * types in the same fields.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.fenlavel.database.persistent.system.DbStatsSnapshot;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.BeeperStringPref;

import fenralia.ChangedFlags;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ProfileDialogContent implements Function2 {

    public final int kind;
    /**
     * Holds a Context for kind 0 and a BeeperStringPref for kind 1.
     */
    public final Object context;
    /**
     * valueState, errorState and enabledState hold three MutableStates for kind 0, and the view
     * model and two content lambdas for kind 1.
     */
    public final Object valueState;
    public final Object errorState;
    public final Object enabledState;

    public ProfileDialogContent(Context context, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        kind = 0;
        this.context = context;
        this.valueState = mutableState;
        this.errorState = mutableState2;
        this.enabledState = mutableState3;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Context context = (Context) this.context;
                State deviceStats = (MutableState) valueState;
                State query = (MutableState) errorState;
                State showConfirmDialog = (MutableState) enabledState;
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The snapshot and query casts accept null. The Boolean is unboxed only after
                    // the first two checks pass, and at that point it must not be null.
                    DbStatsSnapshot deviceStatsValue = (DbStatsSnapshot) deviceStats.getValue();
                    // The button only shows once stats are loaded, with no query and no open confirm dialog
                    if (deviceStatsValue != null && ((String) query.getValue()) == null
                            && !((Boolean) showConfirmDialog.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-1286587293);
                        // changedInstance compares each input with the previous composition. Using
                        // | rather than || makes both calls run, so both values are recorded every
                        // time.
                        boolean changed = composer.changedInstance(deviceStatsValue) | composer.changedInstance(context);

                        // The action is rebuilt only when the snapshot or context changed or
                        // nothing is remembered yet; otherwise the earlier MenuItemKey2 is reused,
                        // keeping the button's click callback the same object.
                        Object obj = composer.rememberedValue();
                        if (changed || obj == Composer.Companion.getEmpty()) {
                            obj = new MenuItemKey2(deviceStatsValue, 1, context);
                            composer.updateRememberedValue(obj);
                        }

                        Function0 actionCallback = (Function0) obj;

                        // Only the click action and SettingsComposables.textButtonContent are
                        // supplied; the other optional arguments are null or false.
                        ButtonKt.TextButton(actionCallback, null, false, null, null, null, null, null, SettingsComposables.textButtonContent, composer, 805306368, 510);

                        composer.endReplaceGroup();
                    } else {
                        // An empty group with its own key stands in for the hidden button, so the
                        // two outcomes stay distinct across recompositions.
                        composer.startReplaceGroup(-1285775248);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                BeeperStringPref stringPref = (BeeperStringPref) context;
                SettingsViewModel settingsViewModel = (SettingsViewModel) valueState;
                Function3 content = (Function3) errorState;
                ComposableLambdaImpl content2 = (ComposableLambdaImpl) enabledState;
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                // Kind 1 passes a fixed flag constant to stringPref and ignores the caller's
                // flags.
                int changed = ChangedFlags.updateChangedFlags(3457);

                BeeperPrefComposableKt.stringPref(stringPref, settingsViewModel, content, content2, composer, changed);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the kind 1 form, with the preference in the context field and the view model and
     * lambdas in the three state fields.
     */
    public ProfileDialogContent(BeeperStringPref stringPref, SettingsViewModel settingsViewModel, Function3 content, ComposableLambdaImpl content2, int $changed) {
        this.kind = 1;
        this.context = stringPref;
        this.valueState = settingsViewModel;
        this.errorState = content;
        this.enabledState = content2;
    }
}
