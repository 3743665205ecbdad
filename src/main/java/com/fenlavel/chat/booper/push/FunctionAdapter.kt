/*
 * Wraps a target as a one-argument function chosen by kind. Kind 0 casts the value to String and
 * resumes a continuation with it. Any other kind reads a list element at the value's Int index and
 * returns null. Wrong argument types throw ClassCastException.
 */
package com.fenlavel.chat.booper.push

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class FunctionAdapter(private val target: Any, private val kind: Int) : (Any) -> Any? {
    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> {
                val s = value as String
                val c = target as Continuation<String?>
                return c.resume(s)
            }
            else -> {
                val i = (value as Number).toInt()
                val l = target as List<String?>
                l[i]
                return null
            }
        }
    }
}
