/*
 * Holds a bridge HTTP code and optional error body. The message appends errCode, else error, else
 * nothing.
 */
package com.fenlavel.chat.booper.bridges.api

class BridgeResponseHttpCodeException(
    val code: Int,
    val error: BridgeApiErrorResponse?,
) : BridgeApiException(
    run {
        val subErrorCode = error?.errCode ?: error?.error
        val withSubErrorCodeAppended = subErrorCode?.let { ", $it" }.orEmpty()
        "Bridge returned http code $code$withSubErrorCodeAppended"
    }
)
