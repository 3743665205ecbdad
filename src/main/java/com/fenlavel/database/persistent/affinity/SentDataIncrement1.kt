/*
 * Ignores its argument and returns the held count plus one, so 4 gives 5.
 */
package com.fenlavel.database.persistent.affinity

import app.breadcrumb.SentData

private class SentDataIncrement1(private val sentData: SentData) : (Int) -> Int {
  override fun invoke(p1: Int): Int {
    return sentData.count + 1
  }
}
