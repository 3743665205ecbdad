/*
 * Bridge API error whose message is entirely supplied by the thrower.
 */
package com.fenlavel.chat.booper.bridges.api

class BridgeResponseIncompleteException(msg: String) : BridgeApiException(msg)
