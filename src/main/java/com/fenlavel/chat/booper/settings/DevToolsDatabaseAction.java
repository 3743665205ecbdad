/*
 * A dev-tools button action that runs database work through DevToolsScreenKt.runWithSpinner. Each
 * invoke passes the captured scope, progress state, message state and CoroutineScopes.dispatcher,
 * together with a new block built from the Context and BeeperRoomDatabase; the two states are
 * shared with whatever screen created this action.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.fenlavel.chat.booper.core.CoroutineScopes;
import com.fenlavel.database.persistent.BeeperRoomDatabase;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DevToolsDatabaseAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final BeeperRoomDatabase database;
    public final CoroutineScope scope;
    /**
     * Passed to runWithSpinner just before messageState, so swapping the two constructor arguments
     * would swap their roles.
     */
    public final MutableState progressState;
    public final MutableState messageState;

    public DevToolsDatabaseAction(Context context, BeeperRoomDatabase beeperRoomDatabase, CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2) {
        this.context = context;
        this.database = beeperRoomDatabase;
        this.scope = coroutineScope;
        this.progressState = mutableState;
        this.messageState = mutableState2;
    }

    @Override
    public final Object invoke() {
        // A new block is built on every invoke, with null as its last constructor argument.
        DevToolsScreenKt.runWithSpinner(this.scope, this.progressState, this.messageState, CoroutineScopes.dispatcher, new DevToolsScreenKt$DevToolsScreen$1$1$1$1$1$3$4$1$1(this.context, this.database, null));
        return Unit.INSTANCE;
    }
}
