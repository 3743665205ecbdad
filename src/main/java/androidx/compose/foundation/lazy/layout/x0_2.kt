/*
 * Members an item offers; z0_2.b filters items by getIndex and y0_2(0) orders them by it.
 */
package androidx.compose.foundation.lazy.layout

interface x0_2 {
    fun b(): Int

    fun c(): Int

    fun e(): Long

    fun f(x: Int, y: Int, rawOffset: Int, mainAxisLayoutSize: Int)

    fun g(): Boolean

    fun getIndex(): Int

    fun getKey(): Any

    fun i(): Boolean

    fun k(): Int

    fun l(index: Int): Any?

    fun m()

    fun n(index: Int): Long

    fun o(): Int
}
