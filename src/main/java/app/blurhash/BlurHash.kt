/*
 * Turns a bitmap into a blur hash string and back, both by weighting cosine basis functions.
 * Decoding parses the string through getComponent into linear RGB factors per component, then
 * rebuilds each pixel from them using cosine tables held in CosineCache. Encoding projects the
 * bitmap onto a fixed 3×3 grid of components and quantises them with Base83 into 22 characters.
 * Colours move between sRGB bytes and linear light through the two private extensions at the end.
 */
package app.blurhash

import android.graphics.Bitmap

import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sign

object BlurHash {

  /**
   * Returns null when getComponent rejects the hash; otherwise each pixel sums every factor times
   * cos(πxi/width)·cos(πyj/height) and is converted back to opaque sRGB.
   */
  fun decodeBlurHash(
    width: Int,
    height: Int,
    flags: Int,
    blurHash: String,
  ): Bitmap? {
    // Bit 0x10 of flags enables reuse of cached cosine tables.
    val useCache = (flags and 0x10) != 0
    val pixels = IntArray(width * height)
    val components = getComponent(blurHash) ?: return null
    val xCount = components.xCount
    val yCount = components.yCount
    val factors = components.factors

    val xCache = CosineCache.xCache
    val yCache = CosineCache.yCache
    // A cached table is read only when flag 0x10 is set. A freshly computed table is always
    // stored, replacing any earlier entry.
    // One table per dimension and component count (1..9).
    val keyX = width * 9 + xCount - 1
    val keyY = height * 9 + yCount - 1
    // A table to recompute is stored empty here and filled in place by the pixel loop below.
    val calculateCosX = !(useCache && xCache.containsKey(keyX))
    val cosinesX =
      if (!calculateCosX) {
        xCache[keyX]!!
      } else {
        FloatArray(width * xCount).also { xCache[keyX] = it }
      }
    val calculateCosY = !(useCache && yCache.containsKey(keyY))
    val cosinesY =
      if (!calculateCosY) {
        yCache[keyY]!!
      } else {
        FloatArray(height * yCount).also { yCache[keyY] = it }
      }

    (0 until height).forEach { y ->
      (0 until width).forEach { x ->
        var r = 0f
        var g = 0f
        var b = 0f
        for (j in 0 until yCount) {
          for (i in 0 until xCount) {

            if (calculateCosX) {
              // Layout is xCount cosines per column x, hence index i + xCount*x.
              cosinesX[i + xCount * x] = cos(Math.PI * x * i / width).toFloat()
            }
            val cosX = cosinesX[i + xCount * x]
            if (calculateCosY) {
              cosinesY[j + yCount * y] = cos(Math.PI * y * j / height).toFloat()
            }
            val cosY = cosinesY[j + yCount * y]
            val basis = cosX * cosY

            val rgb = factors[j * xCount + i]
            r += rgb[0] * basis
            g += rgb[1] * basis
            b += rgb[2] * basis
          }
        }
        val intR = r.linearTosRGB()
        val intG = g.linearTosRGB()
        val intB = b.linearTosRGB()
        // Row-major packing as ARGB with alpha fixed at 0xff.
        pixels[x + width * y] = (0xff shl 24) or (intR shl 16) or (intG shl 8) or intB
      }
    }

    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
  }

  /**
   * The first character packs both counts as (xCount-1) + (yCount-1)*9; value 20 gives 3×3, which
   * the length check then requires to be 4 + 2*9 = 22 characters.
   */
  private fun getComponent(blurHash: String): Components? {
    if (blurHash.length < 6) {
      return null
    }
    val numCompEnc = Base83.decodeBase83(blurHash, 0, 1)
    val xCount = numCompEnc % 9 + 1
    val yCount = numCompEnc / 9 + 1
    // One size char, one max char and four DC chars, plus two per remaining component: 6 + 2(n-1)
    // = 4 + 2n.
    if (blurHash.length != 4 + 2 * xCount * yCount) {
      return null
    }
    val maxValue = (Base83.decodeBase83(blurHash, 1, 2) + 1) / 166f
    val colors = Array(xCount * yCount) { FloatArray(0) }

    for (i in colors.indices) {
      if (i == 0) {
        val colorEnc = Base83.decodeBase83(blurHash, 2, 6)
        val r = colorEnc shr 16 and 255
        val g = colorEnc shr 8 and 255
        val b = colorEnc and 255
        colors[i] = floatArrayOf(r.sRGBToLinear(), g.sRGBToLinear(), b.sRGBToLinear())
      } else {
        val from = 4 + i * 2
        val colorEnc = Base83.decodeBase83(blurHash, from, from + 2)

        // Each channel is a base-19 digit with 9 as zero; the value is squared keeping its sign,
        // so r = 18 gives +maxValue and r = 0 gives -maxValue.
        val r = colorEnc / (19 * 19)
        val g = colorEnc / 19 % 19
        val b = colorEnc % 19
        colors[i] =
          floatArrayOf(
            ((r - 9) / 9f).sign * ((r - 9) / 9f).absoluteValue.pow(2f) * maxValue,
            ((g - 9) / 9f).sign * ((g - 9) / 9f).absoluteValue.pow(2f) * maxValue,
            ((b - 9) / 9f).sign * ((b - 9) / 9f).absoluteValue.pow(2f) * maxValue,
          )
      }
    }
    return Components(colors, xCount, yCount)
  }

  /**
   * Always produces 3×3 components, so the result is 22 characters; each component's basis is
   * summed over every pixel.
   */
  fun encodeBlurHash(bitmap: Bitmap): String {
    val l = bitmap.width * bitmap.height
    val pixels = IntArray(l) { 0 }
    val factors = Array(9) { FloatArray(3) }

    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

    for (y in (0..2)) {
      for (x in (0..2)) {
        // The DC term is the plain average; AC terms get factor 2.
        val normalisation = if (x == 0 && y == 0) 1f else 2f

        var r = 0f
        var g = 0f
        var b = 0f

        (0 until bitmap.width).forEach { i ->
          (0 until bitmap.height).forEach { j ->
            val basis =
              (cos((Math.PI * j * y) / bitmap.height) *
                  (cos((Math.PI * i * x) / bitmap.width) * normalisation))
                .toFloat()
            r += basis * (pixels[i + j * bitmap.width] shr 16 and 0xff).sRGBToLinear()
            g += basis * (pixels[i + j * bitmap.width] shr 8 and 0xff).sRGBToLinear()
            b += basis * (pixels[i + j * bitmap.width] and 0xff).sRGBToLinear()
          }
        }
        val scale = 1f / (bitmap.width * bitmap.height)

        factors[x + y * 3][0] = r * scale
        factors[x + y * 3][1] = g * scale
        factors[x + y * 3][2] = b * scale
      }
    }

    // encode hash
    val hash = CharArray(1 + 1 + 4 + 2 * 8)

    // 3x3 components: (3 - 1) + (3 - 1) * 9
    val sizeFlags = 20

    Base83.encodeBase83(sizeFlags, 1, hash, 0)

    // drop(1) skips the DC entry; the largest absolute AC channel sets the quantisation range.
    val actualMax =
      factors
        .drop(1)
        .map { values -> values.maxOf { abs(it) } }
        .max()

    // Example: actualMax 0.3 gives 49.3, floored to 49, so maxValue = 50/166 ≈ 0.301, matching the
    // decoder's (q+1)/166.
    val qMax = floor((actualMax * 166 - 0.5f).coerceIn(0f, 82f)).roundToInt()
    val maxValue = (qMax + 1f) / 166

    Base83.encodeBase83(qMax, 1, hash, 1)

    val avg = factors[0]

    val dc = (avg[0].linearTosRGB() shl 16) + (avg[1].linearTosRGB() shl 8) + avg[2].linearTosRGB()
    Base83.encodeBase83(dc, 4, hash, 2)

    for (j in (1..8)) {
      val ac = factors[j]

      // Square root inverts the decoder's squaring; +9.5 with floor rounds to 0..18, e.g. ac =
      // maxValue gives 18.5, clamped to 18.
      val r =
        floor(
          (sign(ac[0] / maxValue) * abs(ac[0] / maxValue).pow(0.5f) * 9f + 9.5f)
            .coerceIn(0f, 18f)
        )
      val g =
        floor(
          (sign(ac[1] / maxValue) * abs(ac[1] / maxValue).pow(0.5f) * 9f + 9.5f)
            .coerceIn(0f, 18f)
        )
      val b =
        floor(
          (sign(ac[2] / maxValue) * abs(ac[2] / maxValue).pow(0.5f) * 9f + 9.5f)
            .coerceIn(0f, 18f)
        )

      // Largest value 18*361 + 18*19 + 18 = 6858 fits in two base-83 digits (6889).
      val v = (r * 19 * 19 + g * 19 + b).roundToInt()
      Base83.encodeBase83(v, 2, hash, 6 + (j - 1) * 2)
    }

    return String(hash)
  }

  /** An sRGB channel 0..255 as linear light 0..1. */
  private fun Int.sRGBToLinear(): Float {
    val v = this / 255f
    return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
  }

  /** Linear light (clamped to 0..1) as an sRGB channel 0..255, rounded. */
  private fun Float.linearTosRGB(): Int {
    val v = coerceIn(0f, 1f)
    return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt()
    else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255f + 0.5f).toInt()
  }
}
