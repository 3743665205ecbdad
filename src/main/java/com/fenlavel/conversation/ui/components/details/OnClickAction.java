/*
 * A no-argument click action for a room info sheet. It either launches a
 * RoomInfoKt$RoomInfoSheet$5$8$1$1 block holding the SheetState and onHide through BuildersKt.l on
 * the stored scope, or clears the view model's selection.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.material3.SheetState;

import app.chats.ChatMetaInfo;
import com.fenlavel.conversation.ui.components.details.viewmodel.RoomInfoViewModel;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class OnClickAction implements kotlin.jvm.functions.Function0 {
    public final ChatMetaInfo roomState;
    public final boolean isAdmin;
    public final String roomId;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final RoomInfoViewModel viewModel;
    public final SheetState sheetState;
    public final kotlin.jvm.functions.Function1 onHide;

    public OnClickAction(ChatMetaInfo chatMetaInfo, boolean z, String str, kotlinx.coroutines.CoroutineScope coroutineScope, RoomInfoViewModel roomInfoViewModel, SheetState sheetState, kotlin.jvm.functions.Function1 function1) {
        this.roomState = chatMetaInfo;
        this.isAdmin = z;
        this.roomId = str;
        this.scope = coroutineScope;
        this.viewModel = roomInfoViewModel;
        this.sheetState = sheetState;
        this.onHide = function1;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        // The coroutine path runs for a non-group chat where the user is not admin, or whenever
        // roomId is non-null. A group chat with a null roomId, or an admin in a direct chat with a
        // null roomId, clears the selection instead.
        if ((!this.roomState.isGroupChat && !this.isAdmin) || this.roomId != null) {
            BuildersKt.l(this.scope, null, null, new RoomInfoKt$RoomInfoSheet$5$8$1$1(this.sheetState, this.onHide, null), 3);
        } else {
            this.viewModel.clearSelection();
        }
        return Unit.INSTANCE;
    }
}
