/*
 * An immutable open counter: increment() returns a new copy, so (2, t) becomes (3, now).
 */
package com.fenlavel.database.persistent.affinity

data class OpenData(val count: Int = 0, val last: Long = 0L) {

  fun increment(): OpenData = OpenData(count + 1, System.currentTimeMillis())

  override fun toString(): String = "OpenData(count=$count, last=$last)"
}
