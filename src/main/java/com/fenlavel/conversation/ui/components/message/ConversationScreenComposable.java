/*
 * Captures the full argument list of one ConversationListKt.ConversationList call, forty-one
 * values and six int flag words, so that the call can be run again with a new Composer. The
 * constructor copies each parameter into a final field in the same order that ConversationList
 * expects them. invoke reads only these fields and the Composer it is given. Five of the flag
 * words are routed through StringResources.updateChangedFlags before the call, and the sixth is
 * handed over as stored. The constructor and invoke must therefore agree on which position each
 * int occupies.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.chats.ChatMetaInfo;

import com.fenlavel.chat.booper.core.work.WorkScheduler;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.conversation.ui.ChatPermissions;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.MessageActions;
import com.fenlavel.conversation.ui.MessageContextMenuData;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ReadReceiptsState;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.ui.WindowClass;

import kotlin.jvm.functions.Function0;
import io.ActionCallback2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import app.media.util.StringResources;

public final class ConversationScreenComposable implements Function2 {
    public final Function2 $header;
    public final SharedViewModel $sharedViewModel;
    public final Function2 $footer;
    public final ConversationViewModel $viewModel;
    public final androidx.compose.foundation.layout.s1_2 $contentPadding;
    public final Modifier $modifier;
    public final String $conversationId;
    public final MessageActions $actions;
    public final String $displayName;
    /**
     * Holds the MessageContextMenuData passed in as paging. It reaches ConversationList as the
     * thirty-seventh argument, just before the content padding.
     */
    public final MessageContextMenuData $pagingState;
    public final Function1 $onSelect;
    public final ConversationItemsStateHolder $itemsState;
    public final Function0 $onBack;
    /**
     * Holds the ChatMetaInfo passed in as chatInfoState. It is forwarded eighth, right after
     * $onBack.
     */
    public final ChatMetaInfo $messageListener;
    /**
     * Holds a ChatPermissions value and is forwarded ninth, between $messageListener and
     * $onAction.
     */
    public final ChatPermissions $uiState;
    public final Function1 $onAction;
    public final int $mode;
    public final boolean $isGroup;
    public final TimeFormatter $timeFormatter;
    /**
     * Holds a ReadReceiptsState. It is passed as the fifteenth argument, between $timeFormatter
     * and $content.
     */
    public final ReadReceiptsState $scrollState;
    public final Function3 $content;
    public final Function1 $onReply;
    public final Function1 $onEdit;
    public final Function1 $onDelete;
    public final Function1 $onReact;
    public final Function1 $onOpenLink;
    public final Function1 $onOpenMedia;
    public final Function1 $onOpenUser;
    public final Function1 $onScroll;
    public final Function1 $onRetry;
    /**
     * Holds the ActionCallback2 passed in as coroutineScope. It goes to ConversationList
     * twenty-seventh, before $onCopy.
     */
    public final ActionCallback2 $scope;
    public final Function1 $onCopy;
    /**
     * Holds the WindowClass passed in as wdithSize and forwards it thirtieth, right after $footer.
     */
    public final WindowClass $theme;
    public final boolean $isRefreshing;
    public final boolean $isEditing;
    public final Function1 $onPin;
    public final Function1 $onMute;
    public final Function1 $onArchive;
    public final WorkScheduler $workScheduler;
    public final Function1 $onClose;
    public final Function0 $onDismiss;
    /**
     * invoke turns $i through $i4 into the five converted flag words, while $i5 is passed through
     * untouched as the very last argument.
     */
    public final int $i;
    public final int $i1;
    public final int $i2;
    public final int $i3;
    public final int $i4;
    public final int $i5;

    /**
     * The parameter order here matches the order in which invoke forwards the fields. Inserting a
     * parameter therefore means inserting its field at the same position in the ConversationList
     * call. The trailing i2 through i7 land in $i through $i5.
     */
    public ConversationScreenComposable(ConversationViewModel conversationViewModel, SharedViewModel sharedViewModel, String str, String str2, Function1 function1, ConversationItemsStateHolder conversationItemsStateHolder, Function0 function0, ChatMetaInfo chatInfoState, ChatPermissions chatPermissions, Function1 function12, int i, boolean z, MessageActions messageActions, TimeFormatter timeFormatter, ReadReceiptsState readReceiptsState, Function3 function3, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function1 function17, Function1 function18, Function1 function19, Function2 function2, Function1 function110, Function1 function111, ActionCallback2 coroutineScope, Function1 function112, Function2 function22, WindowClass wdithSize, boolean z2, boolean z3, Function1 function113, Function1 function114, Function1 function115, WorkScheduler workScheduler, MessageContextMenuData paging, androidx.compose.foundation.layout.s1_2 paddings, Modifier modifier, Function1 function116, Function0 function02, int i2, int i3, int i4, int i5, int i6, int i7) {
        this.$viewModel = conversationViewModel;
        this.$sharedViewModel = sharedViewModel;
        this.$conversationId = str;
        this.$displayName = str2;
        this.$onSelect = function1;
        this.$itemsState = conversationItemsStateHolder;
        this.$onBack = function0;
        this.$messageListener = chatInfoState;
        this.$uiState = chatPermissions;
        this.$onAction = function12;
        this.$mode = i;
        this.$isGroup = z;
        this.$actions = messageActions;
        this.$timeFormatter = timeFormatter;
        this.$scrollState = readReceiptsState;
        this.$content = function3;
        this.$onReply = function13;
        this.$onEdit = function14;
        this.$onDelete = function15;
        this.$onReact = function16;
        this.$onOpenLink = function17;
        this.$onOpenMedia = function18;
        this.$onOpenUser = function19;
        this.$header = function2;
        this.$onScroll = function110;
        this.$onRetry = function111;
        this.$scope = coroutineScope;
        this.$onCopy = function112;
        this.$footer = function22;
        this.$theme = wdithSize;
        this.$isRefreshing = z2;
        this.$isEditing = z3;
        this.$onPin = function113;
        this.$onMute = function114;
        this.$onArchive = function115;
        this.$workScheduler = workScheduler;
        this.$pagingState = paging;
        this.$contentPadding = paddings;
        this.$modifier = modifier;
        this.$onClose = function116;
        this.$onDismiss = function02;
        this.$i = i2;
        this.$i1 = i3;
        this.$i2 = i4;
        this.$i3 = i5;
        this.$i4 = i6;
        this.$i5 = i7;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and dropped; every flag word sent on is built from the
        // captured ints.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set before conversion. With $i = 0 the
        // value converted is 1, while $i1 through $i4 are converted exactly as stored.
        int changed = StringResources.updateChangedFlags(this.$i | 1);
        int changed1 = StringResources.updateChangedFlags(this.$i1);
        int changed2 = StringResources.updateChangedFlags(this.$i2);
        int changed3 = StringResources.updateChangedFlags(this.$i3);
        int changed4 = StringResources.updateChangedFlags(this.$i4);
        // The Composer follows the forty-one captured values. After it come the five converted
        // flag words, and then $i5 without conversion.
        ConversationListKt.ConversationList(this.$viewModel, this.$sharedViewModel, this.$conversationId, this.$displayName, this.$onSelect, this.$itemsState, this.$onBack, this.$messageListener, this.$uiState, this.$onAction, this.$mode, this.$isGroup, this.$actions, this.$timeFormatter, this.$scrollState, this.$content, this.$onReply, this.$onEdit, this.$onDelete, this.$onReact, this.$onOpenLink, this.$onOpenMedia, this.$onOpenUser, this.$header, this.$onScroll, this.$onRetry, this.$scope, this.$onCopy, this.$footer, this.$theme, this.$isRefreshing, this.$isEditing, this.$onPin, this.$onMute, this.$onArchive, this.$workScheduler, this.$pagingState, this.$contentPadding, this.$modifier, this.$onClose, this.$onDismiss, composer, changed, changed1, changed2, changed3, changed4, this.$i5);
        return Unit.INSTANCE;
    }
}
