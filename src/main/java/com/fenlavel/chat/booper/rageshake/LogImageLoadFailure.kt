/*
 * Logs an image load failure with the attachment Uri at the given index. The state is cast to
 * Error, so this must only be built from an error state.
 */
package com.fenlavel.chat.booper.rageshake

import coil.compose.AsyncImagePainter
import android.net.Uri
import kotlin.jvm.internal.Lambda
import logging.LogFactory

internal class LogImageLoadFailure(
  private val state: AsyncImagePainter.State,
  private val attachments: List<Uri>,
  private val index: Int,
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    LogFactory
      .e((state as AsyncImagePainter.State.Error).result.throwable, "Failed to load ${attachments[index]}")
  }
}
