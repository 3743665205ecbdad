/*
 * Builds a block from the captured RoomDao2 when invoked and passes it to
 * DevToolsScreenKt.runWithSpinner with the captured scope, spinner state, result state and the
 * shared CoroutineScopes.dispatcher. DevToolsRoomsSecondLaunchAction does the same with a
 * different block class.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.MutableState;
import com.fenlavel.chat.booper.core.CoroutineScopes;
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class DevToolsRoomsLaunchAction implements Function0 {
    public final RoomDao2 room;
    public final CoroutineScope scope;
    public final MutableState spinnerState;
    public final MutableState resultState;

    public DevToolsRoomsLaunchAction(RoomDao2 room, CoroutineScope coroutineScope, MutableState spinnerState, MutableState resultState) {
        this.room = room;
        this.scope = coroutineScope;
        this.spinnerState = spinnerState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // The fields are copied to locals first. The call below takes them in the order scope,
        // spinner, result, context, block, so swapping the two MutableState arguments would swap
        // their roles.
        RoomDao2 room = this.room;
        CoroutineScope coroutineScope = this.scope;
        MutableState spinnerFlag = this.spinnerState;
        MutableState resultState = this.resultState;
        CoroutineContext coroutineContext = CoroutineScopes.dispatcher;
        DevToolsScreenKt$DevToolsScreen$1$1$1$2$1$1$2$1$1 block = new DevToolsScreenKt$DevToolsScreen$1$1$1$2$1$1$2$1$1(room, null);
        DevToolsScreenKt.runWithSpinner(coroutineScope, spinnerFlag, resultState, coroutineContext, block);
        return Unit.INSTANCE;
    }
}
