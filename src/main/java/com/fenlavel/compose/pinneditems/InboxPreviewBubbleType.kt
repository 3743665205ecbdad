/*
 * Two alignment choices for an inbox preview bubble: center or right.
 */
package com.fenlavel.compose.pinneditems

enum class InboxPreviewBubbleType {
  CENTER_ALIGNED, RIGHT_ALIGNED
}
