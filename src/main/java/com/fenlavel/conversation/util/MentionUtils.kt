/*
 * Turns composer spans into stored mention and custom-emoji records, and decides whether a stored
 * message mentions a given user. Both extract functions scan the whole text for one span class.
 * They copy each span's fields together with the offsets where the span sits in that text.
 * isUserMentioned first excludes the sender and checks for an explicit mention. Only then does it
 * fall back to hasValidRoomMention, which asks RoomPowerLevelRepository whether the sender may
 * ping the whole room.
 */
package com.fenlavel.conversation.util

import android.text.SpannableString
import android.text.Spanned
import app.logging.Logger
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.CustomEmojiSpan
import com.fenlavel.conversation.ui.components.messagecomposer.commands.spans.MentionSpan
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomPowerLevelRepository
import com.fenlavel.database.persistent.messages.CustomEmoji
import com.fenlavel.database.persistent.messages.Mention
import com.fenlavel.database.persistent.messages.MessageEntity2

object MentionUtils {

    /**
     * Extracts all CustomEmojiSpan spans from a SpannableString into CustomEmoji DTOs.
     */
     fun extractCommandSpans(text: SpannableString): ArrayList<CustomEmoji> {
        val commands = arrayListOf<CustomEmoji>()
        // Offsets come from the text itself, so a span covering characters 3 to 8 yields start=3
        // and end=8. The list keeps the order getSpans returns and is not sorted by position here.
        text.getSpans(0, text.length, CustomEmojiSpan::class.java).forEach { span ->
            commands.add(
                CustomEmoji(
                    packId = span.packId,
                    shortcode = span.shortcode,
                    mxcUrl = span.mxcUrl,
                    body = span.label,
                    start = text.getSpanStart(span),
                    end = text.getSpanEnd(span),
                )
            )
        }
        return commands
    }


    /**
     * Extracts all MentionSpan spans from a Spanned message into Mention DTOs.
     */
     fun extractMentionSpans(text: Spanned): ArrayList<Mention> {
        val result = arrayListOf<Mention>()
        // Spans lacking a user name or mention text are dropped rather than stored, so the result
        // can hold fewer entries than there are MentionSpans.
        text.getSpans(0, text.length, MentionSpan::class.java)
            .filter { it.userName != null && it.mentionText != null }
            .forEach { span ->
                result.add(
                    Mention(
                        userId = span.userName,
                        displayName = span.mentionText,
                        start = text.getSpanStart(span),
                        end = text.getSpanEnd(span),
                    )
                )
            }
        return result
    }

    /** True if [message] contains `@room` and its sender's power level permits a room ping. */
     suspend fun hasValidRoomMention(
        message: MessageEntity2,
        room: BeeperRoomEntity?,
        powerLevelRepository: RoomPowerLevelRepository,
    ): Boolean {
        val userId = message.senderContactId
        val roomId = message.roomId
        // A null mentions value gives null != true, so a message with no mentions returns false
        // just like one without `@room`.
        if (message.mentions?.contains("@room") != true) return false
        // Power levels are looked up against the room entity, so without one the ping cannot be
        // verified and is rejected rather than allowed.
        if (room == null) {
            Logger.tag("MentionUtils")
            Logger.w("Cannot check if '$userId' has sufficient permissions for a room ping in '$roomId' - null room?")
            return false
        }
        Logger.tag("MentionUtils")
        Logger.d("Checking if user '$userId' has sufficient permissions for a room ping in '$roomId'")

        // The user's level is resolved from the room entity, but the required level is resolved
        // from the message's room id. The verdict is whatever isWithin reports for the pair.
        val userPowerLevel = powerLevelRepository.getUserPowerLevel(room, userId)
        val requiredPowerLevel = powerLevelRepository.getRoomPingPowerLevel(message.roomId)

        val isValid = userPowerLevel.isWithin(requiredPowerLevel)
        Logger.tag("MentionUtils")
        Logger.d("Valid room ping with user PL $userPowerLevel, required $requiredPowerLevel: $isValid")

        return isValid
    }

     suspend fun isUserMentioned(
        message: MessageEntity2,
        userId: String,
        room: BeeperRoomEntity?,
        powerLevelRepository: RoomPowerLevelRepository,
    ): Boolean {
        val eventId = message.originalId
        val mentions = message.mentions
        Logger.tag("MentionUtils")
        Logger.d("Checking if user '$userId' is mentioned in message '$eventId'")

        // don't count mentions from the user itself
        if (message.senderContactId == userId) {
            Logger.tag("MentionUtils")
            Logger.d("Message send by user, assume they didn't want to mention themselves")
            return false
        }

        // check if user is specifically mentioned, otherwise continue with room mention logic
        if (mentions?.contains(userId) == true) {
            Logger.tag("MentionUtils")
            Logger.d("User '$userId' is mentioned in message '$eventId'")
            return true
        }

        val validRoomMention = hasValidRoomMention(message, room, powerLevelRepository)
        Logger.tag("MentionUtils")
        Logger.d("User '$userId' is ${if (validRoomMention) "" else "not "}mentioned in message '$eventId'")
        return validRoomMention
    }
}
