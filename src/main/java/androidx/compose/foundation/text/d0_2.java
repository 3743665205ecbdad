package androidx.compose.foundation.text;

import aq.UtilSerializer;


import com.fenlavel.chat.booper.connect.ui.ComposableSingletons$ConnectNetworkScreenKt;
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenListKt;
import com.fenlavel.chat.booper.ipc.IPCEvent;
import com.fenlavel.chat.booper.ui.navigation.NavigationGraph;
import com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination;
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountManagementEntryAction;
import com.fenlavel.database.persistent.inboxrules.NotificationRule;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;

import java.lang.annotation.Annotation;

import kotlin.Unit;

/**
 * A shared factory with one result per classId. Values 27 and above, and negatives, fall to
 * default. Every call builds a fresh value.
 */
public final class d0_2 implements kotlin.jvm.functions.Function0 {
    public final int classId;

    public d0_2(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 4:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE,
                        com.fenlavel.billing.data.model.CallInput.$serializer.INSTANCE);
            case 5:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE);
            case 6:
                return ComposableSingletons$ConnectNetworkScreenKt.getConnectNetworkLambda();
            case 7:
                return ChatAccountsScreenListKt.emptyPerNetworkItemAction();
            case 8:
                return Unit.INSTANCE;
            case 9: {
                kotlinx.serialization.internal.StringSerializer keySerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
                // A nested pair whose value side is itself a pair of a string key and
                // UtilSerializer.
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(keySerializer, new kotlinx.serialization.internal.LinkedHashMapSerializer<>(keySerializer, UtilSerializer.INSTANCE));
            }
            case 10:
                return androidx.compose.runtime.o_2.k(0);
            case 11:
                return Unit.INSTANCE;
            case 12:
                return ag.p_2.C(Boolean.FALSE);
            case 13:
                // The serial name string must equal the destination's fully qualified class name,
                // or encoded and decoded names will not line up.
                return new kotlinx.serialization.internal.ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination",
                        EnterRecoveryCodeDestination.INSTANCE, new Annotation[0]);
            case 14:
                // Cases 14, 15 and 17 build identical values from the same name and enum
                // constants.
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 15:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 16:
                return ChatAccountManagementEntryAction.serializer();
            case 17:
                return kotlinx.serialization.internal.EnumsKt.createSimpleEnumSerializer("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE,
                        com.fenlavel.database.persistent.bridges.DeviceState.DeviceStateSerializer.INSTANCE);
            case 21:
                return CapabilitySupportLevel.Companion.serializer();
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(com.fenlavel.maps.data.MapsResult.ResultSerializer.INSTANCE);
            case 25:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(IPCEvent.$serializer.INSTANCE);
            case 26:
                // Case 26 has no default value and throws IllegalStateException whenever it is
                // invoked.
                throw new IllegalStateException("No IInboxToolbarViewModel provided");
            default:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE, NotificationRule.Companion.serializer());
        }
    }
}
