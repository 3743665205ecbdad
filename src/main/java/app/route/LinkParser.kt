package app.route

import com.fenlavel.android.messageformat.MatrixToLink

/**
 * What a link of a message body names, as the HTML renderer's mention styler reads it: a user
 * ([MxcLink]) or a room, possibly one of its messages ([MatrixPermalink]).
 */
sealed interface LinkResult {
    /**
     * A user mention. [isDirect]: the user is on the given homeserver (the session's), as the
     * session's own user is, which the styler draws as a highlighted pill; [mxcUri]: the matrix id
     * the pill holds.
     */
    data class MxcLink(val userId: String, val isDirect: Boolean, val mxcUri: String) : LinkResult

    /** A room id or alias, with the message's id when the link names one. */
    data class MatrixPermalink(val roomIdOrAlias: String, val eventId: String?) : LinkResult
}

object LinkParser {
    /**
     * Reads a matrix.to link or a matrix: URI (the tree's [MatrixToLink]); any other link gives
     * null.
     */
    fun parseLink(url: String, homeserverName: String?): LinkResult? =
        when (val link = MatrixToLink.parse(url)) {
            is MatrixToLink.UserMention ->
                LinkResult.MxcLink(link.userId, homeserverName != null && link.userId.substringAfter(':') == homeserverName, link.userId)
            is MatrixToLink.RoomLink -> LinkResult.MatrixPermalink(link.roomId, null)
            is MatrixToLink.MessageLink -> LinkResult.MatrixPermalink(link.roomId, link.messageId)
            null -> null
        }
}
