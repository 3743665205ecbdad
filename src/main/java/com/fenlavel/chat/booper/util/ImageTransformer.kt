package com.fenlavel.chat.booper.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import androidx.core.graphics.createBitmap

object ImageTransformer : org.koin.core.component.KoinComponent {

  data class Options(
    val scale: Float = 1f,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
    val rotation: Float = 0f,
    val canvasWidth: Int = 0,
    val canvasHeight: Int = 0,
    val minScale: Float = 1.0f,
    val maxScale: Float = Float.MAX_VALUE,
  ) {
    /**
     * A scale of exactly 1.0 counts as untouched and becomes newMinScale. Otherwise scale is only
     * raised to the minimum, never lowered, and maxScale is not applied.
     */
    fun resetForCanvas(width: Int, height: Int, newMinScale: Float): Options {
      val isInitial = scale == 1.0f
      val clampedScale = when {
        isInitial -> newMinScale
        scale < newMinScale -> newMinScale
        else -> scale
      }
      return copy(
        scale = clampedScale,
        canvasWidth = width,
        canvasHeight = height,
        minScale = newMinScale
      )
    }
  }

  /**
   * The avatar editor's crop (written from its callers, AvatarEditorViewModel and
   * AvatarEditorScreen): the image's scale, pan and rotation on a canvas of width x height, as
   * [Options] holds them; aspectRatio is kept as the editor sets it.
   */
  data class Crop(
    val scale: Float = 1f,
    val offsetX: Float = 0f,
    val offsetY: Float = 0f,
    val rotation: Float = 0f,
    val width: Int = 0,
    val height: Int = 0,
    val aspectRatio: Int,
  )

  /** The crop's canvas drawn into a size x size bitmap ([transformBitmap] over the crop's values). */
  fun transform(sourceBitmap: Bitmap, size: Int, crop: Crop): Bitmap =
    transformBitmap(sourceBitmap, size, Options(crop.scale, crop.offsetX, crop.offsetY, crop.rotation, crop.width, crop.height))

  fun transformBitmap(sourceBitmap: Bitmap, size: Int, options: Options): Bitmap {
    val (
      scale,
      offsetX,
      offsetY,
      rotation,
      canvasWidth,
      canvasHeight,
      _, // (minScale) is not used in the transformation
    ) = options

    // Fits the canvas's longer side to size. For example, a 1024x768 canvas with size 512 gives
    // 0.5 and 0.667, so baseScale is 0.5.
    val fitScaleX = size.toFloat() / canvasWidth.toFloat()
    val fitScaleY = size.toFloat() / canvasHeight.toFloat()
    val baseScale = minOf(fitScaleX, fitScaleY)

    // keep image centered
    val centerX = (canvasWidth - sourceBitmap.width) / 2f
    // Puts the bitmap centre on the canvas centre. For example, canvas 1000 and bitmap 600 give
    // 200.
    val centerY = (canvasHeight - sourceBitmap.height) / 2f

    val logger = qs.a_2.a
    logger.m("ImageTransformer")
    logger.a(
      "transformBitmap() canvasWidth=%d, canvasHeight=%d, width=%d, height=%d, scale=%f, " +
        "offsetX=%f, offsetY=%f, rotation=%f, baseScale=%f, " +
        "centerX=%f, centerY=%f",
      canvasWidth,
      canvasHeight,
      sourceBitmap.width,
      sourceBitmap.height,
      scale,
      offsetX,
      offsetY,
      rotation,
      baseScale,
      centerX,
      centerY,
    )

    // Create the final bitmap with the specified size
    val outputBitmap = createBitmap(size, size)

    // Set up the transformation matrix
    val matrix = Matrix()

    // Center the image first
    matrix.postTranslate(centerX, centerY)

    val pivotX = canvasWidth / 2f
    val pivotY = canvasHeight / 2f

    // Apply all transformations from the provided options
    matrix.postScale(scale, scale, pivotX, pivotY)
    // The offset is added before the rotation about the canvas centre, so the pan turns with the
    // image.
    matrix.postTranslate(offsetX, offsetY)
    matrix.postRotate(rotation, pivotX, pivotY)

    // Scale from canvas dimensions to the output size
    matrix.postScale(baseScale, baseScale, 0f, 0f)

    val paint = Paint().apply {
      isAntiAlias = true
      isFilterBitmap = true
      isDither = true
    }
    val canvas = Canvas(outputBitmap)
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    canvas.drawBitmap(sourceBitmap, matrix, paint)

    return outputBitmap
  }
}
