/*
 * Sorts image packs with the wrapped order comparator and breaks ties by state key in natural
 * string order.
 */
package com.fenlavel.media.sticker

import com.fenlavel.database.persistent.imagepacks.ImagePackEntity

internal class ImagePackSortComparator<T>(
  private val orderComparator: ImagePackOrderComparator<T>,
) : Comparator<ImagePackEntity> {

  override fun compare(
    a: ImagePackEntity,
    b: ImagePackEntity,
  ): Int {
    val cmp = orderComparator.compare(a, b)
    if (cmp != 0) return cmp
    return compareValues(a.stateKey, b.stateKey)
  }
}
