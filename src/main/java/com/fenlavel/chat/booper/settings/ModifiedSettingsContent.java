/*
 * Forwards a modifier, an ImageMessagesQuery and two Function1 callbacks to
 * AppIconPickerScreenKt.AppIconPickerBody when invoked with a composer.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.ui.Modifier;

public final class ModifiedSettingsContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final ImageMessagesQuery query;
    public final kotlin.jvm.functions.Function1 onFirstChange;
    public final kotlin.jvm.functions.Function1 onSecondChange;

    public ModifiedSettingsContent(Modifier modifier, ImageMessagesQuery query, kotlin.jvm.functions.Function1 onFirstChange, kotlin.jvm.functions.Function1 onSecondChange, int changedFlags) {
        this.modifier = modifier;
        this.query = query;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.j composer = (androidx.compose.runtime.j) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changed value is only cast-checked. Flags always come from ag.m_2.Z(1), and
        // the constructor's changedFlags is dropped.
        int flags = ag.m_2.Z(1);
        // Both callbacks share a type and are passed positionally in stored order, so swapping
        // them at construction would still compile.
        AppIconPickerScreenKt.AppIconPickerBody(this.modifier, query, onFirstChange, onSecondChange, composer, flags);
        return kotlin.t_2.a;
    }
}
