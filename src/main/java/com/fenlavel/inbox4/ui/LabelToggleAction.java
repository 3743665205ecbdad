/*
 * Click action that adds or removes one suggestion's id in a MutableState holding a Set. Whether
 * it adds or removes is set by the checked flag captured at construction.
 */
package com.fenlavel.inbox4.ui;

import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionUi;

import java.util.Set;

public final class LabelToggleAction implements kotlin.jvm.functions.Function0 {
    public final boolean $checked;
    public final MergeChatSuggestionUi $label;
    public final androidx.compose.runtime.MutableState $selectedState;

    public LabelToggleAction(boolean checked, MergeChatSuggestionUi label, androidx.compose.runtime.MutableState selectedState) {
        this.$checked = checked;
        this.$label = label;
        this.$selectedState = selectedState;
    }

    @Override
    public final Object invoke() {
        // The id is read from the label on each invoke, not cached at construction.
        String id = this.$label.getId();
        boolean checked = this.$checked;
        androidx.compose.runtime.MutableState selectedState = this.$selectedState;
        // A new set is built with plus or minus and assigned back, so the state always gets a
        // fresh value. Adding an id already present, or removing an absent one, leaves the
        // contents unchanged; for example, {a} plus a is still {a}.
        selectedState.setValue(checked ? kotlin.collections.SetsKt.plus((Set) selectedState.getValue(), id) : kotlin.collections.SetsKt.minus((Set) selectedState.getValue(), id));
        return kotlin.Unit.INSTANCE;
    }
}
