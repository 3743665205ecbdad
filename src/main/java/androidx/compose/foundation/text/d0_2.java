package androidx.compose.foundation.text;

import aq.UtilSerializer;

import coil3.RealImageLoaderKt;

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
            case 0: {
                // Reading the static field forces its class to initialise under Java rules; the
                // value itself is discarded and null is returned.
                androidx.compose.runtime.t3_2 local = f0_2.a;
                return null;
            }
            case 1: {
                androidx.compose.runtime.t3_2 local = androidx.compose.material.v0_2.a;
                return androidx.compose.material.f0_2.a;
            }
            case 2: {
                // Same pattern as case 0: the field is read for its side effect only and the
                // result is null.
                androidx.compose.runtime.n0_2 local = androidx.navigationevent.compose.b_2.a;
                return null;
            }
            case 3:
                return RealImageLoaderKt.b();
            case 4:
                return new zp.u0_2<>(zp.StringSerializer.INSTANCE,
                        com.fenlavel.billing.data.model.CallInput.$serializer.INSTANCE);
            case 5:
                return new zp.e_2<>(zp.StringSerializer.INSTANCE);
            case 6:
                return ComposableSingletons$ConnectNetworkScreenKt.getConnectNetworkLambda();
            case 7:
                return ChatAccountsScreenListKt.emptyPerNetworkItemAction();
            case 8:
                return Unit.INSTANCE;
            case 9: {
                zp.StringSerializer keySerializer = zp.StringSerializer.INSTANCE;
                // A nested pair whose value side is itself a pair of a string key and
                // UtilSerializer.
                return new zp.u0_2<>(keySerializer, new zp.u0_2<>(keySerializer, UtilSerializer.INSTANCE));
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
                return new zp.ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.onboarding.EnterRecoveryCodeDestination",
                        EnterRecoveryCodeDestination.INSTANCE, new Annotation[0]);
            case 14:
                // Cases 14, 15 and 17 build identical values from the same name and enum
                // constants.
                return qa.g_2.d("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 15:
                return qa.g_2.d("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 16:
                return ChatAccountManagementEntryAction.serializer();
            case 17:
                return qa.g_2.d("com.fenlavel.chat.booper.ui.navigation.NavigationGraph", NavigationGraph.values());
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return new zp.u0_2<>(zp.StringSerializer.INSTANCE,
                        com.fenlavel.database.persistent.bridges.DeviceState.DeviceStateSerializer.INSTANCE);
            case 21:
                return CapabilitySupportLevel.Companion.serializer();
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return new zp.e_2<>(com.fenlavel.maps.data.MapsResult.ResultSerializer.INSTANCE);
            case 25:
                return new zp.e_2<>(IPCEvent.$serializer.INSTANCE);
            case 26:
                // Case 26 has no default value and throws IllegalStateException whenever it is
                // invoked.
                throw new IllegalStateException("No IInboxToolbarViewModel provided");
            default:
                return new zp.u0_2<>(zp.StringSerializer.INSTANCE, NotificationRule.Companion.serializer());
        }
    }
}
