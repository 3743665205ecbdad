/*
 * Runs one of several composables with arguments captured at construction, chosen by the mode in
 * c. The three shared Object slots g, f and n mean different things per mode, so each constructor
 * fills them in the layout its mode's branch casts back. Modes 0, 1 and 2 have their own branches,
 * and any other mode, such as the 3 set by the brush constructor, draws a ColorPicker option.
 */
package androidx.navigationevent.compose;

import androidx.compose.foundation.lazy.layout.f1_2;
import androidx.compose.runtime.j;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.y_2;

import com.fenlavel.chat.booper.inbox.view.InboxKt;
import com.fenlavel.inbox4.ui.EditLabelDetailsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.ui.picker.ColorPicker;

import app.media.util.StringResources;

public final class c_2
implements Function2 {
    /**
     * c selects the branch in invoke and must match how g, f and n were filled, or the casts there
     * throw ClassCastException.
     */
    public final int c;
    public final Object g;
    public final Object f;
    public final Object n;
    public final boolean d;

    // The mode argument is ignored; this form always builds the label field variant.
    public c_2(int mode, Modifier modifier, Function1 function1, String string, boolean flag) {
        this.c = 2;
        this.g = modifier;
        this.f = string;
        this.n = function1;
        this.d = flag;
    }

    /**
     * Fixes the mode at 3, which invoke handles in its default branch. That branch expects g to be
     * a y_2, n a Modifier and f a Function0.
     */
    public c_2(y_2 brush, Modifier modifier, boolean flag, Function0 actionCallback, int flags) {
        this.c = 3;
        this.g = brush;
        this.n = modifier;
        this.d = flag;
        this.f = actionCallback;
    }

    /**
     * The caller's mode decides the required types: for 0, first must be a g_2 and second a
     * Function0; for 1, first a String and second a Modifier. In both cases f holds the callback.
     */
    public c_2(Object first, boolean flag, Function0 actionCallback, Object second, int flags, int mode) {
        this.c = mode;
        this.g = first;
        this.d = flag;
        this.f = actionCallback;
        this.n = second;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.c) {
            // Handles every mode other than 0, 1 and 2 and passes fixed change flags of 1 to
            // ColorOption.
            default: {
                y_2 brush = (y_2)this.g;
                Modifier modifier = (Modifier)this.n;
                Function0 actionCallback = (Function0)this.f;
                j composer = (j)object;
                ((Number)object2).intValue();
                int changed = StringResources.updateChangedFlags(1);
                ColorPicker.ColorOption(brush, modifier, this.d, actionCallback, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier)this.g;
                String string = (String)this.f;
                Function1 function1 = (Function1)this.n;
                j composer = (j)object;
                ((Number)object2).intValue();
                // Unlike the other branches, the flags come first and the string and flag come
                // after the modifier and callback, in the order LabelNameField declares.
                EditLabelDetailsScreenKt.LabelNameField(StringResources.updateChangedFlags(7), composer, modifier, function1, string, this.d);
                return Unit.INSTANCE;
            }
            case 1: {
                String string = (String)this.g;
                Function0 actionCallback = (Function0)this.f;
                Modifier modifier = (Modifier)this.n;
                j composer = (j)object;
                ((Number)object2).intValue();
                InboxKt.FilterChip(StringResources.updateChangedFlags(1), composer, modifier, actionCallback, string, this.d);
                return Unit.INSTANCE;
            }
            // Case 0 has no body and falls out of the switch to the code below, which calls f1_2.m
            // with g as the g_2 state and f and n as the two callbacks.
            case 0: 
        }
        g_2 state = (g_2)this.g;
        Function0 actionCallback = (Function0)this.f;
        Function0 actionCallback2 = (Function0)this.n;
        j composer = (j)object;
        ((Number)object2).intValue();
        int changed = StringResources.updateChangedFlags(1);
        f1_2.m(state, this.d, actionCallback, actionCallback2, composer, changed);
        return Unit.INSTANCE;
    }
}
