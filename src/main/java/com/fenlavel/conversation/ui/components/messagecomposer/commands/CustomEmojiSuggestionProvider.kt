package com.fenlavel.conversation.ui.components.messagecomposer.commands

import com.fenlavel.core.changes.ImagePacksChanged
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.database.persistent.matrix.rooms.RoomDao2
import com.fenlavel.inbox.SpaceHierarchyResolver
import com.fenlavel.media.sticker.groupImagePacks
import com.fenlavel.media.sticker.partOneSuffixPattern
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

/**
 * Provides sections of custom emoji suggestions grouped by image pack.
 */
class CustomEmojiSuggestionProvider(
    val imagePackDao: ImagePackDao,
    val roomDao: RoomDao2,
    val spaceHierarchyResolver: SpaceHierarchyResolver,
) {
    /**
     * Returns the custom emoji sections for the given room, grouped by image pack.
     */
    suspend fun getSections(roomId: String): List<CustomEmojiPackSection> {
        // An unknown room yields no sections rather than an error.
        val room = roomDao.getRoomEntity(roomId) ?: return emptyList()

        // Gather relevant room IDs: all parent spaces + current room
        val parentSpaces = spaceHierarchyResolver.getAllParentSpaces(roomId)
        // The current room is appended after its parent spaces, so the pack queries cover the
        // whole space hierarchy plus the room itself.
        val roomIds = ArrayList(parentSpaces.map { it.roomId } + roomId)

        val name = room.bridgeName
        // A room without a bridge takes the unsorted query, which needs no account.
        val packs = if (name == null) {
            imagePackDao.getEmoticonPacks(roomId, roomIds)
        } else {
            // A bridged room with neither an account ID nor a login ID yields no sections.
            val fallbackName = room.accountId ?: room.loginId ?: return emptyList()

            // The account is passed only when ad_2.v accepts the bridge (one on this device);
            // otherwise the query gets null.
            val packFallbackName = if (ad_2.v(name)) fallbackName else null

            imagePackDao.getBridgedEmoticonPacks(roomId, name, packFallbackName, roomIds)
        }
        if (packs.isEmpty()) return emptyList()

        return buildSections(packs)
    }

    private suspend fun buildSections(imagePacks: List<ImagePackEntity>): List<CustomEmojiPackSection> {
        val groups = imagePacks.groupImagePacks()
        val sections = mutableListOf<CustomEmojiPackSection>()
        for (group in groups) {
            val primary = group.primaryPack
            val suggestions = mutableListOf<CustomEmojiSuggestion>()
            for (pack in group.componentPacks) {
                // This runs one DAO query per pack, for every group.
                val images = imagePackDao.getImagesForPack(pack.packId)
                // Images without a preferred shortcode are dropped, since a suggestion cannot be
                // built without one.
                suggestions += images.mapNotNull { image ->
                    val shortcodeInfo = image.getPreferredShortcodeInfo() ?: return@mapNotNull null
                    CustomEmojiSuggestion(
                        packId = pack.packId,
                        shortcode = shortcodeInfo.shortcode,
                        mxcUrl = image.mxcUrl,
                        body = shortcodeInfo.body,
                        shortcodes = image.shortcodes,
                        mimeType = shortcodeInfo.mimeType,
                        size = shortcodeInfo.size,
                        width = shortcodeInfo.width,
                        height = shortcodeInfo.height,
                    )
                }
            }
            // A group whose packs produce no usable images gets no section, so empty headers never
            // appear.
            if (suggestions.isNotEmpty()) {
                val displayName = primary.displayName
                sections.add(
                    CustomEmojiPackSection(
                        packId = primary.packId,
                        displayName = if (group.hasMultiplePacks) {
                            // For grouped packs, the "(part 1)" suffix is stripped from the
                            // primary pack's name. A null name stays null.
                            displayName?.let { partOneSuffixPattern.replace(it, "") }
                        } else {
                            displayName
                        },
                        stateKey = primary.stateKey,
                        items = suggestions,
                    ),
                )
            }
        }
        return sections
    }

    /**
     * Returns a reactive flow of custom emoji sections for the given room.
     */
    fun getSectionsFlow(roomId: String): Flow<List<CustomEmojiPackSection>> {
        val reactiveData = BeeperReactiveData(
            null,
            { ImagePacksChanged in it },
            { getSections(roomId) },
        )
        // Each call builds its own reactive data, which is closed when collection ends normally,
        // by error or by cancellation.
        return reactiveData.data.onCompletion { reactiveData.close() }
    }
}
