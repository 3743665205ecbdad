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

public final class p_2 implements Function5 {
    @Override
    public final Object invoke(Object dataObject, Object providerObject, Object callbackObject, Object composerObject, Object changedObject) {
        TextContextMenuData textContextMenuData = (TextContextMenuData) dataObject;
        androidx.compose.foundation.text.contextmenu.provider.j provider = (androidx.compose.foundation.text.contextmenu.provider.j) providerObject;
        Function0 callback = (Function0) callbackObject;
        Composer composer = (Composer) composerObject;
        int intValue = (Integer) changedObject;
        int dirty;
        // If bits 6 are clear, either composer.O or composer.D decides the data slot, depending on
        // bit 8. The result ORs in 4 when true and 2 when false.
        if ((intValue & 6) == 0) {
            dirty = (((intValue & 8) == 0 ? composer.O(textContextMenuData) : composer.D(textContextMenuData)) ? 4 : 2) | intValue;
        } else {
            dirty = intValue;
        }
        if ((intValue & 0x30) == 0) {
            dirty |= ((intValue & 0x40) == 0 ? composer.O(provider) : composer.D(provider)) ? 32 : 16;
        }
        // The callback slot always uses composer.D, with no alternative, and sets 256 when true or
        // 128 when false.
        if ((intValue & 0x180) == 0) {
            dirty |= composer.D(callback) ? 256 : 128;
        }
        // Example: intValue 0 with all checks false gives dirty = 146. 146 & 0x493 is not 1170, so
        // the second argument is true. Only an input carrying bit 0x400, giving 0x492 = 1170,
        // makes it false.
        if (composer.s(dirty & 1, (dirty & 0x493) != 1170)) {
            // Bit 0 and any bits above 0x200 are stripped before forwarding, because the mask is
            // 0x3fe.
            DefaultTextContextMenuDropdownProvider_androidKt.c(textContextMenuData, provider, callback, composer, dirty & 0x3fe);
        } else {
            composer.H();
        }
        return Unit.INSTANCE;
    }
}
