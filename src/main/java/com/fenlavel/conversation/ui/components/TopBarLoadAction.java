/*
 * Does its work only through n1_2.l: on each invoke it builds a new block from the data store, the
 * context and the visible state, and hands that block to n1_2.l together with the stored scope.
 */
package com.fenlavel.conversation.ui.components;

import android.content.Context;

import androidx.compose.runtime.l1_2;

import com.fenlavel.datastore.BooperDataStore;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.n1_2;

public final class TopBarLoadAction implements Function0 {
    public final CoroutineScope scope;
    public final BooperDataStore dataStore;
    public final Context context;
    public final l1_2 visibleState;

    public TopBarLoadAction(CoroutineScope scope, BooperDataStore dataStore, Context context, l1_2 visibleState) {
        this.scope = scope;
        this.dataStore = dataStore;
        this.context = context;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        // Unlike ScheduleSendButtonAction, this writes nothing to visibleState itself; the state
        // object is only handed to the new block. invoke returns Unit as soon as n1_2.l returns.
        n1_2.l(this.scope, null, null, new TopBarKt$TopBar$1$1$1$1$1(this.dataStore, this.context, this.visibleState, null), 3);
        return Unit.INSTANCE;
    }
}
