/*
 * Immutable preview screen state; every field defaults to null, empty or false, so a default
 * instance has no pack, no reason, no removable sources and nothing loading or importing.
 */
package com.fenlavel.stickers

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class ImagePackPreviewState(
    val pack: ImagePackPreview? = null,
    val target: ImagePackImportTarget? = null,
    val matrixTarget: MatrixImagePackImportTarget? = null,
    val matrixPackUrl: String? = null,
    val reason: ImagePackPreviewReason? = null,
    val launchReason: ImagePackPreviewReason? = null,
    val removableSources: ImmutableList<ImagePackPreviewSource> = persistentListOf(),
    val isLoadingPreview: Boolean = false,
    val isImportingMatrixPack: Boolean = false,
)
