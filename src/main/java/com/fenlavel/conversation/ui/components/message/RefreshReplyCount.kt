/*
 * A function reference bound to one ConversationItemsStateHolder that passes two strings straight
 * to its refreshReplyCount. The superclass records the arity 2, owner class, name and JVM
 * signature.
 */
package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ConversationItemsStateHolder
import kotlin.jvm.internal.FunctionReferenceImpl

private class RefreshReplyCount(receiver: ConversationItemsStateHolder) :
    FunctionReferenceImpl(2, receiver, ConversationItemsStateHolder::class.java, "refreshReplyCount", "refreshReplyCount(Ljava/lang/String;Ljava/lang/String;)V", 0),
    Function2<String, String, Any?> {
    override fun invoke(p1: String, p2: String) = (receiver as ConversationItemsStateHolder).refreshReplyCount(p1, p2)
}
