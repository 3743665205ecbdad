package app.blurhash

import java.util.HashMap

/**
 * Cosine tables keyed by dimension and component count (dimension * 9 + count - 1, the count
 * being 1..9). They stay for the whole process.
 */
internal object CosineCache {

  val xCache = HashMap<Int, FloatArray>()
  val yCache = HashMap<Int, FloatArray>()
}
