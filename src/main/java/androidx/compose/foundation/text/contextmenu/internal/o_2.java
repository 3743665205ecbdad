/*
 * Function5 that computes dirty bits for three arguments and then either renders
 * DefaultTextContextMenuDropdownProvider_androidKt.c or calls composer.H. The arguments are
 * TextContextMenuData, a provider and a callback. Each argument owns a 3-bit slot in the changed
 * integer, at masks 0xE, 0x70 and 0x380.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import kotlin.Unit;

import textcontext.TextContextMenuData;

public final class o_2 implements Function5 {
    @Override
    public final Object invoke(Object dataObject, Object providerObject, Object callbackObject, Object composerObject, Object changedObject) {
        TextContextMenuData textContextMenuData = (TextContextMenuData) dataObject;
        androidx.compose.foundation.text.contextmenu.provider.j provider = (androidx.compose.foundation.text.contextmenu.provider.j) providerObject;
        Function0 callback = (Function0) callbackObject;
        Composer composer = (Composer) composerObject;
        int intValue = (Integer) changedObject;
        int dirty;
        // When slot bits 6 are clear, the result of composer.O is used, or composer.D if bit 8 is
        // set. A true result ORs in 4, and a false result ORs in 2.
        if ((intValue & 6) == 0) {
            dirty = (((intValue & 8) == 0 ? composer.O(textContextMenuData) : composer.D(textContextMenuData)) ? 4 : 2) | intValue;
        } else {
            dirty = intValue;
        }
        // Same rule for the second slot, with bit 0x40 choosing the call and 32 or 16 being ORed
        // in.
        if ((intValue & 0x30) == 0) {
            dirty |= ((intValue & 0x40) == 0 ? composer.O(provider) : composer.D(provider)) ? 32 : 16;
        }
        if ((intValue & 0x180) == 0) {
            dirty |= composer.D(callback) ? 256 : 128;
        }
        // Example: with intValue 0 and all three checks false, dirty is 2|16|128 = 146. 146 &
        // 0x493 is not 1170, so the second argument is true. If intValue were 0x400 instead, the
        // masked value would be 0x492 = 1170, and the argument would be false.
        if (composer.s(dirty & 1, (dirty & 0x493) != 1170)) {
            // The mask 0x3fe keeps bits 1 through 9, dropping bit 0 and everything above 0x200.
            // For example, 146 passes through unchanged.
            DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuData, provider, callback, composer, dirty & 0x3fe);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
