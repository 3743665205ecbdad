/*
 * Handles a tap at a position on a text field. If state.b() is false, the focus requester is
 * passed to y_2.a. Otherwise, unless the field is read-only, c() is called on the state's keyboard
 * controller when one is present. When state.b() holds and the field is enabled, a tap outside the
 * Selection handle state is turned into an offset through the layout result and the offset mapping
 * and sent to onValueChange. In the Selection state the tap position goes to the selection manager
 * instead.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

public final class o0_2 implements kotlin.jvm.functions.Function1 {
    public final w1_2 c;
    public final androidx.compose.ui.focus.y_2 d;
    public final boolean f;
    public final boolean g;
    public final TextFieldSelectionManager n;
    public final androidx.compose.ui.text.input.v_2 p;

    public o0_2(w1_2 state, androidx.compose.ui.focus.y_2 focusRequester, boolean readOnly, boolean enabled, TextFieldSelectionManager textFieldSelectionManager, androidx.compose.ui.text.input.v_2 offsetMapping) {
        this.c = state;
        this.d = focusRequester;
        this.f = readOnly;
        this.g = enabled;
        this.n = textFieldSelectionManager;
        this.p = offsetMapping;
    }

    @Override
    public final Object invoke(Object obj) {
        y1.c_2 tapPosition = (y1.c_2) obj;
        w1_2 state = this.c;
        // state.b() is read again in the second block instead of being reused from this check.
        if (!state.b()) {
            androidx.compose.ui.focus.y_2.a(this.d);
        } else if (!this.f) {
            androidx.compose.ui.platform.t1_2 keyboardController = state.c;
            if (keyboardController != null) {
                keyboardController.c();
            }
        }
        if (state.b() && this.g) {
            if (state.a() != HandleState.Selection) {
                e3_2 layoutResult = state.d();
                if (layoutResult != null) {
                    long position = tapPosition.a;
                    androidx.compose.material3.adaptive.v_2 valueHolder = state.d;
                    androidx.compose.foundation.layout.h3_2 onValueChange = state.v;
                    // The offset from the layout result goes through this.p.a before use, so the
                    // value sent to onValueChange is built from p's mapping of that offset rather
                    // than from the raw layout offset.
                    int transformedOffset = layoutResult.b(position, true);
                    int offset = this.p.a(transformedOffset);
                    // The new value comes from d0_2.a applied to the value held in valueHolder.a,
                    // with ag.m_2.c built from the same offset twice, null and 5.
                    onValueChange.invoke(androidx.compose.ui.text.input.d0_2.a((androidx.compose.ui.text.input.d0_2) valueHolder.a, null, ag.m_2.c(offset, offset), 5));
                    // The handle state becomes Cursor only when the text read from state.a.a.d is
                    // non-empty. With empty text the handle state is left unchanged.
                    if (state.a.a.d.length() > 0) {
                        state.k.setValue(HandleState.Cursor);
                    }
                }
            } else {
                this.n.l(tapPosition);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
