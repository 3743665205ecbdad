package com.fenlavel.android.messageformat

import kotlinx.serialization.Serializable

/**
 * A parsed matrix.to link: a user mention, a room link or a message link.
 */
@Serializable
sealed interface MatrixToLink {

    @Serializable
    data class UserMention(
        val userId: String,
        val rawUrl: String
    ) : MatrixToLink


    @Serializable
    data class RoomLink(
        val roomId: String,
        val via: List<String>?,
        val rawUrl: String,
    ) : MatrixToLink

    /**
     * via is nullable, so a missing list stays distinct from an empty list when serialized.
     */
    @Serializable
    data class MessageLink(
        val roomId: String,
        val messageId: String,
        val via: List<String>?,
        val rawUrl: String
    ) : MatrixToLink

    companion object {
        private const val MATRIX_TO = "matrix.to/#/"

        /**
         * Reads a link of a message body: a matrix.to link (https://matrix.to/#/<id>[/<event
         * id>][?via=<server>&...]) or a matrix: URI (matrix:u/<user>, matrix:roomid/<room>,
         * matrix:r/<alias>, each room form optionally followed by /e/<event>). A user id gives a
         * mention, a room id or alias a room link, a room with an event a message link; any other
         * link gives null. via stays null when the link names no server.
         */
        fun parse(url: String): MatrixToLink? {
            return try {
            val query = url.substringAfter('?', "")
            val via = query.split('&').filter { it.startsWith("via=") }.map { decode(it.removePrefix("via=")) }
                .takeIf { it.isNotEmpty() }
            val path = url.substringBefore('?')
            val segments: List<String> = when {
                path.startsWith("https://$MATRIX_TO") || path.startsWith("http://$MATRIX_TO") ->
                    path.substringAfter(MATRIX_TO).split('/').map(::decode)
                path.startsWith("matrix:") -> {
                    val parts = path.removePrefix("matrix:").split('/')
                    // Each pair names a kind and an id without its sigil.
                    if (parts.size % 2 != 0) return null
                    parts.chunked(2).map { (kind, id) ->
                        val sigil = when (kind) {
                            "u" -> "@"
                            "roomid" -> "!"
                            "r" -> "#"
                            "e" -> "$"
                            else -> return null
                        }
                        sigil + decode(id)
                    }
                }
                else -> return null
            }
            val id = segments.firstOrNull()?.takeIf { it.length > 1 } ?: return null
            val eventId = segments.getOrNull(1)?.takeIf { it.startsWith("$") }
            when (id[0]) {
                '@' -> if (segments.size == 1) UserMention(id, url) else null
                '!', '#' -> when {
                    eventId != null -> MessageLink(id, eventId, via, url)
                    segments.size == 1 -> RoomLink(id, via, url)
                    else -> null
                }
                else -> null
            }
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        // '+' stays itself: it is no space in a Matrix id.
        private fun decode(part: String): String = java.net.URLDecoder.decode(part.replace("+", "%2B"), "UTF-8")
    }
}
