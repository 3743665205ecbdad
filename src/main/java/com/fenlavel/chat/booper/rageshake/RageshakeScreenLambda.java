/*
 * Captures the arguments of BugReportScreen so that the composable call can be replayed later with
 * whatever Composer the caller supplies. All fifteen fields are set once in the constructor and
 * never change. invoke forwards the first fourteen unchanged and in the same order, followed by
 * the Composer it receives and a value derived from flags.
 */
package com.fenlavel.chat.booper.rageshake;

import app.media.util.StringResources;

import androidx.compose.runtime.Composer;

import coil3.ImageLoader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class RageshakeScreenLambda implements Function2 {
    public final String name;

    public final Function1 onSelect;

    public final List items;

    public final Function1 onDismiss;

    public final Function0 onClick;

    public final List labels;

    public final ImageLoader imageLoader;

    public final Function0 content;

    public final Function0 header;

    public final boolean enabled;

    public final boolean visible;

    public final Function1 onValueChange;

    public final boolean checked;

    public final Function0 footer;

    /**
     * Raw bit flags given at construction; invoke never passes them as they are but always with
     * the lowest bit set first.
     */
    public final int flags;

    public RageshakeScreenLambda(String name, Function1 onSelect, List items, Function1 onDismiss, Function0 onClick, List labels, ImageLoader imageLoader, Function0 content, Function0 header, boolean enabled, boolean visible, Function1 onValueChange, boolean checked, Function0 footer, int flags) {
        this.name = name;
        this.onSelect = onSelect;
        this.items = items;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.labels = labels;
        this.imageLoader = imageLoader;
        this.content = content;
        this.header = header;
        this.enabled = enabled;
        this.visible = visible;
        this.onValueChange = onValueChange;
        this.checked = checked;
        this.footer = footer;
        this.flags = flags;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is only dereferenced here, so a null throws NullPointerException
        // before BugReportScreen runs; its value is otherwise ignored.
        obj2.getClass();
        // The first argument must be a Composer or the cast above throws ClassCastException; flags
        // | 1 sets bit 0 before updateChangedFlags sees it, so 6 becomes 7 and 7 stays 7.
        BugReportScreenKt.BugReportScreen(this.name, this.onSelect, this.items, this.onDismiss, this.onClick, this.labels, this.imageLoader, this.content, this.header, this.enabled, this.visible, this.onValueChange, this.checked, this.footer, composer, StringResources.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
