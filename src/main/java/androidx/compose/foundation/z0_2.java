/*
 * Hands back a value picked by the index fixed at construction: Unit, the default AvatarShape, or
 * a serializer built from kotlinx.serialization internals for lists, a string-keyed map or
 * singleton objects. Indices 0, 1, 2 and 7 throw IllegalArgumentException. Each call builds a new
 * serializer instance for the list, map and object cases, so two calls never return the same
 * instance for those indices.
 */
package androidx.compose.foundation;

import androidx.room.InvalidationTracker;

import app.chatpreview.MuteReason;

import com.fenlavel.avatars.AvatarShape;
import com.fenlavel.chat.booper.bridges.api.GoogleMessagesContactListResponse;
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

// Supplies one of several values; the index given at construction selects which.
public final class z0_2 implements kotlin.jvm.functions.Function0 {
    public final int c;

    public z0_2(int caseIndex) {
        this.c = caseIndex;
    }

    /**
     * The tracker argument is ignored; the instance is fixed to index 4, so invoke returns Unit.
     */
    public z0_2(InvalidationTracker tracker) {
        this.c = 4;
    }

    @Override
    public final Object invoke() {
        // Indices 3 to 17 are listed (0-2 are library defaults, z0_2Library.java). Any other index
        // falls through to the RoomMute serializer rather than throwing.
        switch (c) {
            case 0:
            case 1:
            case 2:
                throw new IllegalArgumentException("z0_2: case " + c + " is a library default (z0_2Library.java)");
            case 3:
                return kotlin.Unit.INSTANCE;
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5: {
                return AvatarShape.Companion.getDEFAULT();
            }
            case 6:
                // A list serializer whose elements use the ContactEntry serializer; indices 9 and
                // 15 follow the same pattern with other element types.
                return new ArrayListSerializer<>(GoogleMessagesContactListResponse.ContactEntry.Companion.serializer());
            case 7:
                throw new IllegalArgumentException("z0_2: cases 7 are built by nothing (z0_2Unbuilt.java)");
            case 8:
                return kotlin.Unit.INSTANCE;
            case 9:
                return new ArrayListSerializer<>(AutoArchiveRule.Companion.serializer());
            case 10:
                // Serializes the SettingsBaseDestination singleton under its fully qualified class
                // name, with no class annotations.
                return new ObjectSerializer<>("com.fenlavel.chat.booper.ui.navigation.SettingsBaseDestination", SettingsBaseDestination.INSTANCE, new Annotation[0]);
            case 11:
                return kotlin.Unit.INSTANCE;
            case 12:
                return kotlin.Unit.INSTANCE;
            case 13:
                return BridgeStateEvent.Companion.serializer();
            case 14:
                // Map serializer with String keys and CapabilitySupportLevel values.
                return new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, CapabilitySupportLevel.Companion.serializer());
            case 15:
                return new ArrayListSerializer<>(MessageExpiryType.Companion.serializer());
            case 16:
                // Indices 16 and 17 build the same list-of-strings serializer.
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            case 17:
                return new ArrayListSerializer<>(StringSerializer.INSTANCE);
            default:
                // E.g. -1 or 18 end here, and each such call yields a new object serializer for
                // the RoomMute singleton.
                return new ObjectSerializer<>("com.fenlavel.database.persistent.chatpreviews.MuteReason.RoomMute", MuteReason.RoomMute.INSTANCE, new Annotation[0]);
        }
    }
}
