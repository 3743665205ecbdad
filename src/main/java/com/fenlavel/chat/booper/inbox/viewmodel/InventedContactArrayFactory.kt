/*
 * Supplies an array of nulls sized to the flows array, giving one empty
 * InventedContactFlowIntermediate slot for each flow.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.Flow

class InventedContactArrayFactory(val flows: Array<Flow<Any?>>) : () -> Array<InventedContactFlowIntermediate?> {
    override fun invoke(): Array<InventedContactFlowIntermediate?> = arrayOfNulls<InventedContactFlowIntermediate>(flows.size)
}
