/*
 * A no-argument action that, on each invoke, builds a new task object from the view model,
 * navigator, context and state it captured. It then hands that task, together with the scope, to
 * kotlinx.coroutines.n1_2.l.
 */
package com.fenlavel.inbox4.ui;

import android.content.Context;

import androidx.compose.runtime.s3_2;

import com.fenlavel.chat.booper.ui.navigation.NavigationState;
import com.fenlavel.inbox4.viewmodel.InboxViewModel3;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class MergeChatsLaunchAction implements kotlin.jvm.functions.Function0 {
    public final CoroutineScope scope;
    public final InboxViewModel3 viewModel;
    public final NavigationState navigator;
    public final Context context;
    /**
     * MergeChatsContentLambda fills this with its selectedState.
     */
    public final s3_2 state;

    public MergeChatsLaunchAction(final CoroutineScope scope, final InboxViewModel3 viewModel, final NavigationState navigator, final Context context, final s3_2 state) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // A fresh task is built for each call, so two calls never share one task object; its last
        // constructor argument is null.
        final MergeChatsScreenKt$MergeChatsScreen$4$1$1$1 mergeTask = new MergeChatsScreenKt$MergeChatsScreen$4$1$1$1(this.viewModel, this.navigator, this.context, this.state, null);
        // Context and start arguments are left at their defaults.
        final int defaultsMask = 3;
        kotlinx.coroutines.n1_2.l(this.scope, null, null, mergeTask, defaultsMask);
        return Unit.INSTANCE;
    }
}
