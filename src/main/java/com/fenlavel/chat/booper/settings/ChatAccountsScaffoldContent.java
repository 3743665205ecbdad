/*
 * A composable body, run as a Function2 of Composer and change flags, that reads the Context and
 * theme colour from composition locals and passes them, with its stored values, into ue_2.a. It
 * builds three slot lambdas. The first is built from onBack. The second is built from onBack, the
 * avatar bitmap, content and index. The third is an AvatarEditorContent built from the editor
 * model, the state flow, the context, maxWidth, onSelect and the bottom-sheet Function3. The
 * constructor only stores these values, and nothing is read from them until the body runs.
 */
package com.fenlavel.chat.booper.settings;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.material3.ue_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsContentLambda2;
import kotlin.jvm.functions.Function3;
import theme.ProgressPlaceholderKt;

public final class ChatAccountsScaffoldContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onBack;
    public final Bitmap avatar;
    public final kotlin.jvm.functions.Function2 content;
    public final int index;
    public final AvatarEditorState model;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final float maxWidth;
    public final kotlin.jvm.functions.Function4 onSelect;
    public final Function3 bottomSheet;

    public ChatAccountsScaffoldContent(kotlin.jvm.functions.Function0 onBack, Bitmap bitmap, kotlin.jvm.functions.Function2 function2, int index, AvatarEditorState avatarEditorState,
            kotlinx.coroutines.flow.MutableStateFlow stateFlow, float maxWidth, kotlin.jvm.functions.Function4 onSelect, Function3 function3) {
        this.onBack = onBack;
        this.avatar = bitmap;
        this.content = function2;
        this.index = index;
        this.model = avatarEditorState;
        this.stateFlow = stateFlow;
        this.maxWidth = maxWidth;
        this.onSelect = onSelect;
        this.bottomSheet = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // The first argument is false only when the two low flag bits equal 2. Together with the
        // lowest bit, it lets the composer choose between running the body and skipping it.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            ProgressPlaceholderKt.ProgressPlaceholder(false, composer, 6);
            // Context and the colour scheme are read through consume during composition, so they
            // reflect whatever providers enclose this body at that moment.
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            long containerColor = androidx.compose.material3.lowered.ThemeFieldsKt.getFUpper((androidx.compose.material3.ColorScheme) composer.consume(androidx.compose.material3.p2_2.a));
            kotlin.jvm.functions.Function0 back;
            // Each slot is wrapped by k_2.c under its own fixed integer key, which ties the lambda
            // to a stable group so it can be reused across recompositions. The assignment back =
            // this.onBack sits inside the first slot's arguments. Java evaluates arguments left to
            // right, so back is already set when the second slot reads it.
            ue_2.a(null,
                    androidx.compose.runtime.internal.k_2.c(1794955134,
                    new ChatAccountsContentLambda2(back = this.onBack, 1, (byte) 0), composer),
                    androidx.compose.runtime.internal.k_2.c(-1009443457, new SettingsMultiLambda(back, avatar, content, index), composer), null, null, 0, containerColor,
                    0L, null, androidx.compose.runtime.internal.k_2.c(-798237111, new AvatarEditorContent(model, stateFlow, context, maxWidth, onSelect, bottomSheet), composer),
                    composer, 805306800, 441);
        } else {
            // Nothing is emitted when skipped. The earlier output of this group stays as it was.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
