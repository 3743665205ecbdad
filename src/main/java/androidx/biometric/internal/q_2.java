/*
 * Packs a selector code and one target object into a no-argument function whose invoke() switches
 * on the code, casts the target to the type that case expects and performs one action on it. Codes
 * 0 to 17 each have their own case, and any other code falls to the default, which builds a sync
 * item DAO over the target database. Cases that act only for effect return Unit, while the others
 * return a computed value such as a pager value, a boolean, a formatter or a DAO. Code and target
 * are fixed at construction, so a mismatched pair only shows up as a ClassCastException when
 * invoked.
 */
package androidx.biometric.internal;

import android.text.format.DateFormat;

import androidx.compose.foundation.gestures.c1_2;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.j1_2;

import com.fenlavel.chat.booper.connect.ui.sheet.DynamicLoginUIKt;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode;
import com.fenlavel.chat.booper.inbox.viewmodel.MatrixSpaceNavigationViewModel;
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt;
import com.fenlavel.database.persistent.lag.LagDatabase_Impl;
import com.fenlavel.datetime.LocaleFormatters;

import java.time.format.DateTimeFormatter;

import kotlinx.coroutines.flow.StateFlowImpl;

import kotlinx.collections.immutable.ImmutableList;

public final class q_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the branch of invoke(); it must agree with the runtime type of d, since every case
     * casts d without checking.
     */
    public final int c;

    public final Object d;

    public q_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (this.c) {
            case 0:
                ((AuthenticationManager) this.d).c();
                return kotlin.Unit.INSTANCE;
            case 1:
                // Takes the channel's o() result, passes it through h_2.b and casts what comes
                // back to the gesture event type, which is returned as is.
                c1_2.a_2 event = (c1_2.a_2) kotlinx.coroutines.channels.h_2.b(((kotlinx.coroutines.channels.d_2) this.d).o());
                return event;
            case 2:
                return ((PagerState) this.d).k();
            case 3:
                ((TextFieldSelectionState) this.d).getClass();
                throw null;
            case 4:
                // Returns the inverse of flag C, so true exactly while C is false.
                return Boolean.valueOf(!((TextFieldSelectionManager) this.d).C);
            case 5:
                ((Recomposer) this.d).N();
                return kotlin.Unit.INSTANCE;
            case 6:
                ((Runnable) this.d).run();
                return kotlin.Unit.INSTANCE;
            case 7:
                return DynamicLoginUIKt.onOpenSignalApp((kotlin.jvm.functions.Function1) this.d);
            case 8:
                ((SharedViewModel) this.d).reportOnboardingStepStarted("CND");
                return kotlin.Unit.INSTANCE;
            case 9:
                ((BeeperNavigationState) this.d).reset();
                return kotlin.Unit.INSTANCE;
            case 10: {
                StateFlowImpl uiState = ((RecoveryCodeViewModel) this.d).uiState;
                // A concurrent update between getValue and compareAndSet makes the swap fail, so
                // each pass rebuilds the copy from the fresh value instead of overwriting someone
                // else's change; the copy gets null, an empty string and false, with 13 passed
                // through to the copy helper as is.
                Object value;
                // retry until the state swap succeeds
                while (!uiState.compareAndSet(value = uiState.getValue(),
                        RecoveryCodeViewModel.UiState.copy((RecoveryCodeViewModel.UiState) value, null, "", false, 13))) {
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                j1_2 counter = (j1_2) this.d;
                // Reads the current count with y() and writes back one more, so a count of 4
                // becomes 5.
                counter.h(counter.y() + 1);
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                StateFlowImpl state = ((MatrixSpaceNavigationViewModel) this.d).state;
                Object expected;
                ImmutableList spaces;
                // drops the last entry, retrying until the state swap succeeds
                do {
                    Object value;
                    expected = value = state.getValue();
                    spaces = (ImmutableList) value;
                    // An empty list is kept as is, so the swap still succeeds and the state stays
                    // unchanged; a list of three spaces becomes its first two.
                    if (!spaces.isEmpty()) {
                        spaces = spaces.subList(0, spaces.size() - 1);
                    }
                } while (!state.compareAndSet(expected, spaces));
                return kotlin.Unit.INSTANCE;
            }
            case 13:
                ((kotlin.jvm.functions.Function2) this.d).invoke(InboxMode.Filter.FilterType.Locations, null);
                return kotlin.Unit.INSTANCE;
            case 14:
                ((ConversationViewModel) this.d).nudgeUseCase.execute();
                return kotlin.Unit.INSTANCE;
            case 15:
                StickerPickerKt.handleStickerPack((stickers.StickerPackState) this.d);
                return kotlin.Unit.INSTANCE;
            case 16:
                // Asks Android for the locale's best pattern for a day plus abbreviated month
                // skeleton, so order and punctuation follow the locale; a new formatter is built
                // on every call.
                return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(((LocaleFormatters) this.d).locale, "d MMM"));
            case 17:
                nodes.ScrollableNode scrollableNode = (nodes.ScrollableNode) this.d;
                // Clears the cached value before the node calls below so a later read has to
                // recompute it; this case always returns TRUE.
                scrollableNode.cachedValue = null;
                androidx.compose.ui.node.f_2.f(scrollableNode).g0();
                androidx.compose.ui.node.f_2.f(scrollableNode).e0();
                androidx.compose.ui.node.n_2.a(scrollableNode);
                return Boolean.TRUE;
            default:
                // Any code outside 0 to 17 lands here, and each call builds a new DAO over the
                // given database.
                app.database.dao.SyncItemDaoImpl syncItemDaoImpl = new app.database.dao.SyncItemDaoImpl((LagDatabase_Impl) this.d);
                return syncItemDaoImpl;
        }
    }
}
