/*
 * Composes one conversation screen from captured view models, navigation state and flags. Each run
 * works out whether the chat has more than one room, builds a WindowClass from the configuration's
 * screen width in dp, and takes four callbacks from remembered slots. Each callback is rebuilt
 * only when an object it captures changes. All of these go to
 * ConversationScreenKtKt.ConversationScreen, and SafeLightbox is then composed with the same
 * $windowSizeClass state.
 */
package com.fenlavel.chat.booper.ui.navigation.conversation;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.x0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsActionInvoker;
import com.fenlavel.chat.booper.core.di.NavigationAction;
import com.fenlavel.chat.booper.core.di.SharedViewModelAction;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.adaptive.SafeLightboxKt;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.NavigationRoute;
import com.fenlavel.conversation.ui.ConversationScreenKtKt;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.ui.WindowBreakpoints;
import com.fenlavel.ui.WindowClass;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConversationScreenContent implements Function2 {
    public final ConversationViewModel $viewModel;
    public final String $conversationId;
    public final boolean $isFullScreen;
    public final boolean $isTablet;
    public final SharedViewModel $viewModelSH;
    public final MutableState $windowSizeClass;
    public final BeeperNavigationState $viewModelVM;

    /**
     * z sets $isFullScreen and z2 sets $isTablet, the reverse of ConversationRouteContent's
     * constructor.
     */
    public ConversationScreenContent(MutableState l1_2Var, SharedViewModel sharedViewModel, BeeperNavigationState beeperNavigationState, ConversationViewModel conversationViewModel, String str, boolean z, boolean z2) {
        this.$viewModel = conversationViewModel;
        this.$conversationId = str;
        this.$isFullScreen = z;
        this.$isTablet = z2;
        this.$viewModelSH = sharedViewModel;
        this.$windowSizeClass = l1_2Var;
        this.$viewModelVM = beeperNavigationState;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When the low two bits of the flags are 2 the first argument is false, so shouldExecute
        // may skip the body to skipToGroupEnd.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            ConversationViewModel conversationViewModel = this.$viewModel;
            // True only when the chat holds two or more rooms (its selected room ids are the view
            // model's roomsState). With zero or one room it is false.
            boolean z = conversationViewModel.getRoomsState().getValue().size() > 1;
            float breakpoint = WindowBreakpoints.MIN_WIDTH;
            // screenWidthDp is read from the current Configuration on every run, so a width change
            // recomposes with a new WindowClass.
            WindowClass windowClass = new WindowClass(composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp);
            BeeperNavigationState beeperNavigationState = this.$viewModelVM;
            boolean D = composer.changedInstance(beeperNavigationState);
            Object B = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Each callback below is rebuilt only when a captured object is a different instance,
            // or on first composition, when the slot still holds Empty.
            if (D || B == empty) {
                // Navigates to the route the screen hands on (n_2 kind 7, an R8-merged lambda the
                // tree lacks).
                B = (Function1<Object, Unit>) route -> {
                    // The second navigateTo argument is fixed to false; route must be a
                    // NavigationRoute or the cast throws.
                    beeperNavigationState.navigateTo((NavigationRoute) route, false);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(B);
            }
            Function1 function1 = (Function1) B;
            boolean D2 = composer.changedInstance(beeperNavigationState);
            Object B2 = composer.rememberedValue();
            if (D2 || B2 == empty) {
                B2 = new NavigationAction(beeperNavigationState, 1);
                composer.updateRememberedValue(B2);
            }
            Function0 function0 = (Function0) B2;
            boolean D3 = composer.changedInstance(conversationViewModel);
            SharedViewModel sharedViewModel = this.$viewModelSH;
            // Non-short-circuit | keeps all three changedInstance calls running each time, which
            // Compose's slot bookkeeping needs.
            boolean D4 = D3 | composer.changedInstance(sharedViewModel) | composer.changedInstance(beeperNavigationState);
            Object B3 = composer.rememberedValue();
            if (D4 || B3 == empty) {
                B3 = new ChatAccountsActionInvoker(conversationViewModel, 3, sharedViewModel, beeperNavigationState);
                composer.updateRememberedValue(B3);
            }
            Function0 function02 = (Function0) B3;
            boolean D5 = composer.changedInstance(sharedViewModel);
            Object B4 = composer.rememberedValue();
            if (D5 || B4 == empty) {
                B4 = new SharedViewModelAction(sharedViewModel, 1);
                composer.updateRememberedValue(B4);
            }
            Function0 function03 = (Function0) B4;
            String str = this.$conversationId;
            boolean z2 = this.$isFullScreen;
            boolean z3 = this.$isTablet;
            MutableState l1_2Var = this.$windowSizeClass;
            // The three booleans are positional: multi-select, then full screen, then tablet. A
            // swap would still compile. The screen's twelve parameters take two words of change
            // flags; the second (parameters 11 and 12) is 0.
            ConversationScreenKtKt.ConversationScreen(str, z, z2, z3, conversationViewModel, sharedViewModel, l1_2Var, function1, function0, function02, function03, windowClass, composer, 1572864, 0);
            // SafeLightbox comes after ConversationScreen and shares its $windowSizeClass state;
            // its content is built fresh on each run rather than remembered.
            SafeLightboxKt.SafeLightbox("B", l1_2Var, true, (Function2) new x0_2(conversationViewModel, 6), composer, 438);
        } else {
            // When skipped, the screen and the lightbox keep their previous output.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
