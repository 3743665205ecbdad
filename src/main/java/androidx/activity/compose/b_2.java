/*
 * Produces a value chosen by a kind fixed at construction, recomputed on every invoke call. Kind 0
 * gives a new random UUID string each call. Several kinds give Unit, and kind 28 gives a boxed
 * 0.0f. The rest build kotlinx.serialization serializers: string-list serializers, enum
 * serializers for HandleType and NavigationGraph, object serializers for navigation destination
 * singletons, and the companion serializers of LocalBridgeSetupIntent and CapabilitySupportLevel.
 * Kinds 11, 13 and 26, and every unlisted kind, throw IllegalArgumentException instead of
 * returning.
 */
package androidx.activity.compose;

import com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent;
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;


import java.lang.annotation.Annotation;
import java.util.UUID;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class b_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Read only by the switch in invoke, so one instance always returns the same kind of value,
     * though kinds that construct objects make a new one per call.
     */
    public final int c;

    public b_2(int kind) {
        this.c = kind;
    }

    @Override // io.ActionCallback
    public final Object invoke() {
        switch (c) {
            case 0:
                String uuid = UUID.randomUUID().toString();
                return uuid;
            case 7:
                return kotlin.Unit.INSTANCE;
            case 10:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 11:
            case 13:
            case 26:
                // These kinds have no value to return, so any instance built with them fails as
                // soon as invoke runs.
                throw new IllegalArgumentException("b_2: cases 11, 13, 26 are built by nothing (b_2Unbuilt.java)");
            case 12:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 14:
                return kotlin.Unit.INSTANCE;
            case 15:
                // Serial names pair with HandleType.values() by position, so the first constant is
                // written as "accepted", the second as "rejected" and the third as "dismissed".
                // The three null entries give no annotations to any constant.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("com.fenlavel.chat.booper.json.accountdata.HandledAppStoreReviewAccountDataContent.HandleType", HandledAppStoreReviewAccountDataContent.HandleType.values(), new String[]{"accepted", "rejected", "dismissed"}, new Annotation[][]{null, null, null});
            case 16:
                return kotlin.Unit.INSTANCE;
            case 17:
                // A simple enum serializer uses each constant's own name as its serial name.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 19:
                // ObjectSerializer writes the singleton as an empty structure under this serial
                // name and decodes back to the same INSTANCE.
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.MissingVerificationDestination", com.fenlavel.chat.booper.ui.navigation.MissingVerificationDestination.INSTANCE, new Annotation[0]);
            case 20:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination", com.fenlavel.chat.booper.ui.navigation.onboarding.LaunchDestination.INSTANCE, new Annotation[0]);
            case 21:
                return new ArrayListSerializer(StringSerializer.INSTANCE);
            case 22:
                return new ObjectSerializer("com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination", com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination.INSTANCE, new Annotation[0]);
            case 23:
                return kotlin.Unit.INSTANCE;
            case 24:
                return kotlin.Unit.INSTANCE;
            case 25:
                return LocalBridgeSetupIntent.Companion.serializer();
            case 27:
                return CapabilitySupportLevel.Companion.serializer();
            case 28:
                // The float is boxed because invoke returns Object.
                return Float.valueOf(0.0f);
            default:
                // Covers kinds 1 to 6, 8, 9 and 18, plus any negative kind or kind above 28, and
                // puts the kind number in the message.
                throw new IllegalArgumentException("b_2: kind " + c + " is a library lambda (b_2Library.java)");
        }
    }
}
