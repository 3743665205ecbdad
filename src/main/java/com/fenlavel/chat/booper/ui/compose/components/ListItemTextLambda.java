/*
 * Replays a WebViewDialog call with the stored modifier, title, name, url and dismiss callback,
 * using the composer passed to invoke.
 */
package com.fenlavel.chat.booper.ui.compose.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.media.util.StringResources;

public final class ListItemTextLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final String title;
    public final String name;
    public final String url;
    public final kotlin.jvm.functions.Function0 onDismiss;
    /**
     * Default bits, forwarded to WebViewDialog unchanged.
     */
    public final int defaultFlags;

    public ListItemTextLambda(Modifier modifier, String title, String name, String url, kotlin.jvm.functions.Function0 onDismiss, int i, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.name = name;
        this.url = url;
        this.onDismiss = onDismiss;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed word passed along is always updateChangedFlags(1) and does not depend on any
        // stored value. obj2 is not read.
        int flags = StringResources.updateChangedFlags(1);
        WebViewDialogKt.WebViewDialog(this.modifier, title, name, url, onDismiss, composer, flags, defaultFlags);
        return kotlin.Unit.a;
    }
}
