package androidx.compose.foundation;

import androidx.room.InvalidationTracker;

import app.chatpreview.MuteReason;

import com.fenlavel.avatars.AvatarShape;
import com.fenlavel.chat.booper.bridges.api.GoogleMessagesContactListResponse;
import com.fenlavel.chat.booper.connect.ui.ConnectNetworkScreenKt;
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveRule;
import com.fenlavel.chat.booper.ui.navigation.SettingsBaseDestination;
import com.fenlavel.database.persistent.bridges.BridgeStateEvent;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;
import com.fenlavel.database.persistent.messages.MessageExpiryType;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

// App case of the R8-merged holder z0_2 that nothing constructs (the app builds its cases 8, 11 and
// 12), kept out of the build (excluded.txt): case 7 calls ConnectNetworkScreenKt.defaultValue, which no
// file of the tree holds. z0_2.java keeps the other cases.
public final class z0_2Unbuilt implements kotlin.jvm.functions.Function0 {
    public final int c;

    public z0_2Unbuilt(int caseIndex) {
        this.c = caseIndex;
    }

    /**
     * The tracker is ignored. This always selects index 4, which yields Unit.
     */
    public z0_2Unbuilt(InvalidationTracker tracker) {
        this.c = 4;
    }

    @Override
    public final Object invoke() {
        // Indices 3 to 17 are listed (0-2 are library defaults, z0_2Library.java). Any other index
        // falls through to the RoomMute serializer rather than throwing.
        switch (c) {
            case 7:
                return ConnectNetworkScreenKt.defaultValue();
        }
    }
}
