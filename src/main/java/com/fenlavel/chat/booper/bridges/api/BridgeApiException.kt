/*
 * Common base for the bridge API errors, carrying only a message.
 */
package com.fenlavel.chat.booper.bridges.api

open class BridgeApiException(msg: String) :
    Exception(msg)
