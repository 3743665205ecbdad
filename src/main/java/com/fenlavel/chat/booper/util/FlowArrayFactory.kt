/*
 * Returns a new null-filled array on each call, one slot per flow.
 */
package com.fenlavel.chat.booper.util

import io.ActionCallback
import kotlinx.coroutines.flow.Flow

class FlowArrayFactory(private val flows: Array<Flow<Any?>>) : ActionCallback<Array<Any?>> {
    override fun invoke(): Array<Any?> = arrayOfNulls(flows.size)
}
