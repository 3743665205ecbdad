package bubble

import androidx.compose.ui.unit.Dp

/**
 * The message bubble's clip that a link preview sits in: the preview widens itself past the
 * bubble's width (LinkPreview, its reader).
 */
data class BubbleClip(val width: Dp)
