/*
 * Returns a value chosen by the selector fixed at construction, with no arguments. Depending on
 * the selector, it returns Unit, a new AudioAttributes, a kotlinx serializer, or the result of an
 * animation helper, and the remaining selectors throw. Every selector from 0 to 25 has its own
 * case.
 */
package androidx.navigation3.ui;

import android.media.AudioAttributes;

import androidx.compose.animation.core.RepeatMode;

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;
import com.fenlavel.media.sticker.ImagePackUsage;


import kotlin.jvm.functions.Function0;


import kotlin.Unit;


public final class a_2 implements Function0 {
    /**
     * The selector never changes after construction, so every call to invoke takes the same
     * branch.
     */
    public final int c;

    public a_2(int selector) {
        this.c = selector;
    }

    // Each selector value stands for a separate lambda body.
    @Override
    public final Object invoke() {
        // Both locals carry a result out of the switch. Case 7 returns its own value directly, and
        // every other case that does not throw breaks to the shared return at the end.
        Object serializable;
        Object kSerializer;
        switch (this.c) {
            // Reached only for selectors outside 0 to 25, such as -1 or 26, and throws
            // IllegalStateException.
            default: {
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            // Invoking with any of these selectors throws IllegalArgumentException, so such an
            // instance fails whenever invoke runs.
            case 25:
            case 21:
            case 17:
            case 16:
            case 15:
            case 9:
            case 8:
            case 6:
            case 3:
            case 2:
            case 1:
                throw new IllegalArgumentException("a_2: cases 25, 21, 17, 16, 15, 9, 8, 6, 3, 2, 1 are built by nothing (a_2Unbuilt.java)");
            // Selectors 24 and 0 throw IllegalStateException with their message, so reading the
            // value through them fails on every call.
            case 24: {
                throw new IllegalStateException("No IPopoversViewModel provided");
            }
            case 23:
            case 20:
                throw new IllegalArgumentException("a_2: cases 23, 20 are library lambdas (a_2Library.java)");
            case 22: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 19: {
                // Builds a new AudioAttributes on each call from fixed content-type and usage
                // values.
                Object object = new AudioAttributes.Builder().setContentType(4).setUsage(13).build();
                kSerializer = object;
                break;
            }
            case 18: {
                kSerializer = CapabilitySupportLevel.Companion.serializer();
                break;
            }
            case 14: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 13: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 12: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 11: {
                // Creates a new enum serializer on each call. Its serial name is the fully
                // qualified enum name, and its elements follow the order of
                // NavigationGraph.values(), so reordering the enum changes the element indexes.
                Object serialDescriptor = kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
                kSerializer = serialDescriptor;
                break;
            }
            case 10: {
                Object serialDescriptor = kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.media.sticker.ImagePackUsage", ImagePackUsage.values());
                kSerializer = serialDescriptor;
                break;
            }
            case 7: {
                // Passes fixed numbers and RepeatMode.Restart to the animation helpers and returns
                // their result at once, bypassing the shared exit.
                serializable = androidx.compose.animation.core.i_2.a(androidx.compose.animation.core.i_2.d(1700, 200, null, 4), RepeatMode.Restart, 0L, 4);
                return serializable;
            }
            case 5: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 4: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 0: {
                throw new IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay.");
            }
        }
        serializable = kSerializer;
        return serializable;
    }
}
