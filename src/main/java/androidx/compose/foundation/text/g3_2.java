/*
 * Returns a value chosen by the captured index: list serializers of strings or DisappearingType
 * values, an object serializer for the ImagePacksDestination singleton, the RemoteStateEvent
 * serializer, Unit, or a random number. Indices 5 and 14, and every index not listed, throw
 * IllegalArgumentException.
 */
package androidx.compose.foundation.text;


import com.fenlavel.chat.booper.bridges.api.DisappearingType;
import com.fenlavel.database.persistent.bridges.RemoteStateEvent;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.random.Random;

public final class g3_2 implements kotlin.jvm.functions.Function0 {
    public final int c;

    public g3_2(int index) {
        c = index;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 3:
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            case 4:
                return new ArrayListSerializer<>(DisappearingType.Companion.serializer());
            case 5:
            case 14:
                throw new IllegalArgumentException("g3_2: cases 5, 14 are built by nothing (g3_2Unbuilt.java)");
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                // The serializer uses the fully qualified class name as its serial name and
                // carries no annotations.
                return new ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination",
                        com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination.INSTANCE, new Annotation[0]);
            case 10:
                // The result is never positive: nextInt 7 gives -7, -7 gives -7, and
                // Integer.MIN_VALUE stays MIN_VALUE because its absolute value overflows back to
                // itself.
                return -Math.abs(Random.Default.nextInt());
            case 11:
                return Unit.INSTANCE;
            case 12:
                return RemoteStateEvent.Companion.serializer();
            // Indices 12 and 13 yield the same serializer.
            case 13:
                return RemoteStateEvent.Companion.serializer();
            default:
                throw new IllegalArgumentException("g3_2: kind " + c + " is a library lambda (g3_2Library.java)");
        }
    }
}
