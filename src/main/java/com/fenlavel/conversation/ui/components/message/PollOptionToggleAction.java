/*
 * Handles a tap on one poll option. While the poll is still sending, it only shows a long toast.
 * Otherwise, for single-choice polls, it works out the new selection from the current set and
 * reports it through onSelectionChanged.
 */
package com.fenlavel.conversation.ui.components.message;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import lists.ListUtils;

public final class PollOptionToggleAction implements Function0 {
    public final Set selectedOptions;
    public final Context context;
    public final Function1 onSelectionChanged;
    public final String option;
    public final boolean isSelectedOption;
    public final boolean isPollSending;
    public final boolean allowMultiple;

    public PollOptionToggleAction(boolean z, Context context, boolean z2, boolean z3, Set set, String str, Function1 function1) {
        this.isPollSending = z;
        this.context = context;
        this.allowMultiple = z2;
        this.isSelectedOption = z3;
        this.selectedOptions = set;
        this.option = str;
        this.onSelectionChanged = function1;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        if (this.isPollSending) {
            Toast.makeText(this.context, this.context.getString(com.fenlavel.android.R.string.poll_is_sending), 1).show();
        } else {
            boolean z = this.allowMultiple;
            Set set = this.selectedOptions;
            String str = this.option;
            Function1 function1 = this.onSelectionChanged;
            // When allowMultiple is true neither branch runs, so invoke returns without calling
            // onSelectionChanged.
            if (!z) {
                if (this.isSelectedOption) {
                    // With isSelectedOption set, the set and option go to i0_2.y when the option
                    // is already present and to i0_2.C when it is not, and t_2.s1 of that result
                    // is what the callback receives.
                    if (set.contains(str)) {
                        function1.invoke(kotlin.collections.t_2.s1(kotlin.collections.i0_2.y(set, str)));
                    } else {
                        function1.invoke(kotlin.collections.t_2.s1(kotlin.collections.i0_2.C(set, str)));
                    }
                } else if (set.contains(str)) {
                    function1.invoke(EmptyList.INSTANCE);
                } else {
                    function1.invoke(ListUtils.listOf(str));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
