/*
 * Renders avatars into 256 by 256 circular Android bitmaps and loads their data ahead of drawing.
 * asCachedBitmap asks isCached, then hands either draw or drawCachedWithFallback to drawBitmap.
 * drawBitmap prepares the clipped canvas and runs that callback on the avatar. Five subtypes
 * implement the paths: letters on a brush circle, a URL image with a fallback avatar, a
 * placeholder, and two containers. CompositeAvatar scatters its children as smaller circles and
 * MergedAvatar cuts them into pie slices. Both containers pass the same path down to every child,
 * and prefetch and download forward to each other unless a subtype overrides one.
 */
package com.fenlavel.avatars


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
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
import kotlinx.collections.immutable.ImmutableList
import qs.a_2
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import android.graphics.Paint as AndroidPaint
import androidx.activity.compose.d0_2
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.Brush
import androidx.core.content.res.ResourcesCompat
import com.fenlavel.android.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import android.net.Uri
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import androidx.core.content.ContextCompat
import files.FileUtils
import logging.Logger

/**
 * A suspend function type with an AvatarType receiver; an unbound reference such as
 * AvatarType::draw fits it because the avatar it is invoked on becomes the receiver.
 */
typealias ActionCallback =
  suspend AvatarType.(DrawScope, Context, AttachmentRepository, ImageLoader) -> Unit

/**
 * Drawing has two paths: draw, where a URLAvatar may call fetchAttachment, and
 * drawCachedWithFallback, where each URLAvatar first checks isCached and draws its fallback chain
 * when the file is absent.
 */
sealed class AvatarType {

  suspend fun asCachedBitmap(
    context: Context,
    attachmentRepository: AttachmentRepository,
    imageLoader: ImageLoader,
  ): Bitmap {
    // When everything needed is local the normal draw path runs; otherwise the cached path runs,
    // so uncached URL avatars show their fallback instead of being fetched during this render.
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
    // The bitmap is always 256 by 256 pixels whatever the screen; the oval clip also bounds
    // whatever the callback draws, such as divider lines that run past the rim.
    return ImageBitmap(256, 256).let { imageBitmap ->
      val canvas = Canvas(imageBitmap)
      val canvasPath = Path().apply { addOval(Rect(0f, 0f, 256f, 256f)) }
      canvas.clipPath(canvasPath)

      // Fill the circular clip with a light background before the avatar is drawn on top.
      canvas.drawRect(0f, 0f, 256f, 256f, Paint().apply { color = Color(0xFFEFEFF0) })

      // CanvasDrawScope lets DrawScope code paint onto this existing canvas; density comes from
      // the context while the size stays 256 pixels.
      val drawScope = CanvasDrawScope()
      drawScope.draw(
        density = Density(context),
        layoutDirection = LayoutDirection.Ltr,
        canvas = canvas,
        size = Size(256f, 256f),
      ) {
        // Invoked with this avatar as receiver, so AvatarType::draw dispatches to the subtype's
        // override.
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

  /**
   * Containers require this of every child.
   */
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

  open suspend fun prefetch(attachmentRepository: AttachmentRepository): Unit = download(attachmentRepository)

  /**
   * Being a data class, equality and hashing follow the list contents.
   */
  data class CompositeAvatar(val avatars: ImmutableList<AvatarType>) : AvatarType() {
    override suspend fun isCached(
      attachmentRepository: AttachmentRepository,
    ): Boolean {
      // Equivalent to all children being cached; an empty list counts as cached.
      return avatars.none { !it.isCached(attachmentRepository) }
    }

    override suspend fun draw(
      drawScope: DrawScope,
      context: Context,
      attachmentRepository: AttachmentRepository,
      imageLoader: ImageLoader,
    ) {
      // Passing AvatarType::draw keeps every child on its normal draw path.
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
      // Children take their cached path, so uncached URL children draw their fallbacks.
      compose(
        drawScope,
        context,
        attachmentRepository,
        imageLoader,
        AvatarType::drawCachedWithFallback,
      )
    }

    override suspend fun prefetch(attachmentRepository: AttachmentRepository) {
      // Children are prefetched one after another, each suspending call finishing before the next;
      // the list onEach returns is discarded.
      avatars.onEach {
        it.prefetch(attachmentRepository)
      }
    }

        // Draws up to five of the avatars inside a circular clip, each one scaled and
        // offset according to how many avatars the composite holds.
        suspend fun compose(
            scope: DrawScope,
            context: Context,
            repository: AttachmentRepository,
            loader: ImageLoader,
            drawAvatar: suspend (AvatarType, DrawScope, Context, AttachmentRepository, ImageLoader) -> Unit,
        ) {
            // Offsets and scales below are fractions of this size, so the layout follows the
            // target; at 256 pixels, 0.116 is about 29.7 pixels.
            val maxWidth = scope.size.width
            val maxHeight = scope.size.height

            val clip = Path().apply { addOval(Rect(0f, 0f, maxWidth, maxHeight)) }
            // Each child receives the full-size scope and is shrunk around its top-left corner
            // after translate moves that corner, so it draws as if it filled the frame.
            scope.clipPath(clip) {
                val size1 = 0.52f
                val size2 = 0.478f
                val size3 = 0.347f
                val size4 = 0.261f
                val size5 = 0.217f

                when (avatars.size) {
                    // clipPath takes an inline lambda, so this return leaves compose itself and
                    // nothing is drawn.
                    0 -> return
                    1 -> {
                        // A single child fills the frame unscaled.
                        drawAvatar(avatars[0], this, context, repository, loader)
                    }
                    2 -> {
                        // At 256 pixels the first child spans about 29.7 to 162.8 on both axes
                        // (0.116 plus 0.52 of the size).
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            withTransform({
                                scale(size1, size1, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        // The second child runs from 0.547 to 0.847 of the size, overlapping the
                        // first; it is drawn later, so it sits on top.
                        translate(maxWidth * 0.547f, maxHeight * 0.403f) {
                            withTransform({
                                scale(0.3f, 0.3f, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }
                    }
                    // With three the large circle shrinks to 0.478, ending at 0.594, and the other
                    // two sit to its lower right and below it.
                    3 -> {
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            withTransform({
                                scale(size2, size2, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.5587f, maxHeight * 0.403f) {
                            withTransform({
                                scale(size3, size3, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }

                        // Third child: x from 0.277 to 0.538, y from 0.646 to 0.907 of the frame.
                        translate(maxWidth * 0.277f, maxHeight * 0.646f) {
                            withTransform({
                                scale(size4, size4, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[2], this, context, repository, loader)
                            }
                        }
                    }
                    // Four children reuse the three-child layout and add a smaller circle at the
                    // upper right.
                    4 -> {
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            withTransform({
                                scale(size2, size2, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.5587f, maxHeight * 0.403f) {
                            withTransform({
                                scale(size3, size3, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.277f, maxHeight * 0.646f) {
                            withTransform({
                                scale(size4, size4, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[2], this, context, repository, loader)
                            }
                        }

                        // Fourth child: x from 0.637 to 0.854, y from 0.145 to 0.362.
                        translate(maxWidth * 0.637f, maxHeight * 0.145f) {
                            withTransform({
                                scale(size5, size5, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[3], this, context, repository, loader)
                            }
                        }
                    }
                    else -> {
                        // Five or more children reuse the four-child layout and add a fifth;
                        // children past index 4 are never drawn.
                        translate(maxWidth * 0.116f, maxHeight * 0.116f) {
                            withTransform({
                                scale(size2, size2, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[0], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.5587f, maxHeight * 0.403f) {
                            withTransform({
                                scale(size3, size3, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[1], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.277f, maxHeight * 0.646f) {
                            withTransform({
                                scale(size4, size4, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[2], this, context, repository, loader)
                            }
                        }

                        translate(maxWidth * 0.637f, maxHeight * 0.145f) {
                            withTransform({
                                scale(size5, size5, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[3], this, context, repository, loader)
                            }
                        }

                        // Fifth child: x from 0.116 to 0.268, y from 0.623 to 0.775, below the
                        // first circle's lower left.
                        translate(maxWidth * 0.116f, maxHeight * 0.623f) {
                            withTransform({
                                scale(0.152f, 0.152f, pivot = Offset.Zero)
                            }) {
                                drawAvatar(avatars[4], this, context, repository, loader)
                            }
                        }
                    }
                }
            }
        }
  }

    // An avatar is either a composite that groups several avatars, or a generated
    // avatar that draws two letters on a brush-filled circle.
    data class GeneratedAvatar(
        val firstLetter: Char,
        val secondLetter: Char?,
        val brush: Brush
    ) : AvatarType() {
        /**
         * Text goes through the Android canvas so the font resource and letter spacing apply; its
         * size is a fixed 120 pixels, so inside a composite it shrinks with the caller's scale.
         */
        override suspend fun draw(
            scope: DrawScope,
            context: Context,
            attachmentRepository: AttachmentRepository,
            loader: ImageLoader
        ) {
            val paint = AndroidPaint()
            // The double-bang throws if the font resource can't be loaded.
            val typeface = ResourcesCompat.getFont(context, R.font.knicknack_bold)!!
            paint.apply {
                this.typeface = typeface
                this.textSize = 120f
                this.color = d0_2.P(e0_2.e)
            }
            // A missing second letter becomes a dot: 'A' with null draws "A.".
            val text = "$firstLetter${secondLetter ?: '.'}"
            val letterSpacing = 0.05f
            // Spacing is set before measureText so the measured width includes it and the
            // centering stays right.
            paint.letterSpacing = letterSpacing
            val textWidth = paint.measureText(text)
            val clipPath = Path().also {
                it.addOval(
                    androidx.compose.ui.geometry.Rect(
                        0f,
                        0f,
                        scope.size.width,
                        scope.size.height
                    ),
                    Path.Direction.CounterClockwise
                )
            }
            // The brush circle and the text are both drawn inside the oval, text last so it lies
            // on top.
            scope.clipPath(clipPath) {
                scope.drawCircle(
                    brush,
                    radius = scope.size.minDimension / 2f,
                    center = scope.center,
                    style = Fill
                )
                // x centers the measured width; y is the baseline, one third of the text size
                // below the middle, so for a 256-pixel scope it is 40 + 128 = 168, which roughly
                // centers the letters vertically.
                drawContext.canvas.nativeCanvas.drawText(
                    text,
                    (scope.size.width / 2f) - (textWidth / 2f),
                    paint.textSize / 3 + (scope.size.height / 2f),
                    paint
                )
            }
        }

        override suspend fun drawCachedWithFallback(
            scope: DrawScope,
            context: Context,
            attachmentRepository: AttachmentRepository,
            loader: ImageLoader
        ) {
            // No remote data is involved, so the cached path is the same as draw.
            draw(scope, context, attachmentRepository, loader)
        }

        /**
         * Always drawable without downloads.
         */
        override suspend fun isCached(attachmentRepository: AttachmentRepository): Boolean {
            return true
        }

        override suspend fun prefetch(attachmentRepository: AttachmentRepository) {
            // no-op since we don't need to prefetch anything
        }
    }

    /**
     * One circle cut into equal pie slices, one per child, instead of CompositeAvatar's separate
     * smaller circles.
     */
    data class MergedAvatar(val avatars: ImmutableList<AvatarType>) : AvatarType() {
        // Draws each avatar clipped to its own pie slice and shifted toward the slice's centroid,
        // then separates the slices with white lines.
        suspend fun DrawScope.composePie(
            context: Context,
            attachmentRepository: AttachmentRepository,
            imageLoader: ImageLoader,
            drawAvatar: suspend AvatarType.(DrawScope, Context, AttachmentRepository, ImageLoader) -> Unit
        ) {
            // An empty list shows the placeholder through the same callback, and a single child
            // fills the circle with no slicing.
            if (avatars.isEmpty()) {
                drawAvatar(EmptyAvatar, this, context, attachmentRepository, imageLoader)
                return
            } else if (avatars.size == 1) {
                drawAvatar(avatars[0], this, context, attachmentRepository, imageLoader)
                return
            }

            val width = size.width
            val height = size.height
            // The radius uses the shorter side, while the slice arcs below use the full rectangle.
            val radius = min(width, height) / 2f

            val sliceCount = avatars.size
            // Each slice spans 360 / n degrees; with three children that is 120.
            val gapDegrees = 360f / sliceCount
            val w = width / 2f
            val h = height / 2f

            for ((index, avatar) in avatars.withIndex()) {
                // Angles start at -90 degrees, the top, and grow clockwise because y points down:
                // slice 0 of three runs from -90 to 30 with its middle at -30.
                val startAngle = index * gapDegrees + -90f
                val midRad = Math.toRadians(((index + 0.5f) * gapDegrees + -90f).toDouble())
                // Distance from the center to the centroid of a circular sector
                val offset = (radius * (2 * sin(Math.toRadians(gapDegrees.toDouble() / 2f))) / (3 * Math.toRadians(gapDegrees.toDouble() / 2f))).toFloat()
                // With half-angle a in radians the centroid lies 2r·sin(a) / (3a) from the center:
                // for three slices a ≈ 1.047, giving about 0.551r, or 70.6 pixels at r = 128; two
                // slices give 4r/(3π) ≈ 0.424r. The child is shifted by that distance along the
                // slice's middle direction.
                val offsetX = cos(midRad).toFloat() * offset
                val offsetY = sin(midRad).toFloat() * offset

                // moveTo puts the start at the center, arcTo without forceMoveTo adds a straight
                // edge out to the arc, and close returns to the center, giving a wedge.
                val pieClip = Path().apply {
                    moveTo(width / 2f, height / 2f)
                    arcTo(
                        rect = Rect(0f, 0f, width, height),
                        startAngleDegrees = startAngle,
                        sweepAngleDegrees = gapDegrees,
                        forceMoveTo = false
                    )
                    close()
                }

                // The clip is set in unshifted coordinates and the translate applied inside it, so
                // the wedge stays put while the child's center moves onto its centroid and the
                // middle of each child shows.
                withTransform({
                    clipPath(pieClip)
                }) {
                    translate(offsetX, offsetY) {
                        drawAvatar(avatar, this, context, attachmentRepository, imageLoader)
                    }
                }
            }

            // Dividers are drawn after every slice so they lie on top; their width is 6% of the
            // radius, 7.68 pixels at r = 128.
            val lineWidth = radius * 0.06f
            // One line per slice start angle, from the center to the radius plus the line width,
            // past the rim, so an enclosing oval clip trims the ends; two slices give one vertical
            // line through the center.
            for (i in 0 until sliceCount) {
                val angle = (i * gapDegrees + -90f)
                val rad = Math.toRadians(angle.toDouble())
                val offsetX = cos(rad).toFloat() * (radius + lineWidth)
                val offsetY = sin(rad).toFloat() * (radius + lineWidth)
                val x = w + offsetX
                val y = h + offsetY

                drawLine(
                    color = Color.White,
                    start = Offset(w, h),
                    end = Offset(x, y),
                    strokeWidth = lineWidth
                )
            }
        }

        override suspend fun draw(
            scope: DrawScope,
            context: Context,
            repository: AttachmentRepository,
            loader: ImageLoader
        ) {
            // Inside the lambda the receiver is the child avatar, so this draw call is the child's
            // own draw, not a recursive call on this MergedAvatar.
            scope.composePie(context, repository, loader) { avatarScope, avatarContext, avatarRepository, avatarLoader ->
                draw(avatarScope, avatarContext, avatarRepository, avatarLoader)
            }
        }

        override suspend fun drawCachedWithFallback(
            scope: DrawScope,
            context: Context,
            repository: AttachmentRepository,
            loader: ImageLoader
        ) {
            // Likewise each child takes its own cached path.
            scope.composePie(context, repository, loader) { avatarScope, avatarContext, avatarRepository, avatarLoader ->
                drawCachedWithFallback(avatarScope, avatarContext, avatarRepository, avatarLoader)
            }
        }

        override suspend fun isCached(repository: AttachmentRepository): Boolean {
            // An empty list draws EmptyAvatar, which needs no data, so it reports cached.
            if (avatars.isEmpty()) {
                return true
            }

            // Stops at the first uncached child.
            for (avatar in avatars) {
                if (!avatar.isCached(repository)) {
                    return false
                }
            }

            return true
        }

        override suspend fun prefetch(repository: AttachmentRepository) {
            // Sequential; each child's prefetch completes before the next starts.
            for (avatar in avatars) {
                avatar.prefetch(repository)
            }
        }
    }

    /**
     * Loads what the avatar needs ahead of drawing. prefetch and download are two names of this
     * step: each subtype overrides one of them, and each of the two hands on to the other.
     */
    open suspend fun download(attachmentStore: AttachmentRepository): Unit = prefetch(attachmentStore)

    data class URLAvatar(
        val avatarUrl: String,
        val fallback: AvatarType
    ) : AvatarType() {
        override suspend fun draw(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            // Other values go through fetchAttachment; a null record or null localUri leaves
            // localUri null, and the image request is skipped.
            val localUri =
                if (avatarUrl.startsWith("file://")) avatarUrl
                else attachmentStore.fetchAttachment(avatarUrl, AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR)?.localUri
            val request = localUri?.let {
                // allowHardware(false) asks for a software bitmap; Android can't draw hardware
                // bitmaps onto a software canvas such as the one backed by this ImageBitmap.
                imageLoader.execute(
                    ImageRequest.Builder(context)
                        .data(localUri)
                        .allowHardware(false)
                        .build()
                )
            }
            // Any null step, whether no URI or no image in the result, ends in a null drawable and
            // the fallback branch.
            val drawable = request?.image?.asDrawable(context.resources)

            if (drawable != null) {
                val path = Path().apply {
                    addOval(Rect(Offset.Zero, scope.size), Path.Direction.CounterClockwise)
                }
                scope.clipPath(path) {
                    drawable.apply {
                        val imageWidth = intrinsicWidth
                        val imageHeight = intrinsicHeight
                        if (imageWidth > 0 && imageHeight > 0) {
                            // Calculate scale to COVER (fill) the circle, not fit inside
                            // This ensures the image fills the entire avatar area and is centered
                            val scaleX = scope.size.width / imageWidth.toFloat()
                            val scaleY = scope.size.height / imageHeight.toFloat()
                            // The larger ratio makes the image cover the circle and crops the
                            // rest: a 512 by 256 image in a 256 scope gets scale 1 and bounds from
                            // -128 to 384 across and 0 to 256 down, so its middle half shows.
                            val scale = maxOf(scaleX, scaleY)
                            val scaledWidth = imageWidth * scale
                            val scaledHeight = imageHeight * scale
                            val x = ((scope.size.width - scaledWidth) / 2).toInt()
                            val y = ((scope.size.height - scaledHeight) / 2).toInt()
                            setBounds(x, y, x + scaledWidth.toInt(), y + scaledHeight.toInt())
                        } else {
                            // Drawables with no intrinsic size report -1, so they are stretched to
                            // the scope instead.
                            setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
                        }
                        // Drawn on the native canvas of the same scope, so the oval clip applies.
                        draw(scope.drawContext.canvas.nativeCanvas)
                    }
                }
            } else {
                // The fallback's normal draw path runs, so a fallback that is itself a URLAvatar
                // may fetch.
                fallback.draw(scope, context, attachmentStore, imageLoader)
                Logger.tag("avatar_bitmap_resolver")
                Logger.d("Fallback $avatarUrl, $localUri due to null image result $request")
            }
        }

        override suspend fun drawCachedWithFallback(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            // Checking first means this path never calls fetchAttachment for an uncached URL; an
            // uncached one defers to its fallback's cached path, walking down the chain.
            if (isCached(attachmentStore)) {
                draw(scope, context, attachmentStore, imageLoader)
            } else {
                fallback.drawCachedWithFallback(scope, context, attachmentStore, imageLoader)
            }
        }

        override suspend fun isCached(attachmentStore: AttachmentRepository): Boolean {
            val attachment = if (avatarUrl.startsWith("file://")) avatarUrl else attachmentStore.getAttachmentById(avatarUrl).let {
                if (it != null && it.downloaded) it.localUri else {
                    Logger.tag("avatar_bitmap_resolver")
                    Logger.d("IsCached: $avatarUrl -> ${it?.localUri} downloaded: ${it?.downloaded}")
                    return false
                } }
            // A downloaded record with a null localUri also yields false; otherwise the answer is
            // whether the file FileUtils maps the URI to exists.
            val fileExists = attachment?.let { Uri.parse(it) }?.let { FileUtils.toFile(it).exists() } ?: false
            Logger.tag("avatar_bitmap_resolver")
            Logger.d("IsCached: $avatarUrl -> $attachment exists: $fileExists")
            return fileExists
        }

        override suspend fun download(attachmentStore: AttachmentRepository) {
            // Overriding download means the default prefetch ends here; it uses the same launch
            // reason as rendering.
            attachmentStore.downloadAttachment(avatarUrl, AttachmentDownloadLaunchReason.ATTEMPT_RENDER_AVATAR, null)
        }
    }

    /**
     * Placeholder avatar that needs no data, also drawn for an empty merged avatar.
     */
    object EmptyAvatar : AvatarType() {
        override suspend fun isCached(attachmentStore: AttachmentRepository): Boolean {
            return true
        }

        override suspend fun draw(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            // If the placeholder drawable can't be resolved, nothing is drawn and the area is left
            // as is.
            ContextCompat.getDrawable(context, R.drawable.inbox_avatar_placeholder)?.let {
                val path = Path().apply {
                    addOval(Rect(Offset.Zero, scope.size), Path.Direction.CounterClockwise)
                }
                scope.clipPath(path) {
                    it.apply {
                        // Stretched to the full scope with no aspect-ratio handling.
                        setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
                        draw(scope.drawContext.canvas.nativeCanvas)
                    }
                }
            }
        }

        override suspend fun drawCachedWithFallback(
            scope: DrawScope,
            context: Context,
            attachmentStore: AttachmentRepository,
            imageLoader: ImageLoader
        ) {
            draw(scope, context, attachmentStore, imageLoader)
        }

        /**
         * The default prefetch forwards here, so prefetching does nothing.
         */
        override suspend fun download(attachmentStore: AttachmentRepository) {
        }

        /**
         * Any EmptyAvatar instance compares equal to this one.
         */
        override fun equals(other: Any?): Boolean = this === other || other is EmptyAvatar

        /**
         * A fixed value, consistent with equals since all instances are equal.
         */
        override fun hashCode(): Int = 1535241154

        /**
         * String templates that include this avatar, like the one in asCachedBitmap, show this
         * text.
         */
        override fun toString(): String = "UnknownAvatar"
    }
}
