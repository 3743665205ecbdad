package com.fenlavel.stickers

import com.fenlavel.media.sticker.ImagePackUsage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * State of the image pack import flow.
 */
data class ImagePackImportState(
  val suggestedImagePacks: ImmutableList<ImagePackImportPack> = persistentListOf(),
  val availableOtherUsageImagePacks: ImmutableList<ImagePackImportPack> = persistentListOf(),
  /**
   * Packs grouped by the usage they are offered for.
   */
  val imagePacksByUsage: ImmutableList<Pair<ImagePackUsage?, ImmutableList<ImagePackImportPack>>> = persistentListOf(),
  val importedImagePacks: ImmutableList<ImagePackImportPack> = persistentListOf(),

  /** Ids of packs that were already imported; these are left out of the pending lists. */
  val importedImagePackIds: Set<String> = emptySet(),


  val hardcodedRemoteNetworkImagePackCount: Int? = null,

  val latestFetchError: Throwable? = null,
  val latestImportError: Throwable? = null,
  val isRefreshing: Boolean = false,
  val dialogState: ImportState = ImportState.Hidden,
  val selectedPackId: String? = null,
  val remotePackId: String = "",
)
