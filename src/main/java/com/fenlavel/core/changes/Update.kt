package com.fenlavel.core.changes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Throws NoSuchElementException if the flow ends without a Change.Item.
 */
internal suspend fun <T : Any> Flow<Change<T>>.firstActual() = first { it is Change.Item<T> }.item

fun <T : Any> Flow<Change<T>>.onlyActual(): Flow<Change.Item<T>> = filterIsInstance()
