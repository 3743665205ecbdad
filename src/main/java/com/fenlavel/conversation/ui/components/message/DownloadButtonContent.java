/*
 * Draws one of two chip-sized icons for a state given as a Boolean, when invoked with that
 * Boolean, a Composer and an int flag word. The flag word is first completed from whether the
 * Boolean changed, and the result then decides between drawing and calling composer.H(). The
 * Boolean argument picks either the success icon or the bordered, clipped download icon wired to
 * $onDownload. The captured $isComplete does not choose the branch; it is only handed, together
 * with $onDownload, to androidx.compose.foundation.z_2.c.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.v9_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.media.util.StringResources;
import shapes.CornerSize;
import app.shape.corner.CornerSizes;

import com.fenlavel.theme.Dimensions;

import draw.ClipModifiers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import painters.PainterResources;

public final class DownloadButtonContent implements Function3 {
    public final Function0 $onDownload;
    public final boolean $isComplete;

    public DownloadButtonContent(boolean z, Function0 function0) {
        this.$isComplete = z;
        this.$onDownload = function0;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean z = ((Boolean) obj).booleanValue();
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // When both bits of mask 6 are clear, the Boolean's change state is added: 4 if
        // composer.changed(z) is true, otherwise 2. An incoming 0 therefore becomes 4 or 2.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(z) ? 4 : 2;
        }
        // The second argument to composer.s is true unless the masked value is exactly 18. For 4,
        // 4 & 19 = 4 gives true, while 18 or 22 both mask to 18 and give false, which sends
        // control to composer.H().
        if (composer.s(intValue & 1, (intValue & 19) != 18)) {
            // This base modifier is shared by both branches and sized from Dimensions.Chip.extent.
            // Each branch then pads it by Dimensions.Chip.margin as the outermost step.
            Modifier modifier = SizeKt.k(Modifier.a_2.c, Dimensions.Chip.extent);
            // Finished downloads show a success icon, otherwise a clickable download icon
            if (z) {
                composer.P(-466624790);
                // The success icon gets a background from field a of the value read through
                // p2_2.a, with CornerSizes.Default. It is labelled with toast_download_complete
                // and drawn with e0_2.e. Its flag word adds 0xc00 to Painter.$stable.
                v9_2.a(PainterResources.painterResource(com.fenlavel.android.R.drawable.mss_success, composer, 0), StringResources.stringResource(composer, com.fenlavel.android.R.string.toast_download_complete), androidx.compose.foundation.layout.r2_2.f(BackgroundKt.b(((androidx.compose.material3.o2_2) composer.Q(androidx.compose.material3.p2_2.a)).a, modifier, CornerSizes.Default), Dimensions.Chip.margin), androidx.compose.ui.graphics.e0_2.e, composer, Painter.$stable | 0xc00, 0);
                composer.J();
            } else {
                composer.P(-466095837);
                Painter painter = PainterResources.painterResource(com.fenlavel.android.R.drawable.download_24px, composer, 0);
                String label = StringResources.stringResource(composer, com.fenlavel.android.R.string.action_download);
                androidx.compose.runtime.t3_2 colorsLocal = androidx.compose.material3.p2_2.a;
                // The tint and the border color come from the same composition value, read twice,
                // from fields a and A respectively.
                long tint = ((androidx.compose.material3.o2_2) composer.Q(colorsLocal)).a;
                long borderColor = ((androidx.compose.material3.o2_2) composer.Q(colorsLocal)).A;
                CornerSize cornerSize = CornerSizes.Default;
                // The same corner size is applied twice, once to the one-unit border from n_2.a
                // and once to the clip. z_2.c then attaches $onDownload and $isComplete, and the
                // margin padding wraps the whole chain last.
                v9_2.a(painter, label, androidx.compose.foundation.layout.r2_2.f(androidx.compose.foundation.z_2.c(14, ClipModifiers.clip(androidx.compose.foundation.n_2.a(modifier, 1, borderColor, cornerSize), cornerSize), this.$onDownload, null, this.$isComplete), Dimensions.Chip.margin), tint, composer, Painter.$stable, 0);
                composer.J();
            }
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
