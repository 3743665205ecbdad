package com.fenlavel.core.changes

import androidx.compose.animation.core.i2_2

abstract class PredicateChangeDelegate : DataChangeDelegate() {
    /**
     * Built once per instance, so filter() returns the same function every time.
     */
    private val changeFilter: (Set<Change2>) -> Boolean = i2_2(17)

    override fun filter() = changeFilter
}
