package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import com.fenlavel.chat.booper.settings.components.DelayButtonKt;
import com.fenlavel.datastore.BeeperBoolPref;
import com.fenlavel.inbox4.ui.components.InboxComponents2;

import composeerrors.ComposeErrors;
import app.media.util.StringResources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Two composable bodies share this class. The mode picks the body, and the four Object fields are
 * cast to different types per mode. Each constructor must store the types its branch casts to, or
 * invoke throws ClassCastException.
 */
public final class ToggleRowContent2 implements Function2 {

    // 0: preference toggle row, 1: reorderable spaces list.
    public final int mode;

    public final Object first;

    public final boolean flag;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public ToggleRowContent2(ArrayList arrayList, List list, boolean flag, Modifier modifier, Function2 function2, int changed) {
        this.mode = 1;
        this.first = arrayList;
        this.second = list;
        this.flag = flag;
        this.third = modifier;
        this.fourth = function2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The second argument is false only when the low two bits of intValue equal 2
                // (binary 10). For example, 2 gives false, while 0, 1 and 3 give true.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    BeeperBoolPref beeperBoolPref = (BeeperBoolPref) this.first;
                    boolean enabled = this.flag;
                    Context context = (Context) this.second;
                    Function1 function1 = (Function1) this.third;
                    androidx.compose.runtime.l1_2 state = (androidx.compose.runtime.l1_2) this.fourth;
                    androidx.compose.foundation.layout.g0_2 measurePolicy = androidx.compose.foundation.layout.e0_2.a(androidx.compose.foundation.layout.k_2.c, androidx.compose.ui.d_2.a_2.m, composer, 0);
                    int hashCode = Long.hashCode(composer.n());
                    androidx.compose.runtime.c2_2 localMap = composer.q();
                    Modifier.a_2 companion = Modifier.a_2.c;
                    Modifier composedModifier = ComposedModifierKt.c(composer, companion);
                    ComposeUiNode.b.getClass();
                    Function0 actionCallback = ComposeUiNode.Companion.b;
                    // If invalidApplier returns normally, throw null raises a
                    // NullPointerException, so nothing below runs with a null l().
                    if (composer.l() == null) {
                        ComposeErrors.invalidApplier();
                        throw null;
                    }
                    composer.G();
                    if (composer.g()) {
                        composer.u(actionCallback);
                    } else {
                        composer.r();
                    }
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy);
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.f, localMap);
                    androidx.compose.runtime.w3_2.b(composer, hashCode, ComposeUiNode.Companion.i);
                    androidx.compose.runtime.w3_2.c(composer, ComposeUiNode.Companion.j);
                    androidx.compose.runtime.w3_2.d(composer, ComposeUiNode.Companion.d, composedModifier);
                    String title = beeperBoolPref.getTitle(composer);
                    Modifier modifier = companion;
                    // Each branch pairs P with J, so the calls stay balanced whether or not a
                    // title exists. The two keys differ by one (-440464373 vs -440464372).
                    if (title == null) {
                        composer.P(-440464373);
                        composer.J();
                    } else {
                        composer.P(-440464372);
                        androidx.compose.material3.li.b(title, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        composer.J();
                    }
                    Modifier paddedModifier = androidx.compose.foundation.layout.r2_2.j(modifier, 0.0F, 2, 0.0F, 0.0F, 13);
                    // checked is read from state on every pass, so the button follows the
                    // currently stored value.
                    boolean checked = ((Boolean) state.getValue()).booleanValue();
                    androidx.compose.runtime.l1_2 stateForAction = (androidx.compose.runtime.l1_2) this.fourth;
                    // The bitwise | calls all of c, D and O on every pass. Using || would skip the
                    // later calls once an earlier one returned true.
                    boolean changed = composer.c(enabled) | composer.D(context) | composer.O(function1);
                    Object remembered = composer.B();
                    // The callback is rebuilt when any input reported a change or the stored value
                    // is the Composer.a_2.a sentinel. Otherwise the stored one is reused.
                    if (changed || remembered == Composer.a_2.a) {
                        remembered = new ContactsPermissionAction(context, stateForAction, function1, enabled);
                        composer.t(remembered);
                    }
                    Function0 actionCallback2 = (Function0) remembered;
                    Object remembered2 = composer.B();
                    // There is no change check here. This callback is built once, on the sentinel,
                    // and keeps the l1_2 it got first, even if a later instance holds a different
                    // one.
                    if (remembered2 == Composer.a_2.a) {
                        remembered2 = new androidx.compose.foundation.lazy.w_2((androidx.compose.runtime.l1_2) this.fourth, 3);
                        composer.t(remembered2);
                    }
                    DelayButtonKt.DelayButton(actionCallback2, paddedModifier, null, 0L, checked, (Function0) remembered2, androidx.compose.runtime.internal.k_2.c(-2147134774, new DelayButtonContent(enabled), composer), composer, 1769520);
                    composer.v();
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            default:
                // The Integer cast throws on a non-Integer second argument. Its value is not used,
                // and the flags passed on come from the constant 1.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                InboxComponents2.SpacesReorderableList((ArrayList) this.first, (List) this.second, this.flag, (Modifier) this.third, (Function2) this.fourth, composer2, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public ToggleRowContent2(BeeperBoolPref beeperBoolPref, boolean flag, Context context, Function1 function1, androidx.compose.runtime.l1_2 state) {
        this.mode = 0;
        this.first = beeperBoolPref;
        this.flag = flag;
        this.second = context;
        this.third = function1;
        this.fourth = state;
    }
}
