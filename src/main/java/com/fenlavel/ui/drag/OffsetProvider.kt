/*
 * Packs an x and y pair into one Long and unpacks each.
 */
package com.fenlavel.ui.drag

interface OffsetProvider {
    fun getX(packed: Long): Float
    fun getY(packed: Long): Float
    fun pack(x: Float, y: Float): Long
}
