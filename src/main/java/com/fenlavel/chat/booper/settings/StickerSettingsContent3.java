/*
 * Re-invokes StickerSettingsContent4.StickerSettingsScreen as a Function2. It passes the captured
 * view state, event callback, top bar and content lambdas, and the back and dismiss callbacks in
 * their constructor order, plus the Composer given to invoke. The flags come from a fixed
 * ag.m_2.Z(1) call rather than from any stored value.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class StickerSettingsContent3 implements kotlin.jvm.functions.Function2 {
    public final StickerScreenViewModel.ViewState state;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final kotlin.jvm.functions.Function2 topBar;
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * The argument order here matches the screen call exactly: state, onEvent, topBar, content,
     * onBack, onDismiss.
     */
    public StickerSettingsContent3(StickerScreenViewModel.ViewState viewState, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function0 actionCallback2, int i) {
        this.state = viewState;
        this.onEvent = function1;
        this.topBar = function2;
        this.content = function22;
        this.onBack = actionCallback;
        this.onDismiss = actionCallback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The constructor's int is not stored, so the flags are the same on every invoke.
        int i = ag.m_2.Z(1);
        kotlin.jvm.functions.Function2 function2 = this.topBar;
        kotlin.jvm.functions.Function2 function22 = this.content;
        // The two Function0 callbacks are only told apart by position, so swapping onBack and
        // onDismiss here would swap their behaviour.
        StickerSettingsContent4.StickerSettingsScreen(this.state, this.onEvent, function2, function22, this.onBack, this.onDismiss, composer, i);
        return Unit.INSTANCE;
    }
}
