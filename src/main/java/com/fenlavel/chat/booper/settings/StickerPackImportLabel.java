/*
 * Composable label body with three forms chosen by labelKind. Kind 0 passes the text to li.b with
 * a style from the current Typography, kind 1 passes it with no style, and 2 or any other value
 * passes it to ImagePackImportDialogKt.SectionHeader. The two-argument constructor fixes the kind
 * at 2, so only the three-argument constructor can reach the first two forms.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.li;
import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;

import com.fenlavel.stickers.ImagePackImportDialogKt;

public final class StickerPackImportLabel implements kotlin.jvm.functions.Function2 {
    public final int labelKind;
    public final String text;

    // Always selects the image pack section header; the int argument is ignored.
    public StickerPackImportLabel(String text, int i) {
        labelKind = 2;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.labelKind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        // Reads the style from the Typography composition local on each executed
                        // pass; case 1 passes null in the same position.
                        androidx.compose.ui.text.TextStyle style = androidx.compose.material3.lowered.ThemeFieldsKt.getH((androidx.compose.material3.Typography) composer.consume(rk_2.a));
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    int changed = (Integer) changedValue;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        li.b(text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
                    ((Integer) changedValue).getClass();
                    int changedFlags = app.media.util.StringResources.updateChangedFlags(1);
                    ImagePackImportDialogKt.SectionHeader(text, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    /**
     * The trailing byte only keeps this signature distinct from the two-argument constructor.
     * labelKind comes straight from the caller, so kinds 0 and 1 are reachable only through here.
     */
    public StickerPackImportLabel(String text, int labelKind, byte b) {
        this.labelKind = labelKind;
        this.text = text;
    }
}
