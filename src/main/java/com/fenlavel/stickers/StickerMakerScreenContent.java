/*
 * Composes the sticker maker screen for one EditorState. When the composer allows execution, it
 * calls ApplySystemBarsStyle, reads the Android Context and keeps a remembered state effect tied
 * to the editor state. It then hands three composable lambdas to one scaffold-style call. The top
 * bar lambda takes usage, onRemove, onSave and the editor state. The crop-mode bar takes the
 * editor state and onPick. The main content gets the remaining callbacks together with topBar,
 * content and onFooter. onRemove is shared by the effect and the top bar.
 */
package com.fenlavel.stickers;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.ue_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.sticker.crop.EditorState;

import theme.ProgressPlaceholderKtKt;

import com.fenlavel.media.sticker.ImagePackUsage;

import kotlin.jvm.functions.Function3;

/**
 * Stores the inputs that invoke splits among the effect and the three lambdas; the field onRemove
 * feeds both the remembered effect and StickerMakerTopBar.
 */
public final class StickerMakerScreenContent implements kotlin.jvm.functions.Function2 {
    public final EditorState state;
    public final kotlin.jvm.functions.Function0 onRemove;
    public final ImagePackUsage usage;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function1 onPick;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final kotlin.jvm.functions.Function1 onTitle;
    public final kotlin.jvm.functions.Function1 onEmoji;
    public final kotlin.jvm.functions.Function0 onClear;
    public final kotlin.jvm.functions.Function4 topBar;
    public final Function3 content;
    public final kotlin.jvm.functions.Function1 onFooter;

    public StickerMakerScreenContent(EditorState editorState, kotlin.jvm.functions.Function0 actionCallback, ImagePackUsage imagePackUsage, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 actionCallback3, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function0 actionCallback4, kotlin.jvm.functions.Function4 aVar, Function3 function3, kotlin.jvm.functions.Function1 function14) {
        this.state = editorState;
        this.onRemove = actionCallback;
        this.usage = imagePackUsage;
        this.onSave = actionCallback2;
        this.onPick = function1;
        this.onCancel = actionCallback3;
        this.onTitle = function12;
        this.onEmoji = function13;
        this.onClear = actionCallback4;
        this.topBar = aVar;
        this.content = function3;
        this.onFooter = function14;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        // Like the import body, the screen runs when n's low two bits are not 2, passing bit 0
        // along. For example, n = 2 sends false and 0, and a false result jumps to skipToGroupEnd.
        if (composer.shouldExecute((n & 3) != 2, n & 1)) {
            ProgressPlaceholderKtKt.ApplySystemBarsStyle(false, composer, 6);
            // The Context is read from the composition locals on each run, so a new Context
            // instance shows up in the changedInstance check below.
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            EditorState editorState = this.state;
            // The effect captures editorState, onRemove and context, and all three feed this
            // check. A change in any of them creates a new
            // effect (stickerMakerStateEffect). Otherwise the stored one is reused.
            boolean changed = composer.changedInstance(editorState);
            kotlin.jvm.functions.Function0 onRemove = this.onRemove;
            changed = changed | composer.changed(onRemove) | composer.changedInstance(context);
            Object effect = composer.rememberedValue();
            if (changed || effect == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                effect = StickerMakerScreenKt.stickerMakerStateEffect(editorState, onRemove, context);
                composer.updateRememberedValue(effect);
            }
            // The remembered effect is passed on together with editorState, the same object it
            // captured, so both keep referring to a single editor instance.
            androidx.compose.runtime.p0_2.d(composer, (kotlin.jvm.functions.Function2) effect, editorState);
            ImagePackUsage usage = this.usage;
            // Each lambda is wrapped with its own fixed key at the call site, and its holder class
            // captures only what that section needs. Adding a new input to a section means adding
            // it to that holder's constructor.
            ue_2.a(
                    null,
                    androidx.compose.runtime.internal.k_2.c(1220443360, new StickerMakerTopBar(usage, onRemove, this.onSave, editorState), composer),
                    androidx.compose.runtime.internal.k_2.c(978746047, new StickerMakerCropModeBar(editorState, this.onPick), composer),
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    androidx.compose.runtime.internal.k_2.c(1853147317, new StickerMakerScaffoldContent(editorState, usage, this.onCancel, this.onTitle, this.onEmoji, this.onClear, this.topBar, this.content, this.onFooter), composer),
                    composer,
                    805306800,
                    505
            );
        } else {
            // When skipped, the effect lookup, Context read and lambda wrapping do not run, and
            // the last composed output stays.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
