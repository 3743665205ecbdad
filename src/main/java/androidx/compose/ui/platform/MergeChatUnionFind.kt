package androidx.compose.ui.platform

import com.fenlavel.inbox.MergeChatMatch

/**
 * The merge-chat suggester's union-find (the app's own class, moved into this package by the
 * shrinker): its nodes are the matches' room ids; rooms that share a match key are joined.
 * [f] holds each room's matches in the order given; [c] finds a room's representative.
 */
class MergeChatUnionFind(matches: List<MergeChatMatch>) {
    val f: Map<String, List<MergeChatMatch>> = matches.groupBy { it.roomId }
    private val parent = HashMap<String, String>()

    init {
        for (room in f.keys) parent[room] = room
        val firstRoomByKey = HashMap<String, String>()
        for (match in matches) {
            val first = firstRoomByKey.getOrPut(match.key) { match.roomId }
            union(first, match.roomId)
        }
    }

    fun c(node: String): String {
        var root = node
        while (parent[root] != root) root = parent[root] ?: return node
        var current = node
        while (current != root) {
            val next = parent[current]!!
            parent[current] = root
            current = next
        }
        return root
    }

    private fun union(a: String, b: String) {
        val rootA = c(a)
        val rootB = c(b)
        if (rootA != rootB) parent[rootB] = rootA
    }
}
