/*
 * Pairs a bridge name with a decoded resolve response, without serialization.
 */
package com.fenlavel.chat.booper.bridges.api

data class ResolvedIdentifier(val bridge: String, val response: ResolveIdentifierResponse)
