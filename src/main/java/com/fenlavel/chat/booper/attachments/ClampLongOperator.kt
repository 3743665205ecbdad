/*
 * Raises a long to limit when operand plus offset falls below limit, and sets flag to record
 * whether it did; for example, offset 5, limit 100, operand 90 gives 100.
 */
package com.fenlavel.chat.booper.attachments

import java.util.function.LongUnaryOperator
import kotlin.jvm.internal.Ref

class ClampLongOperator(private val offset: Int, private val limit: Long, private val flag: Ref.BooleanRef) : LongUnaryOperator {
    override fun applyAsLong(operand: Long): Long {
        if (operand + offset < limit) {
            flag.element = true
            return limit
        }
        flag.element = false
        return operand
    }
}
