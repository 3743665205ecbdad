/*
 * Keeps the parse failure as t under a fixed message.
 */
package com.fenlavel.chat.booper.bridges.api

class BridgeResponseParseException(val t: Throwable) : BridgeApiException("Failed to parse bridge response")
