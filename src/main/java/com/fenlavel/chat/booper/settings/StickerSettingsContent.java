/*
 * Holds the sixteen arguments of the image pack settings screen. When invoked with a composer, it
 * passes them to ImagePackSettings.ImagePackSettingsScreen in the order the constructor received
 * them.
 */
package com.fenlavel.chat.booper.settings;

import com.fenlavel.media.sticker.StickerProvider;

import kotlin.jvm.functions.Function3;

public final class StickerSettingsContent implements kotlin.jvm.functions.Function2 {
    /**
     * Only a StickerProvider.State.Ready value, or null, can be stored here, so other provider
     * states cannot reach the screen through this class.
     */
    public final StickerProvider.State.Ready readyState;
    public final io.r_2 onPackAction;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function2 onMovePack;
    public final kotlin.jvm.functions.Function2 onRenamePack;
    public final kotlin.jvm.functions.Function4 onStickerAction;
    public final Function3 stickerContent;
    public final kotlin.jvm.functions.Function1 onDeletePack;
    public final kotlin.jvm.functions.Function1 onTogglePack;
    /**
     * Several callbacks share one function type: onAddPack, onImportPack, onCreatePack, onRefresh
     * and onBack are all Function0. A mix-up in argument order therefore compiles and wires the
     * wrong handler.
     */
    public final kotlin.jvm.functions.Function0 onAddPack;
    public final kotlin.jvm.functions.Function1 onOpenPack;
    public final kotlin.jvm.functions.Function1 onSharePack;
    public final kotlin.jvm.functions.Function0 onImportPack;
    public final kotlin.jvm.functions.Function0 onCreatePack;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final kotlin.jvm.functions.Function0 onBack;

    public StickerSettingsContent(StickerProvider.State.Ready readyState, io.r_2 onPackAction, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function2 onMovePack, kotlin.jvm.functions.Function2 onRenamePack, kotlin.jvm.functions.Function4 onStickerAction, Function3 stickerContent,
            kotlin.jvm.functions.Function1 onDeletePack, kotlin.jvm.functions.Function1 onTogglePack, kotlin.jvm.functions.Function0 onAddPack, kotlin.jvm.functions.Function1 onOpenPack, kotlin.jvm.functions.Function1 onSharePack, kotlin.jvm.functions.Function0 onImportPack, kotlin.jvm.functions.Function0 onCreatePack, kotlin.jvm.functions.Function0 onRefresh, kotlin.jvm.functions.Function0 onBack, int changedFlags) {
        this.readyState = readyState;
        this.onPackAction = onPackAction;
        this.onSelect = onSelect;
        this.onMovePack = onMovePack;
        this.onRenamePack = onRenamePack;
        this.onStickerAction = onStickerAction;
        this.stickerContent = stickerContent;
        this.onDeletePack = onDeletePack;
        this.onTogglePack = onTogglePack;
        this.onAddPack = onAddPack;
        this.onOpenPack = onOpenPack;
        this.onSharePack = onSharePack;
        this.onImportPack = onImportPack;
        this.onCreatePack = onCreatePack;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Integer) changedArg).getClass();
        // The caller's changed value is only cast-checked. Flags come from ag.m_2.Z(24577)
        // whatever was passed, and the constructor's changedFlags is not stored.
        int flags = ag.m_2.Z(24577);
        // This call's argument order must match the screen's parameter order exactly. The fields
        // are read on every invocation, so each call uses the same sixteen values.
        ImagePackSettings.ImagePackSettingsScreen(readyState, onPackAction, onSelect, onMovePack, onRenamePack, onStickerAction, stickerContent, onDeletePack, onTogglePack, onAddPack, onOpenPack, onSharePack, onImportPack, onCreatePack, onRefresh, onBack, composer, flags);
        return kotlin.t_2.a;
    }
}
