package com.fenlavel.chat.booper.settings;

import com.fenlavel.media.sticker.StickerProvider;

import kotlin.jvm.functions.Function3;

/**
 * Holds the ready sticker state and every callback of ImagePackSettingsScreen, and passes them on
 * by position.
 */
public final class StickerSettingsContent implements io.p_2 {
    public final StickerProvider.State.Ready readyState;
    public final io.r_2 onPackAction;
    public final io.l_2 onSelect;
    public final io.p_2 onMovePack;
    public final io.p_2 onRenamePack;
    public final io.q_2 onStickerAction;
    public final Function3 stickerContent;
    public final io.l_2 onDeletePack;
    public final io.l_2 onTogglePack;
    public final io.a_2 onAddPack;
    public final io.l_2 onOpenPack;
    public final io.l_2 onSharePack;
    public final io.a_2 onImportPack;
    public final io.a_2 onCreatePack;
    public final io.a_2 onRefresh;
    public final io.a_2 onBack;

    public StickerSettingsContent(StickerProvider.State.Ready readyState, io.r_2 onPackAction, io.l_2 onSelect, io.p_2 onMovePack, io.p_2 onRenamePack, io.q_2 onStickerAction, Function3 stickerContent,
            io.l_2 onDeletePack, io.l_2 onTogglePack, io.a_2 onAddPack, io.l_2 onOpenPack, io.l_2 onSharePack, io.a_2 onImportPack, io.a_2 onCreatePack, io.a_2 onRefresh, io.a_2 onBack, int changedFlags) {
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
        // The flags come from a fixed constant. Neither changedFlags nor the value of changedArg
        // changes them.
        int flags = ag.m_2.Z(24577);
        // Argument order must match ImagePackSettingsScreen exactly. There are five io.l_2 and
        // five io.a_2 callbacks of the same types, so a swap compiles and sends events to the
        // wrong handler.
        ImagePackSettings.ImagePackSettingsScreen(readyState, onPackAction, onSelect, onMovePack, onRenamePack, onStickerAction, stickerContent, onDeletePack, onTogglePack, onAddPack, onOpenPack, onSharePack, onImportPack, onCreatePack, onRefresh, onBack, composer, flags);
        return kotlin.t_2.a;
    }
}
