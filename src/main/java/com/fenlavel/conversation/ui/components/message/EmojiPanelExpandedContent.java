/*
 * Composes the expanded emoji panel as a two-argument composable lambda, with the Composer
 * arriving first and the int changed mask second. When the composer call on the mask lets the body
 * run, it builds an EmojiPanelContent from the captured view model, height, compact flag,
 * selection callback, query, expanded flag and two state holders. It hands that content, along
 * with isVisible and the label EmojiPanelExpanded, to AnimatedContentKt.b; otherwise it calls
 * composer.H instead.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import immutables.BridgeEntries;
import kotlin.Unit;

public final class EmojiPanelExpandedContent implements Function2 {
    public final boolean isVisible;
    public final EmojiSearchViewModel viewModel;
    public final float height;
    public final boolean isCompact;
    public final Function1 onEmojiSelected;
    public final BridgeEntries query;
    public final boolean isExpanded;
    public final androidx.compose.runtime.l1_2 expandedState;
    public final androidx.compose.runtime.s3_2 visibleState;

    public EmojiPanelExpandedContent(boolean z, EmojiSearchViewModel emojiSearchViewModel, float f, boolean z2, Function1 function1, BridgeEntries bridgeEntries, boolean z3, androidx.compose.runtime.l1_2 l1_2Var, androidx.compose.runtime.l1_2 l1_2Var2) {
        this.isVisible = z;
        this.viewModel = emojiSearchViewModel;
        this.height = f;
        this.isCompact = z2;
        this.onEmojiSelected = function1;
        this.query = bridgeEntries;
        this.isExpanded = z3;
        this.expandedState = l1_2Var;
        this.visibleState = l1_2Var2;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj;
        // Bit 0 of the mask, and whether its low two bits differ from 2, are passed to composer.s,
        // whose result picks between the two branches.
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            AnimatedContentKt.b(this.isVisible, null, null, null, "EmojiPanelExpanded", null, androidx.compose.runtime.internal.k_2.c(-357077483, new EmojiPanelContent(this.viewModel, this.height, this.isCompact, this.onEmojiSelected, this.query, this.isExpanded, this.expandedState, this.visibleState), composer), composer, 1597440, 46);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
