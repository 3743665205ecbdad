/*
 * Composable body that draws a drawable as a clickable, bordered and clipped image. The modifier
 * chain applies size, list-item padding, a 1-unit border in a colour from the current colour
 * scheme, a further 1-unit inset and a clip shape, and then adds a click handler. The click action
 * is remembered and rebuilt only when selected or onClick changes. The drawable is turned into a
 * painter bound to this composer.
 */
package com.fenlavel.chat.booper.settings.components;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.p2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

import clickable.ClickableModifiers;
import com.fenlavel.chat.booper.inbox.view.ToggleSearchAction;
import draw.ClipModifiers;
import drawable.DrawablePainters;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DrawableIconLambda implements Function2 {
    public final boolean selected;
    public final Function0 onClick;
    public final Drawable drawable;

    public DrawableIconLambda(boolean selected, Function0 onClick, Drawable drawable) {
        this.selected = selected;
        this.onClick = onClick;
        this.drawable = drawable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            Modifier modifier = PaddingKt.f(SizeKt.c(Modifier.Companion, 1.0f), ListItemDimens.padding);
            // The same value 1 is used for the border call and for the padding just inside it.
            float f = 1;
            Modifier clipToBounds = ClipModifiers.clip(PaddingKt.f(BorderKt.a(modifier, f, ((ColorScheme) composer.consume(p2_2.a)).B,
                    ListItemDimens.borderShape), f), ListItemDimens.clipShape);
            boolean z = this.selected;
            Function0 onClick = this.onClick;
            // The non-short-circuit | runs both checks, so the composer records the current value
            // of each input on every pass.
            boolean changed = composer.changed(z) | composer.changed(onClick);
            Object B = composer.rememberedValue();
            // Empty marks the first composition at this position. For example, a change of
            // selected from false to true builds a new ToggleSearchAction, while recomposing with
            // the same pair reuses the stored one.
            if (changed || B == Composer.Companion.getEmpty()) {
                B = new ToggleSearchAction(z, onClick);
                composer.updateRememberedValue(B);
            }
            Modifier clickableWithDefaults = ClickableModifiers.clickableWithDefaults(clipToBounds, false, null, null, (Function0) B, 15);
            Painter painterDrawablePainter = DrawablePainters.drawablePainter(this.drawable, composer);
            int i = Painter.$stable | 24624;
            ImageKt.a(painterDrawablePainter, null, clickableWithDefaults, null, ContentScale.Companion.g, 0.0f, null, composer, i, 104);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
