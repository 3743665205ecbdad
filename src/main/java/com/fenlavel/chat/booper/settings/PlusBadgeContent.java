/*
 * Composable body with two variants chosen by mode. Mode 0 renders a fixed label. Its style is one
 * typography field from the current theme, and it is wrapped in a text-placeholder modifier built
 * from that same field. Mode 1 passes a fresh mask to BillingFeatures.moreFeatures. The
 * no-argument constructor gives mode 0, and the int constructor gives mode 1.
 */
package com.fenlavel.chat.booper.settings;

import androidx.compose.material3.qk_2;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.media.util.StringResources;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PlusBadgeContent implements Function2 {

    // 0: "Beeper Plus" label, 1: more features section.
    public final int mode;

    public PlusBadgeContent() {
        this.mode = 0;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The body runs unless the low two bits of the changed mask equal 2 and the
                // composer may skip. For mask 3, (3 & 3) = 3 != 2, so it runs. For mask 2 the
                // composer can take skipToGroupEnd and keep the previous output.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    androidx.compose.runtime.t3_2 typographyLocal = rk_2.a;
                    androidx.compose.ui.text.TextStyle textStyle = androidx.compose.material3.lowered.ThemeFieldsKt.getH((androidx.compose.material3.Typography) composer.consume(typographyLocal));
                    // The same typography field is read again here, so the placeholder is sized
                    // from the style the label itself uses.
                    Modifier placeholderModifier = com.fenlavel.chat.booper.ui.compose.components.placeholder.TextPlaceholderKt.textPlaceholder(Modifier.Companion, androidx.compose.material3.lowered.ThemeFieldsKt.getH((androidx.compose.material3.Typography) composer.consume(typographyLocal)), 0.0F, composer, 13);
                    androidx.compose.material3.li.b("Beeper Plus", placeholderModifier, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 131068);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The mask argument is only checked for null and otherwise ignored. The nested
                // call gets updateChangedFlags(1) instead of the caller's mask.
                BillingFeatures.moreFeatures(composer2, StringResources.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The int is ignored, so any value selects mode 1.
     */
    public PlusBadgeContent(int unused) {
        this.mode = 1;
    }
}
