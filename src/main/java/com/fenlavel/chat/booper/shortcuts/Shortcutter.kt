/*
 * Publishes Android launcher shortcuts for chats, keyed by the chat id string. On construction it
 * starts a background sweep that deletes dynamic shortcuts whose numeric id no longer has rooms.
 * getValue builds a conversation shortcut from the chat preview's title and avatar and pushes it
 * as a dynamic shortcut. fetchValue first removes the chat's shortcut, then reuses or builds one
 * and asks the system to pin it. containsKey says whether pinning should be offered, and setValue
 * reports usage for chats that have a dynamic shortcut.
 */
package com.fenlavel.chat.booper.shortcuts

import android.content.Context
import android.content.pm.ShortcutManager
import androidx.core.content.LocusIdCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.chatpreview.ChatPreviewDao
import coil3.ImageLoader
import com.fenlavel.android.R
import com.fenlavel.avatars.AvatarType
import com.fenlavel.chat.booper.MainActivity
import com.fenlavel.conversation.model.resolveAvatar
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.media.AttachmentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.storage.KeyValueStore

/**
 * Implements the KeyValueStore contract with shortcuts as values: the key is the chat id, which is
 * also the shortcut id and locus id.
 */
class Shortcutter(
    private val context: Context,
    private val roomRepository: RoomDao2,
    private val chatPreviewProvider: ChatPreviewDao,
) : KeyValueStore, KoinComponent {

    /**
     * Avatar bitmaps are loaded through the image loader registered under the "avatars" qualifier.
     */
    private val imageLoader: ImageLoader by inject(named("avatars"))
    private val mediaConfig: AttachmentRepository by inject()

    /**
     * Attached as categories to every shortcut built in getValue.
     */
    private val shortcutActions =
        setOf("com.fenlavel.android.SHORTCUT_SHARE", "android.shortcut.conversation")

    init {
        // The sweep runs on the IO dispatcher in a scope not tied to any lifecycle, so
        // construction returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            cleanUpOutdatedShortcuts()
        }
    }

    // Deletes dynamic shortcuts whose numeric chat id no longer has any rooms.
    private suspend fun cleanUpOutdatedShortcuts() {
        ShortcutManagerCompat.getDynamicShortcuts(context).forEach { shortcut ->
            val roomId = shortcut.id.toIntOrNull() ?: -1
            if (roomId > 0) {
                val shortcutIds = roomRepository.getRoomCountByType(roomId)
                // An empty result from the room query means the chat has no rooms left.
                if (shortcutIds.isEmpty()) {
                    remove(shortcut.id)
                }
            }
        }
    }

    override fun clear() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    override suspend fun fetchValue(chatId: String) {
        remove(chatId)

        // If no dynamic shortcut is found, getValue builds one and also pushes it as a dynamic
        // shortcut before it is pinned.
        val shortcutInfo = findShortcut(chatId)
            ?: getValue(chatId)

        if (shortcutInfo == null) {
            Logger2.tag("Shortcutter")
            Logger2.error("Couldn't pin shortcut for chatId: $chatId")
            return
        }

        val pinnedShortcutCallbackIntent = shortcutInfo.toShortcutInfo()
        val shortcutManager = context.getSystemService(ShortcutManager::class.java)

        // No callback intent is passed, so no result comes back, and nothing happens if the
        // service is unavailable.
        shortcutManager?.requestPinShortcut(pinnedShortcutCallbackIntent, null)
    }

    override fun remove(chatId: String) {
        val chatGUIDs = listOf(chatId)

        Logger2.tag("Shortcutter")
        Logger2.debug("Deleting shortcut for chat $chatId")

        // Dynamic shortcuts are removed first, then long-lived ones. Pinned copies are disabled
        // with a message because they cannot be deleted. Any exception is logged and swallowed.
        try {
            ShortcutManagerCompat.removeDynamicShortcuts(context, chatGUIDs)
            ShortcutManagerCompat.removeLongLivedShortcuts(context, chatGUIDs)
            ShortcutManagerCompat.disableShortcuts(
                context,
                chatGUIDs,
                context.getString(R.string.shortcut_chat_no_longer_exists)
            )
        } catch (e: Exception) {
            Logger2.tag("Shortcutter")
            Logger2.error("Removing shortcut failed for room: $chatId")
        }
    }

    override fun containsKey(chatId: String): Boolean {
        val existingShortcut = findShortcut(chatId)

        // An already pinned shortcut returns false, so pinning is not offered again.
        if (existingShortcut != null && existingShortcut.isPinned) {
            return false
        }

        val shortcutManager = context.getSystemService(ShortcutManager::class.java)

        // True only when the service exists and the launcher supports pin requests.
        return shortcutManager?.isRequestPinShortcutSupported == true
    }

    override suspend fun getValue(chatId: String): ShortcutInfoCompat? {
        Logger2.tag("Shortcutter")
        Logger2.debug("getValue $chatId")

        // The chat id must parse as an Int: "42" becomes 42, while a non-numeric id logs an error
        // and returns null.
        val sandwichId = try {
            chatId.toInt()
        } catch (e: NumberFormatException) {
            Logger2.tag("Shortcutter")
            Logger2.error("Couldn't create shortcut for chatId: $chatId")
            return null
        }

        // Only the first emission of the preview flow is used.
        val chatPreview = chatPreviewProvider.observeChatPreview(sandwichId).first()

        if (chatPreview == null || chatPreview.title.isEmpty()) {
            Logger2.tag("Shortcutter")
            Logger2.error("Chat Preview is null or doesn't have a title - $chatId")
            return null
        }

        val avatarType: AvatarType = resolveAvatar(
            chatPreview.avatarUrl,
            chatPreview.heroes
        )

        val icon =
            IconCompat.createWithBitmap(avatarType.asCachedBitmap(context, mediaConfig, imageLoader))

        // Because the id and the locus id equal chatId, remove, findShortcut and setValue can
        // match the shortcut by that string.
        val shortcutInfo = ShortcutInfoCompat.Builder(context, chatId)
            .setIcon(icon)
            .setLocusId(LocusIdCompat(chatId))
            .setLongLived(true)
            .setIntents(arrayOf(MainActivity.IntentHelper.createChatIntent(context, chatId)))
            .setCategories(shortcutActions)
            .setShortLabel(chatPreview.title)
            .setIsConversation()
            .build()

        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfo)

        return shortcutInfo
    }

    override fun setValue(roomId: String) {
        val allShortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
        // Usage is reported only when the chat has a dynamic shortcut; otherwise the call does
        // nothing.
        val position = allShortcuts.indexOfFirst { it.id == roomId }
        if (position != -1) {
            ShortcutManagerCompat.reportShortcutUsed(context, roomId)
        }
    }

    private fun findShortcut(chatId: String): ShortcutInfoCompat? {
        // Only dynamic shortcuts are searched, so a shortcut that is only pinned is not found.
        val allShortcuts = ShortcutManagerCompat.getDynamicShortcuts(context)
        return allShortcuts.firstOrNull { it.id == chatId }
    }
}
