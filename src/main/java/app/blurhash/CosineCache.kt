package app.blurhash

import java.util.HashMap

/**
 * Cosine tables keyed by dimension times component count. They stay for the whole process.
 */
internal object CosineCache {

  val xCache = HashMap<Int, FloatArray>()
  val yCache = HashMap<Int, FloatArray>()
}
