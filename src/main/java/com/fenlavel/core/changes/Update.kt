package com.fenlavel.core.changes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Throws NoSuchElementException if the flow ends without a Change.Actual.
 */
internal suspend fun <T : Any> Flow<Change<T>>.firstActual() = first { it is Change.Actual<T> }.item

fun <T : Any> Flow<Change<T>>.onlyActual(): Flow<Change.Actual<T>> = filterIsInstance()
