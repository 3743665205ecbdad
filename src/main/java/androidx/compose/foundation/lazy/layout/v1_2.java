/*
 * Two-argument function of a Composer and an Integer that forwards stored arguments to one of two
 * composables, chosen by the kind passed to the constructor. The shared fields change meaning with
 * kind. For kind 1, target is a View, arg a z2.c_2 and modifier a Function0, all passed to u8_2.b.
 * For any other kind, they are a sticker item, an androidx.lifecycle.h1_2 and a Modifier, passed
 * to InlineImagePreview.
 */
package androidx.compose.foundation.lazy.layout;

import android.view.View;

import androidx.compose.material3.u8_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import com.fenlavel.media.sticker.StickerPickerItem;
import com.fenlavel.stickers.ImagePackImportDialogKt;

import kotlin.Unit;

public final class v1_2 implements kotlin.jvm.functions.Function2 {

    public final Object modifier;

    public final int changed;
    public final Object target;
    public final Object arg;
    public final int kind;

    public v1_2(final Object target, final Object arg, final Object modifier, final int changed, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        switch (this.kind) {
            case 0:
                throw new IllegalArgumentException("v1_2: kind 0 is a library lambda (v1_2Library.java)");
            case 1: {
                ((Integer)obj2).intValue();
                u8_2.b((View)this.target, (z2.c_2)this.arg, (kotlin.jvm.functions.Function0)this.modifier, (Composer)obj, StringResources.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer)obj2).getClass();
                ImagePackImportDialogKt.InlineImagePreview((StickerPickerItem)this.target, (androidx.lifecycle.h1_2)this.arg, (Modifier)this.modifier, (Composer)obj, StringResources.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
