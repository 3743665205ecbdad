package androidx.compose.foundation;

import androidx.compose.material3.ma_2;
import androidx.compose.runtime.t3_2;
import androidx.room.InvalidationTracker;

import chatpreviews.MuteReason;

import com.fenlavel.avatars.AvatarShape;
import com.fenlavel.chat.booper.bridges.api.GoogleMessagesContactListResponse;
import com.fenlavel.chat.booper.connect.ui.ConnectNetworkScreenKt;
import com.fenlavel.chat.booper.json.accountdata.AutoArchiveRule;
import com.fenlavel.chat.booper.ui.navigation.SettingsBaseDestination;
import com.fenlavel.database.persistent.bridges.BridgeStateEvent;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;
import com.fenlavel.database.persistent.messages.MessageExpiryType;

import java.lang.annotation.Annotation;

import serializers.ListSerializer;
import serializers.MapSerializer;
import serializers.ObjectSerializer;
import serializers.StringSerializer;

// Supplies one of several values; the index given at construction selects which.
public final class z0_2 implements kotlin.jvm.functions.Function0 {
    public final int c;

    public z0_2(int caseIndex) {
        this.c = caseIndex;
    }

    /**
     * The tracker is ignored. This always selects index 4, which yields Unit.
     */
    public z0_2(InvalidationTracker tracker) {
        this.c = 4;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 17 are listed. Any other index falls through to the RoomMute serializer
        // rather than throwing.
        switch (c) {
            case 0: {
                // The local is read only so its holder initializes; the shared default indication
                // is returned.
                androidx.compose.runtime.n0_2 ignored = IndicationKt.a;
                return DefaultDebugIndication.a;
            }
            case 1: {
                t3_2 ignored = ma_2.a;
                return Boolean.FALSE;
            }
            case 2: {
                t3_2 ignored = androidx.compose.runtime.tooling.j.a;
                return null;
            }
            case 3:
                return kotlin.Unit.INSTANCE;
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5: {
                // Returns the shared default shape from the companion.
                AvatarShape.Companion.getClass();
                return AvatarShape.DEFAULT;
            }
            case 6:
                return new ListSerializer<>(GoogleMessagesContactListResponse.ContactEntry.ContactEntrySerializer.instance);
            case 7:
                return ConnectNetworkScreenKt.defaultValue();
            case 8:
                return kotlin.Unit.INSTANCE;
            case 9:
                return new ListSerializer<>(AutoArchiveRule.Serializer.INSTANCE);
            case 10:
                return new ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.SettingsBaseDestination", SettingsBaseDestination.INSTANCE, new Annotation[0]);
            case 11:
                return kotlin.Unit.INSTANCE;
            case 12:
                return kotlin.Unit.INSTANCE;
            case 13:
                return BridgeStateEvent.Companion.serializer();
            case 14:
                // Serializer for a map from string keys to capability support levels.
                return new MapSerializer<>(StringSerializer.INSTANCE, CapabilitySupportLevel.Companion.serializer());
            case 15:
                return new ListSerializer<>(MessageExpiryType.Companion.serializer());
            case 16:
                // Indices 16 and 17 build separate but equivalent string-list serializers.
                return new ListSerializer<>(StringSerializer.INSTANCE);
            case 17:
                return new ListSerializer<>(StringSerializer.INSTANCE);
            default:
                // Serializer for the RoomMute singleton, under the given serial name and with no
                // annotations.
                return new ObjectSerializer<>("com.fenlavel.database.persistent.chatpreviews.MuteReason.RoomMute", MuteReason.RoomMute.INSTANCE, new Annotation[0]);
        }
    }
}
