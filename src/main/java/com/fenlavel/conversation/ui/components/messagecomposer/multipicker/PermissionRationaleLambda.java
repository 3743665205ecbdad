/*
 * Renders one line of permission text through li.b, chosen by kind. Kind 0 formats the
 * picker_permission_required_title string resource with message as its single format argument,
 * while kind 1 and every other value pass message as the text directly. Both branches apply the
 * same skip check and call skipToGroupEnd when it fails.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker;

import app.media.util.StringResources;

import androidx.compose.material3.li;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class PermissionRationaleLambda implements Function2 {
    public final int kind;
    public final String message;

    /**
     * The int is the kind selector even though it is the second parameter, so
     * PermissionRationaleLambda("Camera", 0) stores kind 0 and message "Camera".
     */
    public PermissionRationaleLambda(String str, int i) {
        this.kind = i;
        this.message = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The text is drawn only when shouldExecute returns true for bit 0 and "low two bits
                // are not 2". Otherwise skipToGroupEnd() is called and nothing is emitted.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    li.b(StringResources.stringResource(com.fenlavel.android.R.string.picker_permission_required_title, new Object[]{this.message}, composer),
                            null, 0L, 0L,
                            null, null, null,
                            0L, null, 0L,
                            0, false, 0,
                            0, null,
                            null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // With intValue 2 the first argument is false and bit 0 is 0, while with intValue
                // 0 or 3 the first argument is true.
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    li.b(this.message, null, 0L,
                            0L, null, null, null,
                            0L, null, 0L, 0, false,
                            0, 0, null, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
