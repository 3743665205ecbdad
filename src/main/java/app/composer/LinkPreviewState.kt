/*
 * Result of checking typed text for a link preview: no preview, a matched URL that is denied, or a
 * loaded preview entity.
 */
package app.composer

import com.fenlavel.database.persistent.messages.LinkPreviewEntity

sealed interface LinkPreviewState {
  data object NoPreview : LinkPreviewState

  data class PreviewDenied(val matchedUrl: String) : LinkPreviewState

  data class PreviewLoaded(val previewEntity: LinkPreviewEntity) : LinkPreviewState
}
