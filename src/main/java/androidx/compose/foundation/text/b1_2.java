/*
 * Reacts to a focus callback for a text field. When the received focus differs from what w1_2
 * reports, it writes the new value into the state. It then calls CoreTextFieldKt.g or
 * CoreTextFieldKt.e depending on focus, cursor and read-only flags. On gaining focus with a layout
 * result present it launches a coroutine in the captured scope, and on losing focus it passes null
 * to the selection manager's l. The collaborators are fixed at construction and never replaced.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.text.selection.TextFieldSelectionManager;

import kotlin.Unit;

public final class b1_2 implements kotlin.jvm.functions.Function1 {
    public final kotlinx.coroutines.CoroutineScope $coroutineScope;
    public final androidx.compose.ui.text.input.v_2 $editProcessor;
    public final androidx.compose.ui.text.input.d0_2 $inputSession;
    public final boolean $isReadOnly;
    public final androidx.compose.ui.text.input.o_2 $offsetMapping;
    public final boolean $showCursor;
    public final w1_2 $focusState;
    public final androidx.compose.ui.text.input.e0_2 $textFieldValue;
    public final TextFieldSelectionManager $selectionManager;
    public final androidx.compose.foundation.relocation.a_2 $bringIntoViewRequester;

    public b1_2(w1_2 state, boolean showCursor, boolean isReadOnly,
            androidx.compose.ui.text.input.e0_2 textFieldValue,
            androidx.compose.ui.text.input.d0_2 textInputService,
            androidx.compose.ui.text.input.o_2 visualTransformation,
            androidx.compose.ui.text.input.v_2 editProcessor, TextFieldSelectionManager textFieldSelectionManager,
            kotlinx.coroutines.CoroutineScope coroutineScope,
            androidx.compose.foundation.relocation.a_2 bringIntoViewRequester) {
        this.$focusState = state;
        this.$showCursor = showCursor;
        this.$isReadOnly = isReadOnly;
        this.$textFieldValue = textFieldValue;
        // The textInputService parameter lands in $inputSession and visualTransformation in
        // $offsetMapping; callers pass by position, so keep this mapping if parameters are
        // reordered.
        this.$inputSession = textInputService;
        this.$offsetMapping = visualTransformation;
        this.$editProcessor = editProcessor;
        this.$selectionManager = textFieldSelectionManager;
        this.$coroutineScope = coroutineScope;
        this.$bringIntoViewRequester = bringIntoViewRequester;
    }

    @Override
    public final Object invoke(Object focusArg) {
        androidx.compose.ui.focus.f0_2 focusState = (androidx.compose.ui.focus.f0_2) focusArg;
        final w1_2 state = this.$focusState;
        // Returning early when the stored value already matches means a repeated callback with the
        // same focus does nothing, not even launching a coroutine.
        if (state.b() == focusState.isFocused()) {
            return Unit.INSTANCE;
        }
        boolean focused = focusState.isFocused();
        state.f.setValue(focused);
        // The value is read back through state.b() after the write instead of reusing focused, so
        // the branch below follows whatever b() reports afterwards.
        boolean isFocused = state.b();
        androidx.compose.ui.text.input.d0_2 textInputService = this.$inputSession;
        androidx.compose.ui.text.input.v_2 editProcessor = this.$editProcessor;
        // g runs only when all three conditions hold; a read-only field, a hidden cursor or lost
        // focus each routes to e instead.
        if (isFocused && this.$showCursor && !this.$isReadOnly) {
            CoreTextFieldKt.g(this.$textFieldValue, state, textInputService, this.$offsetMapping, editProcessor);
        } else {
            CoreTextFieldKt.e(state);
        }
        if (focusState.isFocused()) {
            e3_2 layoutResult = state.d();
            // With no layout result yet, nothing is launched, and further callbacks with unchanged
            // focus return at the early exit above.
            if (layoutResult != null) {
                CoreTextFieldKt$CoreTextField$focusModifier$1$1$1$1 block = new CoreTextFieldKt$CoreTextField$focusModifier$1$1$1$1(
                        this.$bringIntoViewRequester, textInputService, state, layoutResult, editProcessor, null);
                // Only the scope and the block are supplied; the two nulls and the trailing 3 are
                // the remaining positional arguments of the launch helper.
                kotlinx.coroutines.n1_2.l(this.$coroutineScope, null, null, block, 3);
            }
        }
        if (!focusState.isFocused()) {
            // Runs only when the new state is unfocused.
            this.$selectionManager.l(null);
        }
        return Unit.INSTANCE;
    }
}
