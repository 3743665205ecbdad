package com.fenlavel.chat.booper.inbox.view.popover;

import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;

import com.fenlavel.inbox4.ui.ComposableSingletons;
import kotlin.Unit;

/**
 * PopoverSectionLambda's kinds 0 and default, moved unchanged: nothing constructs them (the
 * settings restart builds kind 1, the leave dialog kind 2), and they name PopoverButtons and
 * inbox4.ui.ComposableSingletons.lambda4, which no file holds. Kept out of the build.
 */
final class PopoverSectionLambdaUnbuilt {
    static Object invoke(PopoverSectionLambda self, Object obj, Object obj2) {
        switch (self.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Same low-two-bits test as the other branches. When it is false, none of this
                // content is emitted.
                if (composer.s(intValue & 1, (intValue & 3) != 2)) {
                    PopoverButtons.PopoverButton(self.content, composer, 0);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if (composer4.s(intValue3 & 1, (intValue3 & 3) != 2)) {
                    r9_2.b(self.content, null, false, null, null, ComposableSingletons.lambda4, composer4, 1572864, 62);
                } else {
                    composer4.H();
                }
                return Unit.INSTANCE;
        }
    }
}
