/*
 * Composable body that passes its stored header, click callback, content, two colors and footer to
 * SettingsScreensKt.SettingsSurface. It also passes flags built from the stored changedBits.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SettingsSectionWrapper implements kotlin.jvm.functions.Function2 {
    public final ComposableLambdaImpl header;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function2 content;
    public final long background;
    public final long contentColor;
    public final ComposableLambdaImpl footer;
    /**
     * Changed bits captured at construction. They are reused on every invoke in place of the
     * incoming changed value.
     */
    public final int changedBits;

    public SettingsSectionWrapper(ComposableLambdaImpl header, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function2 content, long background, long contentColor, ComposableLambdaImpl footer, int changedBits) {
        this.header = header;
        this.onClick = onClick;
        this.content = content;
        this.background = background;
        this.contentColor = contentColor;
        this.footer = footer;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).getClass();
        // OR-ing in 1 forces the lowest bit on and keeps the others: stored bits 6 give 7, and
        // stored bits 7 stay 7.
        int changedFlags = app.media.util.StringResources.updateChangedFlags(changedBits | 1);
        // The casts of header to Function2 and footer to Function3 throw ClassCastException if the
        // stored lambdas do not implement those interfaces.
        SettingsScreensKt.SettingsSurface((kotlin.jvm.functions.Function2) this.header, onClick, content, background, contentColor, (kotlin.jvm.functions.Function3) footer, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
