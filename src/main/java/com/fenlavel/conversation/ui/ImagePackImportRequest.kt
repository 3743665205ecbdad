/*
 * Holds one image pack import: its target, a request id and a preview flag.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.stickers.ImagePackImportTarget

internal data class ImagePackImportRequest(
    val target: ImagePackImportTarget,
    val requestId: Long,
    val previewAfterImport: Boolean,
)
