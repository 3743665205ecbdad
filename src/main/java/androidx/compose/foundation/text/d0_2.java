/*
 * Zero-argument factory whose return value is chosen by classId. Several ids produce
 * kotlinx.serialization serializers: a list of strings, an object serializer, NavigationGraph enum
 * serializers, and a map from String to NotificationRule. Several ids return Unit, while ids 10
 * and 12 return whatever androidx.compose.runtime.o_2.k(0) and ag.p_2.C(Boolean.FALSE) give. The
 * instance holds nothing but its id, and the branches that construct serializers directly build a
 * new one on each call.
 */
package androidx.compose.foundation.text;



import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination;
import com.fenlavel.database.persistent.inboxrules.NotificationRule;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;

import java.lang.annotation.Annotation;

import kotlin.Unit;

public final class d0_2 implements kotlin.jvm.functions.Function0 {
    public final int classId;

    public d0_2(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // These ids have no value and fail with IllegalArgumentException whenever invoked, so
            // an instance built with one of them can never return.
            case 4:
            case 6:
            case 7:
            case 9:
            case 16:
            case 20:
            case 24:
            case 25:
                throw new IllegalArgumentException("d0_2: cases 4, 6, 7, 9, 16, 20, 24, 25 are built by nothing (d0_2Unbuilt.java)");
            case 5:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 8:
                return Unit.INSTANCE;
            case 10:
                return androidx.compose.runtime.o_2.k(0);
            case 11:
                return Unit.INSTANCE;
            case 12:
                return ag.p_2.C(Boolean.FALSE);
            case 13:
                // The string is the serial name this object serializer reports, so it has to match
                // the name used wherever this destination is encoded or decoded.
                return new kotlinx.serialization.internal.ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination",
                        EnterRecoveryCodeDestination.INSTANCE, new Annotation[0]);
            case 14:
                // Ids 14, 15 and 17 build identical enum serializers with the same serial name.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 15:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 17:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 21:
                return CapabilitySupportLevel.Companion.serializer();
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 26:
                // Id 26 always throws IllegalStateException instead of returning.
                throw new IllegalStateException("No IInboxToolbarViewModel provided");
            default:
                // Every id not matched above, for example 0 to 3 or 27 and higher, reaches this
                // map serializer with String keys and NotificationRule values.
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE, NotificationRule.Companion.serializer());
        }
    }
}
