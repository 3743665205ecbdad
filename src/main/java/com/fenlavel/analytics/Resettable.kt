/*
 * Single-method contract; AnonymizeImpl implements it by regenerating its stored key.
 */
package com.fenlavel.analytics

interface Resettable {
    fun reset()
}
