/*
 * Maps a captured index to a value: object serializers for three navigation destination
 * singletons, serializers for UserAction, RemoteStateEvent and TrustState, a map serializer,
 * MessageRenderContext.DEFAULT, or Unit. Index 2 throws IllegalStateException. Indices below 2,
 * above 17 or negative reach the default branch and throw IllegalArgumentException naming the
 * index.
 */
package androidx.compose.foundation.text;

import com.fenlavel.chat.booper.ipc.TrustState;
import com.fenlavel.conversation.ui.components.message.MessageRenderContext;
import com.fenlavel.database.persistent.bridges.RemoteStateEvent;
import com.fenlavel.database.persistent.bridges.UserAction;

import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.lang.annotation.Annotation;

import kotlin.Unit;

public final class h3_2 implements kotlin.jvm.functions.Function0 {
    public final int c;

    public h3_2(int index) {
        c = index;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 2:
                throw new IllegalStateException("h3_2 kind 2 (a list serializer) is in h3_2Unbuilt.java (not built)");
            case 3:
                // Indices 3, 7, 8, 10, 11, 15 and 17 all return Unit.INSTANCE and carry no other
                // data.
                return Unit.INSTANCE;
            case 4:
                // Each destination serializer uses the fully qualified class name as its serial
                // name, the singleton instance as its value and an empty annotation array.
                return new ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination",
                        com.fenlavel.chat.booper.ui.navigation.onboarding.CNDDestination.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.settings.LabsDestination",
                        com.fenlavel.chat.booper.ui.navigation.settings.LabsDestination.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination",
                        com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination.INSTANCE,
                        new Annotation[0]);
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                // Returns a shared default instance rather than a serializer, so callers cannot
                // treat every result of invoke as a serializer.
                return MessageRenderContext.DEFAULT;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                // Serializes a map from string keys to arbitrary JSON elements;
                // LinkedHashMapSerializer keeps insertion order when decoding.
                return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE);
            case 13:
                return UserAction.Companion.serializer();
            case 14:
                return RemoteStateEvent.Companion.serializer();
            case 15:
                return Unit.INSTANCE;
            case 16:
                return TrustState.Companion.serializer();
            case 17:
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("h3_2: kind " + c + " is a library lambda (h3_2Library.java)");
        }
    }
}
