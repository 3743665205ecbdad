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

// App cases of the R8-merged holder d0_2 (text) that nothing constructs (the app builds its cases 11,
// 23 and 26), kept out of the build (excluded.txt): they name serializers and members no file of the
// tree holds (billing's CallInput.$serializer, connect's ComposableSingletons of ConnectNetworkScreen,
// ChatAccountsScreenListKt.emptyPerNetworkItemAction, aq.UtilSerializer, ChatAccountManagementEntryAction.serializer(), DeviceState's serializer, maps'
// MapsResult, IPCEvent.$serializer). d0_2.java keeps the other cases.
public final class d0_2Unbuilt implements kotlin.jvm.functions.Function0 {
    public final int classId;

    public d0_2Unbuilt(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 4:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE,
                        com.fenlavel.billing.data.model.CallInput.$serializer.INSTANCE);
            case 6:
                return ComposableSingletons$ConnectNetworkScreenKt.getConnectNetworkLambda();
            case 7:
                return ChatAccountsScreenListKt.emptyPerNetworkItemAction();
            case 9: {
                kotlinx.serialization.internal.StringSerializer keySerializer = kotlinx.serialization.internal.StringSerializer.INSTANCE;
                // A nested pair whose value side is itself a pair of a string key and
                // UtilSerializer.
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(keySerializer, new kotlinx.serialization.internal.LinkedHashMapSerializer<>(keySerializer, UtilSerializer.INSTANCE));
            }
            case 16:
                return ChatAccountManagementEntryAction.serializer();
            case 20:
                return new kotlinx.serialization.internal.LinkedHashMapSerializer<>(kotlinx.serialization.internal.StringSerializer.INSTANCE,
                        com.fenlavel.database.persistent.bridges.DeviceState.DeviceStateSerializer.INSTANCE);
            case 24:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(com.fenlavel.maps.data.MapsResult.ResultSerializer.INSTANCE);
            case 25:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(IPCEvent.$serializer.INSTANCE);
        }
        throw new IllegalStateException("Unexpected classId: " + this.classId);
    }
}
