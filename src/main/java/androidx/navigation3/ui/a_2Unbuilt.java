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

// App cases of the R8-merged holder a_2 (navigation3.ui) that nothing constructs (CompositionStatics
// builds its case 24, the popovers view model local's default), kept out of the build (excluded.txt):
// they name serializer classes and members no file of the tree holds (serializers.*, buildSerializer,
// createSerializer, IPCEvent.$serializer) and connect's ComposableSingletons of NetworkCard and
// RemoveAccountBottomSheet. a_2.java keeps the other cases.
public final class a_2Unbuilt implements Function0 {
    public final int c;

    public a_2Unbuilt(int selector) {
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
            case 25: {
                kSerializer = NotificationRule.buildSerializer();
                break;
            }
            case 21: {
                // A new ListSerializer is built on each call. This case and 1 differ only in the
                // element serializer.
                kSerializer = new ListSerializer<>(IPCEvent.$serializer.INSTANCE);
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
            case 6: {
                Object kSerializer4 = new MapSerializer<>(StringSerializer.a, StickerImage.StickerImageSerializer.INSTANCE);
                kSerializer = kSerializer4;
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
            default: {
                throw new IllegalStateException(String.valueOf(this.c));
            }
        }
        return kSerializer;
    }
}
