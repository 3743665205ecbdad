/*
 * Extension helpers over ImagePackImportState choose the import dialog's step and work out which
 * packs are still pending. Pending lists come from filtering each pack list against
 * importedImagePackIds by importablePackId, and they are recomputed on every read. A bridged pack
 * URL serves as the pack id and as the preview lookup key.
 */
package com.fenlavel.stickers

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPickerItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.ipc.model.ImagePackMetadata

/**
 * Determines which import state the dialog should be in.
 */
fun ImagePackImportState.resolveDialogState(
  suggested: List<ImagePackImportPack>,
  otherUsagePacks: List<ImagePackImportPack>,
  packsByUsage: List<Pair<ImagePackUsage?, List<ImagePackImportPack>>>,
  importedPacks: ImmutableList<ImagePackImportPack>,
  importedPackIds: Set<String>,
): ImportState {
  val hasUnimportedSuggested = suggested.any { it.importablePackId !in importedPackIds }
  val hasUnimportedOtherUsage = otherUsagePacks.any { it.importablePackId !in importedPackIds }
  val hasUnimportedByUsage = packsByUsage.any { (_, packs) ->
    packs.any { it.importablePackId !in importedPackIds }
  }

  // If any pack is unimported, any pack is imported, or the hardcoded count is non-null (even
  // zero), the pack list is shown. Only when none of these holds does the dialog ask for a remote
  // pack id.
  return when {
    hasUnimportedSuggested || hasUnimportedOtherUsage || hasUnimportedByUsage ->
      ImportState.ShowPackList
    importedPacks.isNotEmpty() ->
      ImportState.ShowPackList
    hardcodedRemoteNetworkImagePackCount != null ->
      ImportState.ShowPackList
    else ->
      ImportState.EnterRemotePackId
  }
}

fun ImagePackImportState.hasPendingPacks(): Boolean {
  // This is also true when importedImagePacks is non-empty, even if every unimported list is
  // empty.
  return unimportedSuggested.isNotEmpty() ||
    unimportedAvailable.isNotEmpty() ||
    unimportedByUsage.any { it.second.isNotEmpty() } ||
    importedImagePacks.isNotEmpty()
}

// Converts pack metadata into an importable pack; null when it has no bridged pack URL.
fun ImagePackMetadata.toImagePackItem(
  preview: Map<String, StickerPickerItem>,
): ImagePackImportPack? {
  val meta = this
  // A missing bridged pack, a null URL and a blank URL all return null, because the URL becomes
  // the pack id.
  val url = meta.bridgedPack?.url ?: return null
  if (url.isBlank()) return null
  return ImagePackImportPack(
    importablePackId = url,
    displayName = meta.displayName,
    network = meta.bridgedPack?.network,
    sourceRoomId = null,
    isCombined = false,
    preview = preview[url],
  )
}

internal fun ImagePackEntity.getRemoteId(): String? =
  bridgedPackUrl?.takeIf { it.isNotBlank() }

fun Iterable<ImagePackImportPack>.isNotEmpty(): Boolean =
  if (this is Collection<*>) !isEmpty() else iterator().hasNext()

val ImagePackImportState.unimportedSuggested: List<ImagePackImportPack> get() = suggestedImagePacks.filterNot { it.importablePackId in importedImagePackIds }

val ImagePackImportState.unimportedByUsage: List<Pair<ImagePackUsage?, List<ImagePackImportPack>>> get() {
  return imagePacksByUsage.mapNotNull { (usage, packs) ->
    val remaining = packs.filterNot { it.importablePackId in importedImagePackIds }
    // A group with no unimported packs left is dropped, not kept with an empty list.
    if (remaining.isEmpty()) null else usage to remaining
  }
}

val ImagePackImportState.unimportedAvailable: List<ImagePackImportPack> get() {
  return availableOtherUsageImagePacks.filterNot { it.importablePackId in importedImagePackIds }
}

fun ImagePackImportState.allRemotePacks(): List<ImagePackImportPack> {
  // The four lists are joined without removing duplicates, so a pack that appears in several lists
  // is repeated.
  return buildList {
    addAll(availableOtherUsageImagePacks)
    addAll(suggestedImagePacks)
    imagePacksByUsage.forEach { (_, packs) -> addAll(packs) }
    addAll(importedImagePacks)
  }
}

internal fun ImmutableList<ImagePackImportPack>.replacePackImage(
  packId: String,
  preview: StickerPickerItem,
): ImmutableList<ImagePackImportPack> {
  // Every pack whose id matches gets the preview, not just the first; all other packs are kept
  // unchanged.
  return map { pack ->
    if (pack.importablePackId != packId) {
      pack
    } else {
      pack.withPreview(preview)
    }
  }.toImmutableList()
}
