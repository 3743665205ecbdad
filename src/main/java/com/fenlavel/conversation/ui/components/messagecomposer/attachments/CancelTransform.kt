package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import com.fenlavel.media.transformer.TransformState as MediaTransformState

/**
 * Invokes the cancel callback of an in-progress transformation.
 */
public suspend fun cancelTransform(transformState: MediaTransformState.InProgress) {
    // This suspends until the transformation's own cancel callback returns.
    transformState.cancelTask()
}
