/*
 * Lambda bodies for Compose previews and screens, each selected by mode and reading two captured
 * objects plus the two invoke arguments. Modes 0, 3 and 4 receive a Composer and changed flags.
 * They pass bit 0 of the flags, and whether the low two bits differ from 2, to the Composer's s
 * method, and call skipToGroupEnd when it returns false. Mode 1 handles an account click, mode 2
 * draws a notice with fixed flags, and any other mode writes an Integer into one of two states.
 */
package androidx.compose.ui.tooling;

import android.content.Context;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.v2_2;
import androidx.compose.material3.ik_2;
import androidx.compose.material3.j0_2;
import androidx.compose.material3.jk_2;
import androidx.compose.material3.o2_2;
import androidx.compose.material3.p2_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.t3_2;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.connect.model.Network;
import com.fenlavel.chat.booper.connect.ui.ChatAccountsScreenKt;
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel;
import com.fenlavel.chat.booper.connect.viewmodel.NetworkItemAccount;
import com.fenlavel.chat.booper.inbox.view.DevToolsSectionKt;
import com.fenlavel.chat.booper.inbox.view.MediaState;
import com.fenlavel.chat.booper.onboarding.ComposableSingletons;
import com.fenlavel.chat.booper.onboarding.ScreenContentFunction;
import com.fenlavel.chat.booper.rageshake.RageshakeComposables;

import common.RecomposeScopeImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PreviewLambda implements Function2 {
    /**
     * Chooses the invoke branch. Values other than 0 to 4 fall into the state-writing default
     * branch.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;

    public PreviewLambda(Object first, int mode, Object second) {
        this.mode = mode;
        this.firstArg = first;
        this.secondArg = second;
    }

    /**
     * The changed argument is discarded. Mode 2 always passes fixed flags instead.
     */
    public PreviewLambda(Modifier modifier, MediaState.DownloadPrevented downloadPrevented, int changed) {
        this.mode = 2;
        this.firstArg = modifier;
        this.secondArg = downloadPrevented;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.mode) {
            case 0: {
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                int previewState = PreviewActivity.d;
                // For example, flags 2 give (0, false) and take the skip path, while flags 3 give
                // (1, true).
                if (composer.s(1 & intValue, (intValue & 3) != 2)) {
                    a_2.c(str, str2, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ConnectViewModel connectViewModel = (ConnectViewModel) this.firstArg;
                Context context = (Context) this.secondArg;
                Network network = (Network) first;
                NetworkItemAccount itemAccount = (NetworkItemAccount) second;
                // The account-click result is returned as is, unlike the other branches, which
                // return Unit.
                return ChatAccountsScreenKt.handleAccountClick(connectViewModel, context, network, itemAccount);
            }
            case 2: {
                Modifier modifier = (Modifier) this.firstArg;
                MediaState.DownloadPrevented downloadPrevented = (MediaState.DownloadPrevented) this.secondArg;
                Composer composer2 = (Composer) first;
                ((Integer) second).intValue();
                DevToolsSectionKt.DownloadPreventedNotice(modifier, downloadPrevented, composer2, RecomposeScopeImpl.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
            case 3: {
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.firstArg;
                Function0 onClick = (Function0) this.secondArg;
                Composer composer3 = (Composer) first;
                int intValue = (Integer) second;
                // The drawing steps sit between P with a fixed key and J, so that pair must stay
                // balanced.
                if (composer3.s(intValue & 1, (intValue & 3) != 2)) {
                    composer3.P(-2079702729);
                    Modifier modifier = WindowInsetsPadding_androidKt.c(Modifier.Companion.c);
                    v2_2 defaults = jk_2.a;
                    t3_2 local = p2_2.a;
                    // Three colours are read from the same composition local and passed to jk_2.d
                    // with mask 42 to build the colour set.
                    long firstColor = ((o2_2) composer3.consume(local)).p;
                    long secondColor = ((o2_2) composer3.consume(local)).s;
                    ik_2 colors = jk_2.d(firstColor, ((o2_2) composer3.consume(local)).q, 0L, secondColor, composer3, 42);
                    // The trailing content is a composable lambda wrapping ScreenContentFunction
                    // over onClick, keyed by a fixed int.
                    ComposableLambdaImpl lambda = androidx.compose.runtime.internal.k_2.c(1534986146, new ScreenContentFunction(onClick, 0), composer3);
                    j0_2.g(ComposableSingletons.titleContent, modifier, content, lambda, 0.0f, null, colors, null, composer3, 3078, 432);
                    composer3.J();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Function0 onClick = (Function0) this.firstArg;
                l1_2 state = (l1_2) this.secondArg;
                Composer composer4 = (Composer) first;
                int intValue2 = (Integer) second;
                if (composer4.s(intValue2 & 1, (intValue2 & 3) != 2)) {
                    boolean changed = composer4.changed(onClick);
                    Object remembered = composer4.rememberedValue();
                    // Only a change in onClick, or an empty slot, rebuilds the remembered object.
                    // A new state paired with the same onClick keeps the earlier object.
                    if (changed || remembered == Composer.Companion.a) {
                        remembered = new androidx.compose.foundation.text.contextmenu.internal.b_2(onClick, state);
                        composer4.updateRememberedValue(remembered);
                    }
                    r9_2.b((Function0) remembered, null, false, null, null, RageshakeComposables.contentLambda2, composer4, 1572864, 62);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                l1_2 firstState = (l1_2) this.firstArg;
                l1_2 secondState = (l1_2) this.secondArg;
                // A true flag routes the Integer to firstState and false routes it to secondState.
                // Unboxing fails on null arguments.
                boolean booleanValue = (Boolean) first;
                Integer num = (Integer) second;
                num.intValue();
                if (booleanValue) {
                    firstState.setValue(num);
                } else {
                    secondState.setValue(num);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
