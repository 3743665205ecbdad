/*
 * Replays a ProvideContentStyle call with the color, text style and content captured at
 * construction, using the composer passed to invoke.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import app.media.util.StringResources;

public final class SettingsLabelLambda implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final TextStyle textStyle;
    public final kotlin.jvm.functions.Function2 content;
    public final int changedFlags;

    public SettingsLabelLambda(long color, TextStyle textStyle, kotlin.jvm.functions.Function2 content, int changedFlags) {
        this.color = color;
        this.textStyle = textStyle;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is set on the stored changed word, so 2 becomes 3. The invoke argument obj2 is
        // never read.
        int flags = StringResources.updateChangedFlags(changedFlags | 1);
        ListItemKt.ProvideContentStyle(this.color, textStyle, content, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
