/*
 * Stores the arguments of RoomInfoComposables.RoomInfoToggleRow and replays that call with the
 * Composer given to invoke.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import app.media.util.StringResources;

public final class PainterHeaderContent implements kotlin.jvm.functions.Function2 {
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Painter painter;
    /**
     * subtitle is passed before title in the call. Both are Strings, so the order shows only in
     * the constructor, where str is subtitle and str2 is title.
     */
    public final String subtitle;
    public final String title;
    public final int changedFlags;

    public PainterHeaderContent(boolean z, kotlin.jvm.functions.Function1 function1, Painter painter, String str, String str2, int i) {
        this.expanded = z;
        this.onChange = function1;
        this.painter = painter;
        this.subtitle = str;
        this.title = str2;
        this.changedFlags = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // changedFlags gets bit 0 set before updating, so 0 becomes 1.
        RoomInfoComposables.RoomInfoToggleRow(this.expanded, this.onChange, this.painter, this.subtitle, this.title, (Composer) obj, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
