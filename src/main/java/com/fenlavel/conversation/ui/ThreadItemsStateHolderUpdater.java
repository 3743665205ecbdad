/*
 * Replaces a thread's items state holder only when the thread changes. A holder with the same root
 * event id and thread id is returned as is. Otherwise the old holder is disposed and the change is
 * logged. A new holder is then built from the view model's scope, typing store, room id, member
 * ids, edit action and SDK.
 */
package com.fenlavel.conversation.ui;

import com.fenlavel.chat.booper.sdk.BeeperSdk;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadConversationItemsStateHolder;

import java.util.List;
import java.util.function.UnaryOperator;

public final /* synthetic */ class ThreadItemsStateHolderUpdater implements UnaryOperator {
    public final /* synthetic */ String threadId;
    public final /* synthetic */ String threadKey;
    public final /* synthetic */ ConversationViewModel viewModel;

    public /* synthetic */ ThreadItemsStateHolderUpdater(String threadId, String threadKey, ConversationViewModel viewModel) {
        this.threadId = threadId;
        this.threadKey = threadKey;
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object previousStateHolder) {
        ThreadConversationItemsStateHolder prevHolder = (ThreadConversationItemsStateHolder) previousStateHolder;
        String incomingRootEventId = this.threadId;
        String incomingThreadId = this.threadKey;
        // Both ids must match. Example: a previous holder r1/t1 with incoming r1/t2 counts as
        // changed, so a new holder is made. A null previous holder always counts as changed.
        boolean isUnchanged = prevHolder != null &&
                incomingRootEventId.equals(prevHolder.rootEventId) &&
                incomingThreadId.equals(prevHolder.threadId);

        if(isUnchanged) {
            return prevHolder;
        }

        if(prevHolder != null) {
            // The old holder is disposed before the new one is constructed and is not returned
            // after that.
            prevHolder.dispose();
        }

        logging.Logger2.LogTree tree = logging.Logger2.tree;
        tree.tag("PagingConvoThreadState");

        // With no previous holder, both old ids in the log line are null.
        String oldId = prevHolder != null ? prevHolder.rootEventId : null;
        String oldThreadKey = prevHolder != null ? prevHolder.threadId : null;

        StringBuilder constructedString = app.media.MessageFormatter.concatFive(
                "Updated thread items state holder ",
                oldId,
                "/",
                oldThreadKey,
                " -> "
        );
        tree.log(formatting.StringBuilderHelpers.appendAll(constructedString, incomingRootEventId, "/", incomingThreadId));

        ConversationViewModel model = this.viewModel;
        lifecyclescope.ViewModelScope scope = androidx.lifecycle.d1_2.a(model);

        kotlin.Lazy typingStoreLazy = (kotlin.Lazy) model.typingStoreLazy;
        // getValue() resolves the lazy typing store here if it has not been resolved yet.
        com.fenlavel.typing.TypingStore typingStore = (com.fenlavel.typing.TypingStore) typingStoreLazy.getValue();

        String activeRoomId = model.roomId;

        List<String> memberList = model.chatRepository2.memberIds;

        // The edit action is built around the same view model that supplies the other arguments.
        ConversationViewModel$getThreadItemsStateHolder$1$1 editAction =
                new ConversationViewModel$getThreadItemsStateHolder$1$1(model);

        BeeperSdk beeperSdk = model.getBeeperSdk();

        return new ThreadConversationItemsStateHolder(scope, typingStore, activeRoomId,
                incomingRootEventId, memberList, incomingThreadId, editAction, beeperSdk);
    }
}
