/*
 * Holds the arguments for ConversationScreenKt.ConversationScreen and replays them when invoked as
 * a Function2 of a Composer and an int. It captures the name, three flags, both view models, a
 * state holder, the media-viewer callback, three Function0 actions and a WindowClass. The
 * constructor stores them, and invoke forwards them unchanged, in the same order, together with
 * the Composer it receives. The result is always Unit.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.ui.WindowClass;
import app.media.util.StringResources;

public final class ConversationScreenLambda implements kotlin.jvm.functions.Function2 {
    public final String $name;
    public final boolean $message;
    public final boolean $scope;
    public final boolean $nav;
    public final ConversationViewModel $viewModel;
    public final SharedViewModel $sharedViewModel;
    public final androidx.compose.runtime.l1_2 $visibleState;
    public final kotlin.jvm.functions.Function1 $mediaViewerNavigator;
    public final kotlin.jvm.functions.Function0 $primaryAction;
    public final kotlin.jvm.functions.Function0 $secondaryAction;
    public final kotlin.jvm.functions.Function0 $savedItems;
    public final WindowClass $windowClass;

    /**
     * The final int i is not kept. The booleans z, z2 and z3 land in $message, $scope and $nav
     * respectively, and invoke passes them back in that order.
     */
    public ConversationScreenLambda(String str, boolean z, boolean z2, boolean z3, ConversationViewModel conversationViewModel, SharedViewModel sharedViewModel, androidx.compose.runtime.l1_2 visibleState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function0 actionCallback3, WindowClass windowClass, int i) {
        this.$name = str;
        this.$message = z;
        this.$scope = z2;
        this.$nav = z3;
        this.$viewModel = conversationViewModel;
        this.$sharedViewModel = sharedViewModel;
        this.$visibleState = visibleState;
        this.$mediaViewerNavigator = function1;
        this.$primaryAction = actionCallback;
        this.$secondaryAction = actionCallback2;
        this.$savedItems = actionCallback3;
        this.$windowClass = windowClass;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from the fixed value 1572865 through StringResources.updateChangedFlags,
        // not from obj2, whose value is unboxed and then dropped.
        int updateChangedFlags = StringResources.updateChangedFlags(1572865);
        ConversationScreenKt.ConversationScreen(this.$name, this.$message, this.$scope, this.$nav, this.$viewModel, this.$sharedViewModel, this.$visibleState, this.$mediaViewerNavigator, this.$primaryAction, this.$secondaryAction, this.$savedItems, this.$windowClass, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
