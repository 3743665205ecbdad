package matrix

/**
 * Matrix room links with via servers (the servers a join or a matrix.to link goes through), as
 * the image pack preview joins and shares a pack's source room.
 */

/** The server part of a user id (`@name:server`), or null when there is none. */
fun serverNameOf(userId: String?): String? = userId?.substringAfter(':', "")?.takeIf { it.isNotEmpty() }

/** The via servers with [server] first, each once. */
fun viaWithServer(server: String?, via: List<String>): List<String> = (listOfNotNull(server) + via).distinct()

/** `?via=a&via=b` for the servers, or nothing without any. */
fun viaQueryString(via: List<String>): String =
    if (via.isEmpty()) "" else via.joinToString("&", prefix = "?") { "via=" + android.net.Uri.encode(it) }

/** The room id followed by its via servers, as the SDK's join takes it. */
fun roomIdWithVia(roomId: String, via: List<String>): String = roomId + viaQueryString(via)
