/*
 * Plain immutable pair of two nullable strings, packUrl and network.
 */
package com.fenlavel.database.persistent.messages

data class BridgedStickerInfoEntity(
    val packUrl: String?,

    val network: String?
)
