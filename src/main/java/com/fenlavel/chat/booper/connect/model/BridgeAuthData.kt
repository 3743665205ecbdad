/*
 * Implementers report through one Boolean method whether their required auth information is
 * complete.
 */
package com.fenlavel.chat.booper.connect.model

interface BridgeAuthData {
    fun hasAllRequiredInfo(): Boolean
}
