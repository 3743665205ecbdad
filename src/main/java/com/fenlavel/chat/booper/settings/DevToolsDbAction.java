/*
 * Runs a database dev-tools job behind a spinner. Each invoke builds a new DevToolsDbSuspendLambda
 * from the database, the sender DAO and the context. It hands that lambda to runWithSpinner
 * together with the scope, the stats state, the loading state and the IO dispatcher.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;

import com.fenlavel.database.persistent.BeeperRoomDatabase;

public final class DevToolsDbAction implements kotlin.jvm.functions.Function0 {
    public final BeeperRoomDatabase database;
    public final com.fenlavel.database.persistent.matrix.members.SenderDao memberRepository;
    public final Context context;
    public final androidx.compose.runtime.MutableState loadingState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState statsState;

    public DevToolsDbAction(BeeperRoomDatabase beeperRoomDatabase, com.fenlavel.database.persistent.matrix.members.SenderDao senderDao, Context context, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2) {
        this.database = beeperRoomDatabase;
        this.memberRepository = senderDao;
        this.context = context;
        this.scope = coroutineScope;
        // statsState comes from the fifth constructor argument and loadingState from the sixth.
        // runWithSpinner receives them in that same order, so swapping them at construction swaps
        // their roles.
        this.statsState = mutableState;
        this.loadingState = mutableState2;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        dispatch.IoDispatcher dispatchers = dispatch.IoDispatcher.INSTANCE;
        // A fresh lambda is created for every tap, so two quick taps hand runWithSpinner two
        // separate job instances.
        DevToolsDbSuspendLambda devToolsDbSuspendLambda = new DevToolsDbSuspendLambda(this.database, this.memberRepository, this.context, null);
        DevToolsScreenKt.runWithSpinner(
                this.scope, 
                this.statsState, 
                 this.loadingState, 
                 dispatchers, devToolsDbSuspendLambda);
        return kotlin.Unit.INSTANCE;
    }
}
