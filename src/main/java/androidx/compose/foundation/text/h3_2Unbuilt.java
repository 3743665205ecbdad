package androidx.compose.foundation.text;

import kotlinx.serialization.internal.ArrayListSerializer;
import serializers.PrimitiveSerializer;

/**
 * h3_2's kind 2 (a list serializer's lazy initializer), moved unchanged and kept out of the build:
 * nothing constructs it (the serialization plugin builds the app's serializers), and its element
 * serializer serializers.PrimitiveSerializer is in no file.
 */
final class h3_2Unbuilt {
    public final int c = 2;

    Object invoke() {
        switch (c) {
            default:
                return new ArrayListSerializer<>(PrimitiveSerializer.INSTANCE);
        }
    }
}
