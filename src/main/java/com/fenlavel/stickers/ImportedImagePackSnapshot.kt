/*
 * Current-usage packs plus the set of all pack ids, both empty by default.
 */
package com.fenlavel.stickers

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal data class ImportedImagePackSnapshot(
    val currentUsagePacks: ImmutableList<ImagePackImportPack> = persistentListOf(),
    val allPackIds: Set<String> = emptySet(),
)
