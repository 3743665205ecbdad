/*
 * Re-enters StickerMakerScreenKt.StickerMakerContent from a Function2 the composer can call. It
 * forwards the editor state, usage, topBar and content lambdas and eight callbacks in fixed order,
 * with the composer it receives and two flag words.
 */
package com.fenlavel.stickers;

import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import app.sticker.crop.EditorState;

import com.fenlavel.media.sticker.ImagePackUsage;

import kotlin.jvm.functions.Function3;

/**
 * The eight callbacks mix Function0 and Function1 types, and they must match StickerMakerContent's
 * parameters by position. onTitle, onEmoji, onRemove and onPick are all Function1, so a swap among
 * them would still compile.
 */
public final class StickerMakerScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final EditorState state;
    public final ImagePackUsage usage;
    public final kotlin.jvm.functions.Function4 topBar;
    public final Function3 content;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSave;
    public final kotlin.jvm.functions.Function0 onDone;
    public final kotlin.jvm.functions.Function1 onTitle;
    public final kotlin.jvm.functions.Function1 onEmoji;
    public final kotlin.jvm.functions.Function1 onRemove;
    public final kotlin.jvm.functions.Function1 onPick;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final int flags;

    /**
     * Only the last int argument, n2, is stored in flags; the earlier int n is not kept in any
     * field.
     */
    public StickerMakerScreenWrapper(EditorState editorState, ImagePackUsage imagePackUsage, kotlin.jvm.functions.Function4 aVar, Function3 function3, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, kotlin.jvm.functions.Function0 actionCallback3, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function0 actionCallback4, int n, int n2) {
        this.state = editorState;
        this.usage = imagePackUsage;
        this.topBar = aVar;
        this.content = function3;
        this.onBack = actionCallback;
        this.onSave = actionCallback2;
        this.onDone = actionCallback3;
        this.onTitle = function1;
        this.onEmoji = function12;
        this.onRemove = function13;
        this.onPick = function14;
        this.onCancel = actionCallback4;
        this.flags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // The first flag word is built from the constant 1 alone. The second converts the stored
        // flags without OR-ing in bit 0, unlike the wrappers that force bit 0 on their own flags.
        // For example, flags 4 go through as updateChangedFlags(4).
        int n = StringResources.updateChangedFlags(1);
        int n2 = StringResources.updateChangedFlags(this.flags);
        // Argument order must match StickerMakerContent exactly: state, usage, topBar, content,
        // the three Function0 callbacks, the four Function1 callbacks, onCancel, then the composer
        // and both flag words.
        StickerMakerScreenKt.StickerMakerContent(this.state, this.usage, this.topBar, this.content, this.onBack, this.onSave, this.onDone, this.onTitle, this.onEmoji, this.onRemove, this.onPick, this.onCancel, composer, n, n2);
        return kotlin.Unit.INSTANCE;
    }
}
