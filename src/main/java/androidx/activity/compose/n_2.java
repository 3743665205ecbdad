/*
 * Returns a value chosen by a kind fixed at construction, on every invoke call. Kinds 0, 4, 5, 11,
 * 12 and 14 give Unit. Kind 6 builds a simple enum serializer for NavigationGraph. Kinds 7 to 10
 * build object serializers for four navigation destination singletons, kind 13 returns
 * androidx.compose.runtime.o_2.k applied to FALSE, and kind 15 returns CapabilitySupportLevel's
 * companion serializer. Kinds 2, 3, 16 and 17 throw IllegalArgumentException, and every other
 * kind, including 1, throws IllegalStateException about a missing IEditLabelDetailsViewModel.
 */
package androidx.activity.compose;


import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;



import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

public final class n_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Read only by the switch in invoke; the result never depends on anything else.
     */
    public final int c;

    public n_2(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 2:
            case 3:
            case 16:
            case 17:
                // These kinds have no value to return, so invoke fails with
                // IllegalArgumentException for them.
                throw new IllegalArgumentException("n_2: cases 2, 3, 16, 17 are built by nothing (n_2Unbuilt.java)");
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5:
                return kotlin.Unit.INSTANCE;
            case 6:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 7:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutDestination", com.fenlavel.chat.booper.ui.navigation.onboarding.LoggingOutDestination.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingDestination", com.fenlavel.chat.booper.ui.navigation.onboarding.SyncingDestination.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination", com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination.INSTANCE, new Annotation[0]);
            case 10:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination", com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination.INSTANCE, new Annotation[0]);
            case 11:
                return kotlin.Unit.INSTANCE;
            case 12:
                return kotlin.Unit.INSTANCE;
            case 13:
                // o_2.k is called with a boxed FALSE on each invocation, not once per instance.
                return androidx.compose.runtime.o_2.k(Boolean.FALSE);
            case 14:
                return kotlin.Unit.INSTANCE;
            case 15:
                return CapabilitySupportLevel.Companion.serializer();
            default:
                // Reached by kind 1, by any kind above 17 and by any negative kind; the message is
                // the same whichever kind triggered it.
                throw new IllegalStateException("No IEditLabelDetailsViewModel provided");
        }
    }
}
