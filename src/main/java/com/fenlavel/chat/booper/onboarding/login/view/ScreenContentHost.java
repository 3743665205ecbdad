/*
 * Dispatches on kind to one of seven pieces of composable content, each built from the two generic
 * fields. Kinds 0, 2 and 4 check composer.s before drawing. Kinds 1, 3, 5 and the default call a
 * screen or header composable directly, with a fixed mask run through ag.m_2.Z. The types stored
 * in primary and secondary must match the kind, because invoke casts them without checking.
 */
package com.fenlavel.chat.booper.onboarding.login.view;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.a3_2;
import androidx.compose.material3.d1_2;
import androidx.compose.material3.he_2;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import com.fenlavel.chat.booper.settings.NotificationKeywordsSettings;
import com.fenlavel.chat.booper.settings.NotificationKeywordsViewModel;
import com.fenlavel.chat.booper.settings.SettingsAction;
import com.fenlavel.chat.booper.settings.StickerScreenViewModel;
import com.fenlavel.chat.booper.settings.appearance.AdvancedMessageBubbleColorsScreenKt;
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination;
import com.fenlavel.inbox4.ui.InboxSpaceHeaderKt;
import com.fenlavel.inbox4.viewmodel.InboxSpace;

import common.DualActionKt;

public final class ScreenContentHost implements kotlin.jvm.functions.Function2 {
    /**
     * 0 icon, 1 notification keywords, 2 sticker dialog button, 3 bubble colors screen, 4 status
     * indicator, 5 space header. Any other value runs DualAction.
     */
    public final int kind;
    /**
     * Its type depends on kind, for example an icon for 0, a view model for 1 or a MutableState
     * for 4.
     */
    public final Object primary;
    public final Object secondary;

    /**
     * Arguments are primary, kind, secondary, so kind sits between the two values.
     */
    public ScreenContentHost(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.graphics.vector.c_2 icon = (androidx.compose.ui.graphics.vector.c_2) this.primary;
                String str = (String) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                int i = (Integer) obj2;
                if (composer.s(i & 1, (i & 3) != 2)) {
                    // Passes the icon and the string to v9_2.b, leaving the other options at their
                    // defaults.
                    v9_2.b(icon, str, null, 0L, composer, 0, 12);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                NotificationKeywordsViewModel viewModel = (NotificationKeywordsViewModel) this.primary;
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                // The mask is always ag.m_2.Z(1) here, not a stored changed value.
                NotificationKeywordsSettings.Content(viewModel, onBack, composer, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                kotlin.jvm.functions.Function1 onSelect = (kotlin.jvm.functions.Function1) this.primary;
                StickerScreenViewModel.ViewState viewState = (StickerScreenViewModel.ViewState) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                int i = (Integer) obj2;
                if (composer.s(i & 1, (i & 3) != 2)) {
                    // The non-short-circuit | makes both composer.O and composer.D run on every
                    // pass, even when the first is already true.
                    boolean inputsChanged = composer.O(onSelect) | composer.D(viewState);
                    Object remembered = composer.B();
                    if (inputsChanged || remembered == androidx.compose.runtime.j.a_2.a) {
                        // Rebuilt when either input changes, so the action never holds a stale
                        // onSelect or viewState.
                        remembered = new SettingsAction(onSelect, 2, viewState);
                        composer.t(remembered);
                    }
                    // The button content is a composable lambda keyed -1658835505, built from a3_2
                    // over the same viewState.
                    d1_2.d((kotlin.jvm.functions.Function0) remembered, null, false, null, null, null,
                            androidx.compose.runtime.internal.k_2.c(-1658835505, new a3_2(viewState, 3), composer), composer, 805306368,
                            510);
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                AdvancedMessageBubbleColorsDestination destination = (AdvancedMessageBubbleColorsDestination) this.primary;
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                AdvancedMessageBubbleColorsScreenKt.AdvancedMessageBubbleColorsScreen(destination, onBack, composer, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                // Both states must hold non-null Booleans. Unboxing a null value throws
                // NullPointerException.
                s3_2 primaryState = (MutableState) this.primary;
                s3_2 secondaryState = (MutableState) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                int i = (Integer) obj2;
                if (composer.s(i & 1, (i & 3) != 2)) {
                    // Priority: primary true wins, then secondary. For example, primary false and
                    // secondary true gives the he_2 indicator.
                    boolean booleanValue = (Boolean) primaryState.getValue();
                    Modifier.a_2 modifierCompanion = Modifier.a_2.c;
                    // Shows one of three 24dp indicators depending on the two states.
                    if (booleanValue) {
                        composer.P(-413433398);
                        Modifier modifier = SizeKt.o(modifierCompanion, 24);
                        // The icon color is read from the w field of the current o2_2 scheme.
                        v9_2.b(i1.d0_2.a(), null, modifier, ((o2_2) composer.Q(p2_2.a)).w, composer, 432, 0);
                        composer.J();
                    } else if ((Boolean) secondaryState.getValue()) {
                        composer.P(-413069675);
                        he_2.a(SizeKt.o(modifierCompanion, 24), 0L, 2, 0L, 0, 0.0F, composer, 390, 58);
                        composer.J();
                    } else {
                        composer.P(-412778430);
                        Modifier modifier = SizeKt.o(modifierCompanion, 24);
                        // Used when both states are false: the message_24px drawable at 24 size.
                        v9_2.a(l2.b_2.a(com.fenlavel.android.R.drawable.message_24px, composer, 0), null, modifier, 0L, composer,
                                Painter.$stable | 0x1b0, 8);
                        composer.J();
                    }
                } else {
                    composer.H();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                InboxSpace space = (InboxSpace) this.primary;
                kotlin.jvm.functions.Function2 action = (kotlin.jvm.functions.Function2) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                // Uses a fixed mask of ag.m_2.Z(49), not the 1 used by the other direct calls.
                InboxSpaceHeaderKt.SpaceHeader(space, action, composer, ag.m_2.Z(49));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Covers every kind not matched above, including negative values.
                kotlin.jvm.functions.Function0 firstAction = (kotlin.jvm.functions.Function0) this.primary;
                kotlin.jvm.functions.Function0 secondAction = (kotlin.jvm.functions.Function0) this.secondary;
                androidx.compose.runtime.j composer = (androidx.compose.runtime.j) obj;
                ((Integer) obj2).intValue();
                DualActionKt.DualAction(firstAction, secondAction, composer, ag.m_2.Z(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind comes from the last argument, and obj and lambda become primary and secondary. The
     * flags argument is not stored in any field.
     */
    public ScreenContentHost(Object obj, kotlin.e_2 lambda, int flags, int kind) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = lambda;
    }
}
