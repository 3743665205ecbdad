/*
 * Holds two composable bodies in one Function2, chosen by kind. The first constructor sets kind 0,
 * whose body composes ConversationScreenContent inside ChatUtils.ProvideAppearance with a
 * preference scope for this conversation. The second sets kind 1, whose body passes a remembered
 * StickerPackClickAction, colors from the theme and a DeleteRemoveButtonContent to d1_2.a. Both
 * kinds share the fields, so in kind 1 $viewModelSH holds a PackAction, $conversationId and
 * $this_ConversationRoute hold Function1 values, and $viewModel holds a StickerPackSection.
 */
package com.fenlavel.chat.booper.ui.navigation.conversation;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.d1_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.w0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.k_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.DeleteRemoveButtonContent;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.PackAction;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPackClickAction;
import com.fenlavel.datastore.PreferenceScope;
import com.fenlavel.media.sticker.StickerPackSection;

import app.chat.util.ChatUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ConversationRouteContent implements Function2 {
    // Selects which of the two merged bodies runs in invoke
    public final int kind;
    public final Object $viewModelSH;
    public final Object $conversationId;
    public final boolean $isTablet;
    public final Object $viewModel;
    public final boolean $isFullScreen;
    public final MutableState $windowSizeClass;
    public final Object $this_ConversationRoute;

    /**
     * Takes the tablet flag before the full-screen flag, the reverse of
     * ConversationScreenContent's constructor; both are booleans, so the types do not catch a
     * mix-up.
     */
    public ConversationRouteContent(MutableState l1_2Var, SharedViewModel sharedViewModel, BeeperNavigationState beeperNavigationState, ConversationViewModel conversationViewModel, String str, boolean z, boolean z2) {
        this.kind = 0;
        this.$windowSizeClass = l1_2Var;
        this.$viewModelSH = sharedViewModel;
        this.$this_ConversationRoute = beeperNavigationState;
        this.$viewModel = conversationViewModel;
        this.$conversationId = str;
        this.$isTablet = z;
        this.$isFullScreen = z2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // z is only the false value in the ternaries below, so each condition is just (intValue &
        // 3) != 2.
        boolean z = false;
        Object navigationState = this.$this_ConversationRoute;
        Object viewModel = this.$viewModel;
        Object conversationId = this.$conversationId;
        Object viewModelSH = this.$viewModelSH;
        switch (kind) {
            case 0: {
                SharedViewModel sharedViewModel = (SharedViewModel) viewModelSH;
                String str = (String) conversationId;
                ConversationViewModel conversationViewModel = (ConversationViewModel) viewModel;
                BeeperNavigationState beeperNavigationState = (BeeperNavigationState) navigationState;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // When the low two bits equal 2 the first argument is false, and if shouldExecute
                // then returns false, skipToGroupEnd keeps what the group emitted last time;
                // intValue 2 gives false, while 0 or 3 gives true.
                if (composer.shouldExecute((intValue & 3) != 2 ? true : z, intValue & 1)) {
                    // The preference scope is built from the conversation id anew on each run of
                    // this body.
                    PreferenceScope.Chat chatScope = new PreferenceScope.Chat(str);
                    boolean isTablet = this.$isTablet;
                    // The full-screen flag goes before the tablet flag here to match that
                    // constructor's order.
                    ConversationScreenContent lambda = new ConversationScreenContent(this.$windowSizeClass, sharedViewModel, beeperNavigationState, conversationViewModel, str, this.$isFullScreen, isTablet);
                    // The container gets !isTablet, which is true on phones and false on tablets.
                    // ProvideAppearance hands its content the theme settings, which the screen content doesn't read.
                    ChatUtils.ProvideAppearance(sharedViewModel, chatScope, !isTablet, false, (kotlin.jvm.functions.Function3) k_2.c(351050444, (kotlin.jvm.functions.Function3<Object, Composer, Integer, Object>) (settings, c, changed) -> lambda.invoke(c, changed), composer), composer, 24576, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // These casts hold only for objects built by the second constructor; if kind and
                // field contents disagree they throw ClassCastException.
                PackAction packAction = (PackAction) viewModelSH;
                Function1 function1 = (Function1) conversationId;
                StickerPackSection stickerPackSection = (StickerPackSection) viewModel;
                Function1 function12 = (Function1) navigationState;
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : z, intValue & 1)) {
                    PaddingValues padding = w0_2.a;
                    ProvidableCompositionLocal colorSchemeLocal = p2_2.a;
                    // Both colors come from the ColorScheme consumed from the p2_2.a composition
                    // local, so a change to that local recomposes this body.
                    ButtonColors colors = w0_2.b(androidx.compose.material3.lowered.ThemeFieldsKt.getY((androidx.compose.material3.ColorScheme) composer.consume(colorSchemeLocal)), androidx.compose.material3.lowered.ThemeFieldsKt.getZ((androidx.compose.material3.ColorScheme) composer.consume(colorSchemeLocal)), 0L, 0L, composer, 12);
                    // Bitwise | keeps every check running on every composition, as Compose's
                    // stored comparison values require; changedInstance compares by identity,
                    // changed by equals. $windowSizeClass is not a key, so the remembered action
                    // keeps the MutableState it was built with until one of the four values
                    // changes.
                    boolean changed = composer.changedInstance(packAction) | composer.changed(function1) | composer.changedInstance(stickerPackSection) | composer.changed(function12);
                    Object B = composer.rememberedValue();
                    // On first composition rememberedValue returns the Empty sentinel, so the
                    // action is built once before it is reused.
                    if (changed || B == Composer.Companion.getEmpty()) {
                        StickerPackClickAction clickAction = new StickerPackClickAction(packAction, function1, stickerPackSection, function12, this.$windowSizeClass);
                        composer.updateRememberedValue(clickAction);
                        B = clickAction;
                    }
                    d1_2.a((Function0) B, null, false, null, colors, null, null, null,
                            k_2.c(304081583, new DeleteRemoveButtonContent(this.$isTablet, this.$isFullScreen), composer),
                            composer, 805306368, 494);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ConversationRouteContent(PackAction packAction, Function1 function1, StickerPackSection stickerPackSection, Function1 function12, MutableState l1_2Var, boolean z, boolean z2) {
        this.kind = 1;
        this.$viewModelSH = packAction;
        this.$conversationId = function1;
        this.$viewModel = stickerPackSection;
        this.$this_ConversationRoute = function12;
        this.$windowSizeClass = l1_2Var;
        this.$isTablet = z;
        this.$isFullScreen = z2;
    }
}
