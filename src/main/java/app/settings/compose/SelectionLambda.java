/*
 * Composable body of an option picker. When the composer lets it run, it looks up the picker's
 * label string and draws it as a title. It then calls OptionComponentsKt.optionListSheet with the
 * captured sheet state, items, selection callback, item limit and dismiss callback. The boolean in
 * checkedState is read on each run and passed to the sheet, together with a toggle callback that
 * is kept across runs. A picker with no label, or no picker at all, ends in an
 * IllegalStateException before the title is drawn.
 */
package app.settings.compose;

import androidx.compose.foundation.layout.r2_2;
import androidx.compose.material3.d8_2;
import androidx.compose.material3.li;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q0_2;

import app.media.util.StringResources;

import com.fenlavel.chat.booper.settings.BooleanStateSetter;

import java.util.List;

public final class SelectionLambda implements kotlin.jvm.functions.Function2 {
    public final PickerOption pickerState;
    public final d8_2 sheetState;
    public final List items;
    public final kotlin.jvm.functions.Function1 onItemSelected;
    public final int maxItems;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final l1_2 checkedState;

    public SelectionLambda(PickerOption pickerState, d8_2 sheetState, List items, kotlin.jvm.functions.Function1 onItemSelected, int maxItems, kotlin.jvm.functions.Function0 onDismiss, l1_2 checkedState) {
        this.pickerState = pickerState;
        this.sheetState = sheetState;
        this.items = items;
        this.onItemSelected = onItemSelected;
        this.maxItems = maxItems;
        this.onDismiss = onDismiss;
        this.checkedState = checkedState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Bit 0 of changed and the test (changed & 3) != 2 feed the check. For changed = 2 the
        // second argument is false, and if the check fails the else branch at the end is taken.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            Modifier modifier = r2_2.h(Modifier.a_2.c, 0.0F, 8, 1);
            PickerOption option = this.pickerState;
            String str = null;
            // A null pickerState and a null labelRes both leave str null, which leads to the
            // "Invalid selection" exception below.
            Number number = option != null ? option.labelRes : null;
            if (number == null) {
                composer.P(103092588);
            } else {
                composer.P(103092589);
                str = StringResources.stringResource(composer, number.intValue());
            }
            composer.J();
            if (str != null) {
                q0_2 textStyle = ((qk_2) composer.Q(rk_2.a)).k;
                li.b(str, modifier, ((o2_2) composer.Q(p2_2.a)).a, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 131064);
                l1_2 state = this.checkedState;
                boolean booleanValue = ((Boolean) state.getValue()).booleanValue();
                // The toggle callback is created once. A new BooleanStateSetter over checkedState
                // is made only when composer.B() returns the Composer.a_2.a marker, and it is then
                // handed to composer.t. Otherwise the earlier object is reused.
                Object remembered = composer.B();
                Object empty = Composer.a_2.a;
                if (remembered == empty) {
                    remembered = new BooleanStateSetter(state, 6);
                    composer.t(remembered);
                }
                kotlin.jvm.functions.Function0 onToggle = (kotlin.jvm.functions.Function0) remembered;
                d8_2 sheet = this.sheetState;
                List items = this.items;
                OptionComponentsKt.optionListSheet(sheet, null, items, this.onItemSelected, this.maxItems, booleanValue, onToggle, this.onDismiss, composer, 1572864);
            } else {
                throw new IllegalStateException("Invalid selection");
            }
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}
