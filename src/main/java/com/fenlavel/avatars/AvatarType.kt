package com.fenlavel.avatars

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import coil3.ImageLoader
import com.fenlavel.media.AttachmentRepository
import kp.b_2
import qs.a_2

typealias ActionCallback =
  suspend AvatarType.(DrawScope, Context, AttachmentRepository, ImageLoader) -> Unit

sealed class AvatarType {

  suspend fun asCachedBitmap(
    context: Context,
    attachmentRepository: AttachmentRepository,
    imageLoader: ImageLoader,
  ): Bitmap {
    // Fully cached avatars draw directly; otherwise drawCachedWithFallback is used, so the image
    // is still produced when some attachment is not cached.
    return if (isCached(attachmentRepository)) {
      drawBitmap(
        context,
        attachmentRepository,
        imageLoader,
        AvatarType::draw,
      )
    } else {
      a_2.m("avatar_bitmap_resolver")
      a_2.a("drawing avatar fallback for: $this")
      drawBitmap(context, attachmentRepository, imageLoader, AvatarType::drawCachedWithFallback)
    }
  }

  suspend fun drawBitmap(
    context: Context,
    attachmentRepository: AttachmentRepository,
    imageLoader: ImageLoader,
    draw: ActionCallback,
  ): Bitmap {
    // Fixed 256x256 output; the clip oval, background rect and draw size must all use the same
    // bounds.
    return ImageBitmap(256, 256).let { imageBitmap ->
      val canvas = Canvas(imageBitmap)
      val canvasPath = Path().apply { addOval(Rect(0f, 0f, 256f, 256f)) }
      // Clip before any drawing so the background and avatar land only inside the circle; the
      // corners outside the oval are never painted.
      canvas.clipPath(canvasPath)

      // Fill the circular clip with a light background before the avatar is drawn on top.
      canvas.drawRect(0f, 0f, 256f, 256f, Paint().apply { color = Color(0xFFEFEFF0) })

      val drawScope = CanvasDrawScope()
      drawScope.draw(
        density = Density(context),
        layoutDirection = LayoutDirection.Ltr,
        canvas = canvas,
        size = Size(256f, 256f),
      ) {
        // The callback gets this avatar as its receiver, so an unbound reference like
        // AvatarType::draw runs the subclass override.
        draw.invoke(
          this@AvatarType,
          this,
          context,
          attachmentRepository,
          imageLoader,
        )
      }
      imageBitmap.asAndroidBitmap()
    }
  }

  abstract suspend fun isCached(
    attachmentRepository: AttachmentRepository,
  ): Boolean

  abstract suspend fun draw(
    drawScope: DrawScope,
    context: Context,
    attachmentRepository: AttachmentRepository,
    imageLoader: ImageLoader,
  )

  abstract suspend fun drawCachedWithFallback(
    drawScope: DrawScope,
    context: Context,
    attachmentRepository: AttachmentRepository,
    imageLoader: ImageLoader,
  )

  abstract suspend fun prefetch(attachmentRepository: AttachmentRepository)

  data class CompositeAvatar(val avatars: b_2<AvatarType>) : AvatarType() {
    override suspend fun isCached(
      attachmentRepository: AttachmentRepository,
    ): Boolean {
      // True only when no child reports itself uncached, so one missing child sends the whole
      // composite down the fallback path.
      return avatars.none { !it.isCached(attachmentRepository) }
    }

    override suspend fun draw(
      drawScope: DrawScope,
      context: Context,
      attachmentRepository: AttachmentRepository,
      imageLoader: ImageLoader,
    ) {
      compose(
        drawScope,
        context,
        attachmentRepository,
        imageLoader,
        AvatarType::draw,
      )
    }

    override suspend fun drawCachedWithFallback(
      drawScope: DrawScope,
      context: Context,
      attachmentRepository: AttachmentRepository,
      imageLoader: ImageLoader,
    ) {
      compose(
        drawScope,
        context,
        attachmentRepository,
        imageLoader,
        AvatarType::drawCachedWithFallback,
      )
    }

    override suspend fun prefetch(attachmentRepository: AttachmentRepository) {
      // Children prefetch one after another, each finishing before the next starts.
      avatars.onEach {
        it.prefetch(attachmentRepository)
      }
    }
  }

}
