/*
 * Represents a power-level bound that is either a finite position or unbounded, ordered so that
 * any finite bound sorts below the infinite one, and checked against a current level through
 * isWithin.
 */
package com.fenlavel.database.persistent.matrix.rooms

internal sealed class PowerLevelThreshold : Comparable<PowerLevelThreshold> {
    /**
     * If the currentPowerLevel provided is within the threshold for this power level.
     */
    abstract fun isWithin(currentPowerLevel: Long): Boolean

    internal data class FinitePowerLevel(val position: Long) : PowerLevelThreshold() {
        override fun isWithin(currentPowerLevel: Long): Boolean {
            // The check is inclusive: PL(50) holds 50 and 30, but not 51.
            return position >= currentPowerLevel
        }

        /**
         * Finite bounds order by position, e.g. PL(5) < PL(10) < PL(INF).
         */
        override fun compareTo(other: PowerLevelThreshold): Int = when (other) {
            is FinitePowerLevel -> position.compareTo(other.position)
            is InfinitePowerLevel -> -1
        }

        override fun toString(): String {
            return "PL($position)"
        }
    }

    internal data object InfinitePowerLevel : PowerLevelThreshold() {
        override fun compareTo(other: PowerLevelThreshold): Int = when (other) {
            is FinitePowerLevel -> 1
            is InfinitePowerLevel -> 0
        }

        override fun isWithin(currentPowerLevel: Long): Boolean {
            // Unbounded, so every level passes.
            return true
        }

        override fun toString(): String {
            return "PL(INF)"
        }
    }
}
