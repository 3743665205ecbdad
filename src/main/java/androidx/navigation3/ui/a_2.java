package androidx.navigation3.ui;

import android.media.AudioAttributes;

import androidx.compose.animation.core.RepeatMode;

import com.fenlavel.chat.booper.connect.ui.ComposableSingletons$NetworkCardKt;
import com.fenlavel.chat.booper.connect.ui.sheet.ComposableSingletons$RemoveAccountBottomSheetKt;
import com.fenlavel.chat.booper.ipc.IPCEvent;
import com.fenlavel.chat.booper.json.accountdata.StickerImage;
import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination;
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination;
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.database.persistent.bridges.DeviceStateType;
import com.fenlavel.database.persistent.inboxrules.NotificationRule;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;
import com.fenlavel.database.persistent.matrix.rooms.MemberAction;
import com.fenlavel.database.persistent.matrix.rooms.StateFeatures;
import com.fenlavel.media.sticker.ImagePackUsage;

import app.ui.compose.ComponentRegistrar2;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.text.CharDirectionality;

import serializers.ListSerializer;
import serializers.MapSerializer;
import serializers.SealedClassSerializer;
import serializers.StringSerializer;

/**
 * One callback type serves many zero-argument bodies. The final selector, fixed at construction,
 * picks which body runs on every call.
 */
public final class a_2 implements Function0 {
    public final int c;

    public a_2(int selector) {
        // The selector is not checked here. An unknown value only fails later, when invoke runs.
        this.c = selector;
    }

    // Each selector value stands for a separate lambda body.
    @Override
    public final Object invoke() {
        Object serializable;
        Object kSerializer;
        // Selectors 0 and 24 throw IllegalStateException. So does any value outside 0..25, which
        // hits the default message. None of these return a value.
        switch (this.c) {
            default: {
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            }
            case 25: {
                kSerializer = NotificationRule.buildSerializer();
                break;
            }
            case 24: {
                throw new IllegalStateException("No IPopoversViewModel provided");
            }
            case 23: {
                kSerializer = CharDirectionality.a();
                break;
            }
            case 22: {
                // Selectors 4, 5, 12, 13, 14 and 22 all yield Unit.INSTANCE because their bodies
                // have no result.
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 21: {
                // A new ListSerializer is built on each call. This case and 1 differ only in the
                // element serializer.
                kSerializer = new ListSerializer<>(IPCEvent.$serializer.INSTANCE);
                break;
            }
            case 20: {
                kSerializer = com.google.maps.android.compose.a_2.a_3.a();
                break;
            }
            case 19: {
                // A new AudioAttributes instance is built on each call. Nothing is cached between
                // invocations.
                Object object = new AudioAttributes.Builder().setContentType(4).setUsage(13).build();
                kSerializer = object;
                break;
            }
            case 18: {
                kSerializer = CapabilitySupportLevel.Companion.serializer();
                break;
            }
            case 17: {
                // String keys map to StateFeatures values. Case 6 builds the same map shape with
                // StickerImage values.
                kSerializer = new MapSerializer<>(StringSerializer.a, StateFeatures.StateFeaturesSerializer.INSTANCE);
                break;
            }
            case 16: {
                kSerializer = MemberAction.createSerializer();
                break;
            }
            case 15: {
                kSerializer = DeviceStateType.createSerializer();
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
                // The qualified name string is passed next to values(). Keep it in step with the
                // enum if the enum is renamed or moved.
                Object serialDescriptor = kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
                kSerializer = serialDescriptor;
                break;
            }
            case 10: {
                Object serialDescriptor = kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.media.sticker.ImagePackUsage", ImagePackUsage.values());
                kSerializer = serialDescriptor;
                break;
            }
            case 9: {
                // Both sealed serializers pass an empty annotation array. Only the name and the
                // singleton instance are given.
                Object kSerializer2 = new SealedClassSerializer<>("com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination", IncomingVerificationDestination.INSTANCE, new Annotation[0]);
                kSerializer = kSerializer2;
                break;
            }
            case 8: {
                Object kSerializer3 = new SealedClassSerializer<>("com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination", InboxAndConversationBaseDestination.INSTANCE, new Annotation[0]);
                kSerializer = kSerializer3;
                break;
            }
            case 7: {
                // This case returns directly instead of through the shared exit. The caller sees
                // the same thing either way.
                serializable = androidx.compose.animation.core.i_2.a(androidx.compose.animation.core.i_2.d(1700, 200, null, 4), RepeatMode.Restart, 0L, 4);
                return serializable;
            }
            case 6: {
                Object kSerializer4 = new MapSerializer<>(StringSerializer.a, StickerImage.StickerImageSerializer.INSTANCE);
                kSerializer = kSerializer4;
                break;
            }
            case 5: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 4: {
                kSerializer = Unit.INSTANCE;
                break;
            }
            case 3: {
                kSerializer = ComposableSingletons$RemoveAccountBottomSheetKt.thirdActionLambda();
                break;
            }
            case 2: {
                kSerializer = ComposableSingletons$NetworkCardKt.exitActionLambda();
                break;
            }
            case 1: {
                Object kSerializer5 = new ListSerializer<>(StringSerializer.a);
                kSerializer = kSerializer5;
                break;
            }
            case 0: {
                throw new IllegalStateException("Unexpected access to LocalNavAnimatedContentScope. You should only access LocalNavAnimatedContentScope inside a NavEntry passed to NavDisplay.");
            }
        }
        // Every case that neither throws nor returns early ends here with its chosen value.
        serializable = kSerializer;
        return serializable;
    }
}
