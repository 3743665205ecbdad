/*
 * Holds two sender rows together: a real one and an effective one.
 */
package com.fenlavel.database.persistent.matrix.members

data class PerMessageSenderPair(
    val real: MemberEntity,
    val effective: MemberEntity
)
