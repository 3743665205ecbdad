/*
 * Holds every argument of one ConversationScreen call and replays it when invoked with a Composer.
 * The 29 captured values go out positionally in constructor order, followed by the composer and
 * three flag words derived from the stored ints. All fields are final, so every invocation passes
 * the same values and only the composer varies.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.stickers.ImagePackPreviewViewModel;
import com.fenlavel.ui.WindowClass;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class ConversationScreenLambda2 implements Function2 {
    public final ConversationViewModel viewModel;
    public final SharedViewModel sharedViewModel;
    public final Function1 onOpen;
    public final String conversationId;
    public final boolean showInfo;
    public final boolean isCompact;
    public final boolean isLoading;
    public final Function1 onStickerSelected;
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function0 onDismiss;
    public final Function1 onMessageClick;
    public final Function2 contentOverride;
    public final Function1 onPinClick;
    public final Function1 onRetry;
    public final Function1 onLongPress;
    public final Function1 onScroll;
    public final MessageActions scrollState;
    public final Function0 onRefresh;
    public final Function1 onFilterChange;
    public final Function1 onSearch;
    public final WindowClass preferences;
    /**
     * The four MutableState holders are forwarded as objects, not values. ConversationScreen
     * therefore reads and writes their current contents at each composition, not a copy taken at
     * construction.
     */
    public final MutableState searchState;
    public final MutableState pickerState;
    public final MutableState draftState;
    public final MutableState focusState;
    public final Function2 sheetContent;
    public final ImagePackPreviewViewModel previewViewModel;
    public final Function0 onClose;
    /**
     * Three raw flag words stored as given. They are converted only at invocation, and flags0 has
     * its lowest bit set first.
     */
    public final int flags0;
    public final int flags1;
    public final int flags2;

    /**
     * Parameters are assigned to fields in the same position. Many neighbouring parameters share a
     * type (nine Function1, five Function0, four MutableState, three boolean), so swapping two of
     * them here or in a caller still compiles but routes a value to the wrong slot.
     */
    public ConversationScreenLambda2(ConversationViewModel conversationViewModel, SharedViewModel sharedViewModel, Function1 function1, String str, boolean z, boolean z2, boolean z3, Function1 function12, Function0 actionCallback, Function0 actionCallback2, Function0 actionCallback3, Function1 function13, Function2 function2, Function1 function14, Function1 function15, Function1 function16, Function1 function17, MessageActions messageActions, Function0 actionCallback4, Function1 function18, Function1 function19, WindowClass windowClass, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Function2 function22, ImagePackPreviewViewModel imagePackPreviewViewModel, Function0 actionCallback5, int i, int i2, int i3) {
        this.viewModel = conversationViewModel;
        this.sharedViewModel = sharedViewModel;
        this.onOpen = function1;
        this.conversationId = str;
        this.showInfo = z;
        this.isCompact = z2;
        this.isLoading = z3;
        this.onStickerSelected = function12;
        this.onBack = actionCallback;
        this.onShare = actionCallback2;
        this.onDismiss = actionCallback3;
        this.onMessageClick = function13;
        this.contentOverride = function2;
        this.onPinClick = function14;
        this.onRetry = function15;
        this.onLongPress = function16;
        this.onScroll = function17;
        this.scrollState = messageActions;
        this.onRefresh = actionCallback4;
        this.onFilterChange = function18;
        this.onSearch = function19;
        this.preferences = windowClass;
        this.searchState = mutableState;
        this.pickerState = mutableState2;
        this.draftState = mutableState3;
        this.focusState = mutableState4;
        this.sheetContent = function22;
        this.previewViewModel = imagePackPreviewViewModel;
        this.onClose = actionCallback5;
        this.flags0 = i;
        this.flags1 = i2;
        this.flags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // flags0 | 1 sets the lowest bit before conversion, while flags1 and flags2 are converted
        // as stored. For example, flags0 = 4 becomes 5, and flags0 = 5 stays 5.
        int changed = StringResources.updateChangedFlags(flags0 | 1);
        int changed1 = StringResources.updateChangedFlags(flags1);
        int changed2 = StringResources.updateChangedFlags(flags2);
        // Argument order mirrors the constructor and ConversationScreen's parameter list. The
        // three converted words go last, in the order flags0, flags1, flags2.
        ConversationScreenKtKt.ConversationScreen(viewModel, sharedViewModel, onOpen, conversationId, showInfo, isCompact, isLoading,
                onStickerSelected, onBack, onShare, onDismiss, onMessageClick, contentOverride, onPinClick, onRetry,
                onLongPress, onScroll, scrollState, onRefresh, onFilterChange, onSearch, preferences, searchState,
                pickerState, draftState, focusState, sheetContent, previewViewModel, onClose, composer, changed,
                changed1, changed2);
        return Unit.INSTANCE;
    }
}
