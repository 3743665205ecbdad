package com.fenlavel.core.changes

abstract class PredicateChangeDelegate : DataChangeDelegate() {
    /**
     * Accepts every change set; built once per instance, so filter() returns the same function
     * every time.
     */
    private val changeFilter: (Set<Change2>) -> Boolean = { true }

    override fun filter() = changeFilter
}
