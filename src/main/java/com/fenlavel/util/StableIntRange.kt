/*
 * Holds an inclusive integer range with value equality on both ends.
 */
package com.fenlavel.util

data class StableIntRange(val start: Int, val endInclusive: Int)
