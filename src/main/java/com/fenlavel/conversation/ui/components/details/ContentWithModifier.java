/*
 * Stores the inputs of one RoomInfoComposables.RoomInfoSectionCard call and repeats that call
 * whenever invoked with a Composer, returning Unit.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import app.media.util.StringResources;

public final class ContentWithModifier implements kotlin.jvm.functions.Function2 {
    public final boolean isEnabled;
    public final boolean isSelected;
    public final Modifier modifier;
    public final ComposableLambdaImpl content;
    /**
     * changedFlags has bit 0 forced on before updating, while extraFlags goes to
     * RoomInfoSectionCard exactly as stored.
     */
    public final int changedFlags;
    public final int extraFlags;

    public ContentWithModifier(boolean z, boolean z2, Modifier modifier, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.isEnabled = z;
        this.isSelected = z2;
        this.modifier = modifier;
        this.content = composableLambdaImpl;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        // For example, changedFlags 8 becomes 9 before StringResources.updateChangedFlags, and a
        // value that is already odd, such as 7, stays 7.
        int iUpdateChangedFlags = StringResources.updateChangedFlags(this.changedFlags | 1);
        ((Number) obj2).intValue();
        RoomInfoComposables.RoomInfoSectionCard(this.isEnabled, this.isSelected, this.modifier, this.content, (Composer) obj, iUpdateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
