/*
 * Holds the arguments for a titled settings surface. When invoked, it forwards them to
 * SettingsScreensKt.TitledSettingsSurface, passing the stored content lambda as a Function2.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableLambdaContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function2 icon;
    /**
     * Colors are held as raw long values and passed on unchanged.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableLambdaContent(String title, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 icon, long backgroundColor, long contentColor, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.title = title;
        this.onClick = onClick;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // changedFlags | 1 forces the low bit on, so 48 becomes 49 and 49 stays 49, before the
        // result goes through ag.m_2.Z.
        int flags = ag.m_2.Z(changedFlags | 1);
        // defaultFlags reaches TitledSettingsSurface as is, without the | 1 step.
        SettingsScreensKt.TitledSettingsSurface(this.title, onClick, icon, backgroundColor, contentColor, (kotlin.jvm.functions.Function2) content, composer, flags, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
