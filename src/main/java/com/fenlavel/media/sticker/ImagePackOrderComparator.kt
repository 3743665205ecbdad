/*
 * Orders image packs by ascending combinedPackIndex, and packs with equal indexes compare as
 * equal.
 */
package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity

internal class ImagePackOrderComparator<T> : Comparator<ImagePackEntity> {

  override fun compare(
    a: ImagePackEntity,
    b: ImagePackEntity,
  ): Int {
    // A missing index counts as Int.MAX_VALUE, so indexes 2, null and 0 sort as 0, 2, null.
    val aCombinedPackIndex = a.combinedPackIndex ?: Int.MAX_VALUE
    val bCombinedPackIndex = b.combinedPackIndex ?: Int.MAX_VALUE
    return compareValues(aCombinedPackIndex, bCombinedPackIndex)
  }
}
