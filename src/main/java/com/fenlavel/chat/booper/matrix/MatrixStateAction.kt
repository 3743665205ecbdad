/*
 * Passes the UTF-8 text of the payload to bson.b with the MatrixState serializer and returns the
 * resulting MatrixState synchronously, with no logging, coroutine or callback.
 */
package com.fenlavel.chat.booper.matrix

import com.fenlavel.chat.booper.matrix.ipc.MatrixState
import com.fenlavel.database.persistent.serialization.bson

internal class MatrixStateAction(
    private val payload: ByteArray,
) : () -> MatrixState {
    override fun invoke(): MatrixState {
        val t =
            bson.b<MatrixState>(
                String(payload, Charsets.UTF_8),
                MatrixState.serializer(),
            )
        return t
    }
}
