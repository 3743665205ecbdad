/*
 * Pairs a pack preview with the sources it can be removed from.
 */
package com.fenlavel.stickers

import kotlinx.collections.immutable.ImmutableList

internal data class ImportedImagePackPreview(
        public val pack: ImagePackPreview,
        public val removableSources: ImmutableList<ImagePackPreviewSource>,
)
