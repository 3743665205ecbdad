/*
 * Represents one of three states: LoadingState, ErrorState, or LoadedState carrying totalMax and
 * perNetworkMax. Because the interface is sealed, a when over LimitState can be exhaustive without
 * an else branch.
 */
package com.fenlavel.chat.booper.settings

sealed interface LimitState {
    object ErrorState : LimitState {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ErrorState) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return 1829106536
        }

        override fun toString(): String {
            return "Error"
        }
    }

    /**
     * Equality compares both maxima, so two instances holding the same numbers are equal and
     * interchangeable as map keys.
     */
    class LoadedState(
        @JvmField val totalMax: Int,
        @JvmField val perNetworkMax: Int,
    ) : LimitState {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoadedState) {
                return false
            }
            return this.totalMax == other.totalMax && this.perNetworkMax == other.perNetworkMax
        }

        override fun hashCode(): Int {
            // Int.hashCode returns the value itself, so totalMax 10 and perNetworkMax 3 hash to 10
            // * 31 + 3 = 313.
            return perNetworkMax.hashCode() + (totalMax.hashCode() * 31)
        }

        override fun toString(): String {
            return "Loaded(totalMax=$totalMax, perNetworkMax=$perNetworkMax)"
        }
    }

    object LoadingState : LimitState {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is LoadingState) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return -1349571940
        }

        override fun toString(): String {
            return "Loading"
        }
    }
}
