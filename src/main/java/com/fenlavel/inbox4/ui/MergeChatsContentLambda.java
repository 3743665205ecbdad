/*
 * Supplies the Composable body that shows a merge ContextMenuButton only when the prompt state is
 * true, MergeChatsScreenKt.readFlag on the selection state is false, and chatsState holds at least
 * two chats. The button's action is a MergeChatsLaunchAction kept in the composer between passes.
 * It is rebuilt only when D or O returns true for one of its captured inputs.
 */
package com.fenlavel.inbox4.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.ui.navigation.NavigationState;
import com.fenlavel.inbox4.ui.components.ContextMenuButtonKt;
import com.fenlavel.inbox4.viewmodel.InboxViewModel3;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class MergeChatsContentLambda implements kotlin.jvm.functions.Function2 {
    public final CoroutineScope scope;
    public final InboxViewModel3 viewModel;
    public final s3_2 selectedState;
    public final NavigationState navigator;
    public final Context context;
    public final s3_2 showMergePrompt;
    public final s3_2 selectionState;
    public final s3_2 chatsState;

    /**
     * Each l1_2 argument is stored in an s3_2 field, so l1_2 must be assignable to s3_2.
     */
    public MergeChatsContentLambda(final CoroutineScope scope, final InboxViewModel3 viewModel, final l1_2 selectedState, final NavigationState navigator, final Context context, final l1_2 showMergePrompt, final l1_2 selectionState, final l1_2 chatsState) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.selectedState = selectedState;
        this.navigator = navigator;
        this.context = context;
        this.showMergePrompt = showMergePrompt;
        this.selectionState = selectionState;
        this.chatsState = chatsState;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        final int intValue = (int)p2;
        if (!composer.s(intValue & 0x1, (intValue & 0x3) != 0x2)) {
            composer.H();
        }
        else if ((boolean)this.showMergePrompt.getValue() && !MergeChatsScreenKt.readFlag(this.selectionState) && ((kp.b_2)this.chatsState.getValue()).size() >= 2) {
            composer.P(737904374);
            final s3_2 selectedState = this.selectedState;
            final boolean changed = composer.D(this.scope);
            final boolean changed2 = changed | composer.D(this.viewModel);
            // selectedState goes through O while the other four captured values go through D, and
            // the five results are OR-ed.
            final boolean changedState = changed2 | composer.O(selectedState);
            final boolean changed3 = changedState | composer.D(this.navigator);
            final boolean changed4 = changed3 | composer.D(this.context);
            // The remembered value is always read so the slot table stays in step.
            Object remembered = composer.B();
            // A new action replaces the remembered one when any input result is true or B returned
            // Composer.a_2.a; otherwise the object from an earlier pass is reused.
            if (changed4 || remembered == Composer.a_2.a) {
                remembered = new MergeChatsLaunchAction(this.scope, this.viewModel, this.navigator, this.context, selectedState);
                composer.t(remembered);
            }
            final kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0)remembered;
            final Modifier modifier = null;
            final int flags = 0;
            ContextMenuButtonKt.ContextMenuButton(modifier, onClick, composer, flags);
            composer.J();
        }
        else {
            // Each branch calls P with its own key and then J.
            composer.P(738897087);
            composer.J();
        }
        return Unit.INSTANCE;
    }
}
