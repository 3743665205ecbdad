/*
 * Value record pairing a sender id with a room id.
 */
package com.fenlavel.chat.booper.conversation

data class DeferredJoinInfo(val senderId: String, val roomId: String)
