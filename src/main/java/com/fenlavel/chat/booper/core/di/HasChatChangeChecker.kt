/*
 * Returns true if the change set holds any Change2.BridgeEvent (aliased ChatChange), and an empty
 * set yields false.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.core.changes.Change2.BridgeEvent as ChatChange
import com.fenlavel.core.changes.Change2

class HasChatChangeChecker : Function1<Set<Change2>, Boolean> {
    override fun invoke(it: Set<Change2>): Boolean = it.any { change -> change is ChatChange }
}
