package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.chat.booper.settings.components.DelayButtonKt;
import com.fenlavel.datastore.BeeperBoolPref;

import composeerrors.ComposeErrors;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * ToggleRowContent2's mode 0 (the preference toggle row with its hold-to-confirm button) and its
 * constructor, moved out unchanged: nothing constructs it (InboxComponents2 builds mode 1, the
 * reorderable spaces list), and it names a callback holder no file has
 * (androidx.compose.foundation.lazy.w_2). Kept out of the build.
 */
final class ToggleRowContent2Unbuilt {
    public final int mode;
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits of intValue equal 2
                // (binary 10). For example, 2 gives false, while 0, 1 and 3 give true.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    BeeperBoolPref beeperBoolPref = (BeeperBoolPref) this.first;
                    boolean enabled = this.flag;
                    Context context = (Context) this.second;
                    Function1 function1 = (Function1) this.third;
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) this.fourth;
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
                    int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 actionCallback = ComposeUiNode.Companion.getConstructor();
                    // If invalidApplier returns normally, throw null raises a
                    // NullPointerException, so nothing below runs with a null l().
                    if (composer.getApplier() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(actionCallback);
                    } else {
                        composer.useNode();
                    }
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                    androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.getSetModifier(), composedModifier);
                    String title = beeperBoolPref.getTitle(composer, 0);
                    Modifier modifier = companion;
                    // Each branch pairs P with J, so the calls stay balanced whether or not a
                    // title exists. The two keys differ by one (-440464373 vs -440464372).
                    if (title == null) {
                        composer.startReplaceGroup(-440464373);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-440464372);
                        androidx.compose.material3.li.b(title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        composer.endReplaceGroup();
                    }
                    Modifier paddedModifier = androidx.compose.foundation.layout.r2_2.j(modifier, 0.0F, 2, 0.0F, 0.0F, 13);
                    // checked is read from state on every pass, so the button follows the
                    // currently stored value.
                    boolean checked = ((Boolean) state.getValue()).booleanValue();
                    androidx.compose.runtime.MutableState stateForAction = (androidx.compose.runtime.MutableState) this.fourth;
                    // The bitwise | calls all of c, D and O on every pass. Using || would skip the
                    // later calls once an earlier one returned true.
                    boolean changed = composer.changed(enabled) | composer.changedInstance(context) | composer.changed(function1);
                    Object remembered = composer.rememberedValue();
                    // The callback is rebuilt when any input reported a change or the stored value
                    // is the Composer.a_2.a sentinel. Otherwise the stored one is reused.
                    if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = new ContactsPermissionAction(context, stateForAction, function1, enabled);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 actionCallback2 = (Function0) remembered;
                    Object remembered2 = composer.rememberedValue();
                    // There is no change check here. This callback is built once, on the sentinel,
                    // and keeps the l1_2 it got first, even if a later instance holds a different
                    // one.
                    if (remembered2 == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered2 = new androidx.compose.foundation.lazy.w_2((androidx.compose.runtime.MutableState) this.fourth, 3);
                        composer.updateRememberedValue(remembered2);
                    }
                    DelayButtonKt.DelayButton(actionCallback2, paddedModifier, null, 0L, checked, (Function0) remembered2, (Function2) androidx.compose.runtime.internal.k_2.c(-2147134774, DelayButtonContentKt.delayButtonLabel(enabled), composer), composer, 1769520, 12);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    ToggleRowContent2Unbuilt(BeeperBoolPref beeperBoolPref, boolean flag, Context context, Function1 function1, androidx.compose.runtime.MutableState state) {
        this.mode = 0;
        this.first = beeperBoolPref;
        this.flag = flag;
        this.second = context;
        this.third = function1;
        this.fourth = state;
    }
}
