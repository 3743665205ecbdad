/*
 * Groups an address book contact with its identifiers, each carrying stored bridge lookup results
 * and possible existing DMs. buildLookups flattens one identifier's data into
 * CombinedContactLookupResult values. Each stored lookup maps to one result, while an existing
 * chat counts only when its room is a one-to-one chat with a protocol and the room's other sender
 * matches the chat's sender id.
 */
package contactlookup

import com.fenlavel.database.persistent.matrix.members.SenderIdentifier
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity

data class ContactWithLookups(
    val contact: AddressBookContactEntity,
    val identifier: List<Identifier>,
) {
    data class Identifier(
        val identifier: AddressBookContactIdentifierEntity,
        val existingDmsWithContact: List<ExistingChatsWithContactLookup>,
        val lookups: List<ContactBridgeLookupEntity>,
    ) {
        fun buildLookups(): List<CombinedContactLookupResult> {
            // isGroupChat must be exactly false, so a room with a null flag is dropped, along with
            // group chats and rooms without a protocol.
            val existingLookups = existingDmsWithContact.mapNotNull { lookup ->
                val room = lookup.room
                    ?.takeIf { it.isGroupChat == false }
                    ?.takeIf { it.protocol != null }
                    ?.takeIf { it.otherDMSenderId == lookup.senderIdentifier.senderId }
                // Room results fill positions four to eight and put otherDMSenderId last, leaving
                // the four bridge lookup slots null.
                room?.let { room ->
                    CombinedContactLookupResult(
                        identifier.identifier,
                        identifier.identifierPrettyPrint,
                        identifier.label,
                        room.bridgeName,
                        room.protocol,
                        room.accountId,
                        room.avatarUrl,
                        room.relatedChatId,
                        null,
                        null,
                        null,
                        null,
                        room.otherDMSenderId,
                    )
                }
            }
            // Lookup results leave the five room slots null and put mxId in the last slot, where
            // room results put otherDMSenderId.
            val allLookups = lookups.map {
                CombinedContactLookupResult(
                    identifier.identifier,
                    identifier.identifierPrettyPrint,
                    identifier.label,
                    null,
                    null,
                    null,
                    null,
                    null,
                    it.bridge,
                    it.isContactOnNetwork,
                    it.error,
                    it.resolvedIdentifier,
                    it.mxId,
                )
            } + existingLookups
            // Stored lookups come first, then existing chats; duplicates are not merged.
            return allLookups
        }

        data class ExistingChatsWithContactLookup(
            val senderIdentifier: SenderIdentifier,
            val room: BeeperRoomEntity?,
        )
    }
}
