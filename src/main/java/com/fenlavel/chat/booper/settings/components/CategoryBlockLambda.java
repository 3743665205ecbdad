/*
 * Composable body that passes the captured content to ProvideContentStyle, together with a label
 * colour chosen by the active flag and the theme typography's k style. When the changed flags show
 * no change and the composer can skip, it skips its group instead.
 */
package com.fenlavel.chat.booper.settings.components;

import androidx.compose.material3.Typography;
import androidx.compose.material3.rk_2;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CategoryBlockLambda implements Function2 {
    public final boolean active;
    public final Function2 content;

    public CategoryBlockLambda(boolean active, Function2 content) {
        this.active = active;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // getLabelColor reads through the composer, so the colour follows the current theme as
            // well as the active flag.
            ContentStyleKt.ProvideContentStyle(ComponentDefaults.getLabelColor(this.active, composer), ((Typography) composer.consume(rk_2.a)).k, this.content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
