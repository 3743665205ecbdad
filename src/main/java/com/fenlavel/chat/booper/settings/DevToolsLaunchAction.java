/*
 * Click action that launches a DevToolsScreen coroutine task, built from the member store and
 * context, in the captured scope. invoke returns Unit right away and does not wait for the task.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import com.fenlavel.database.persistent.matrix.members.MemberStore;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

public final class DevToolsLaunchAction implements Function0 {
    public final CoroutineScope scope;

    public final MemberStore memberStore;

    public final Context context;

    public DevToolsLaunchAction(CoroutineScope coroutineScope, MemberStore memberStore, Context context) {
        this.scope = coroutineScope;
        this.memberStore = memberStore;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // A new task object is created on every invoke, so each click hands n1_2.l its own task.
        DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$12$1$1 task = new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$12$1$1(this.memberStore, this.context, null);
        // Launches the task in the scope with the default context and start mode.
        kotlinx.coroutines.n1_2.l(this.scope, null, null, task, 3);
        return Unit.INSTANCE;
    }
}
