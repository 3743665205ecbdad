/*
 * Records one reaction with how many times it was used and when it was last used.
 */
package com.fenlavel.database.persistent.messages

data class FrequentReactionsEntity(
    val reaction: String,
    val useCount: Int,
    val lastUseTime: Long,
)
