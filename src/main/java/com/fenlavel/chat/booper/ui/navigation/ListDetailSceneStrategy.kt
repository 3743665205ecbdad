/*
 * Chooses a side-by-side list and detail scene on tablets only. It logs each call, then picks the
 * latest entry that carries the list flag, which metadata() builds. With no such entry, or off
 * tablets, it returns null and leaves the choice to other strategies. The detail is the top entry
 * only, and only when that entry carries the detail flag.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope
import timber.log.Timber

class ListDetailSceneStrategy(private val isTablet: Boolean) : SceneStrategy<Any> {

    override fun SceneStrategyScope<Any>.calculateScene(entries: List<NavEntry<Any>>): Scene<Any>? {
        Timber.tag("InboxConversationScene").d(
            "calculateScene: isTablet=%b entries=%s metadata=%s",
            isTablet,
            entries.joinToString { entry -> entry.contentKey.toString() },
            entries.joinToString { entry -> entry.metadata.toString() },
        )
        if (!isTablet) {
            return null
        }
        val navEntry = entries.lastOrNull { entry -> entry.metadata["InboxConversationScene-List"] == true }
            ?: return null
        // A top entry without the detail flag gives null here, even when an earlier entry has that
        // flag.
        val navEntry2 = entries.lastOrNull()
            ?.takeIf { entry -> entry.metadata["InboxConversationScene-Detail"] == true }
        return InboxConversationsScene(navEntry.contentKey, entries.last(), navEntry, navEntry2)
    }

    companion object {
        /**
         * Only the list flag is built here; the detail flag has to come from the metadata of the
         * entries themselves.
         */
        fun metadata(): Map<String, Any> {
            return mapOf("InboxConversationScene-List" to true)
        }
    }
}
