/*
 * Returns the string DevInfoDialogKt.buildDevInfoText builds from $text with a null second
 * argument and fixed flags 48. The call sits between composer.P with a fixed key and composer.J.
 * The int argument is unboxed and ignored.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

public final class DevInfoSubtitleLambda implements kotlin.jvm.functions.Function2 {

    public final String $text;

    public DevInfoSubtitleLambda(String str) {
        this.$text = str;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        composer.P(420324421);
        String buildDevInfoText = DevInfoDialogKt.buildDevInfoText(this.$text, null, composer, 48);
        composer.J();
        return buildDevInfoText;
    }
}
