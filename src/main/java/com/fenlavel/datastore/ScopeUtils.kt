/*
 * Walks the scope hierarchy. These helpers expand a scope into the message scopes built on it and
 * unwrap wrapper scopes to their container, leaf or sender. resolveKeys then lists a preference's
 * storage keys from the most specific scope to the broadest fallback.
 */
package com.fenlavel.datastore

import androidx.datastore.preferences.core.Preferences
import com.fenlavel.datastore.PreferenceScope.Chat
import com.fenlavel.datastore.PreferenceScope.Global
import com.fenlavel.datastore.PreferenceScope.MessageSenderRole
import com.fenlavel.datastore.PreferenceScope.SenderId
import com.fenlavel.datastore.PreferenceScope.ThemedMessageBubble

/**
 * Chat, Global and SenderId give four themed bubble scopes, then both sender roles, then the scope
 * itself. Wrapper scopes give only themselves, and Void gives nothing.
 */
fun PreferenceScope.flattenScopes(): List<PreferenceScope> {
    return when (this) {
        is Chat, Global -> {
            val leafScope = getLeafScope()
            ThemedMessageBubble.createThemedMessageBubbleScopes(leafScope) + MessageSenderRole.createMessageSenderScopes(
                leafScope
            ) + this
        }

        is ThemedMessageBubble, is MessageSenderRole -> listOf(this)

        is SenderId -> this
            .let {
                ThemedMessageBubble.createThemedMessageBubbleScopes(
                    it
                )
            } + MessageSenderRole.createMessageSenderScopes(this) + this

        PreferenceScope.Void -> emptyList()
    }
}

fun PreferenceScope.getContainerScope(): PreferenceScope.ScopeContainer {
    return when (this) {
        is PreferenceScope.ScopeContainer -> this
        is ThemedMessageBubble -> parentScope
        is MessageSenderRole -> parentScope.getContainerScope()
    }
}

/**
 * SenderId gives its parent, and wrappers recurse, so a bubble over a sender in a chat gives the
 * chat.
 */
fun PreferenceScope.getLeafScope(): PreferenceScope.LeafScope {
    return when (this) {
        is ThemedMessageBubble -> parentScope.getLeafScope()
        is MessageSenderRole -> parentScope.getLeafScope()
        is SenderId -> parentScope
        is PreferenceScope.LeafScope -> this
    }
}

fun PreferenceScope.getSenderScope(): PreferenceScope.SenderId? {
    return when (this) {
        is SenderId -> this
        is ThemedMessageBubble -> parentScope.getSenderScope()
        is MessageSenderRole -> parentScope.getSenderScope()
        else -> null
    }
}

/**
 * A null receiver gives null, and a SenderId becomes the incoming role over itself.
 */
fun PreferenceScope?.getMessageSenderScope(): MessageSenderRole? {
    return when (this) {
        is ThemedMessageBubble -> MessageSenderRole(outgoing, parentScope)
        is MessageSenderRole -> this
        is SenderId -> MessageSenderRole(false, getContainerScope())
        else -> null
    }
}

/**
 * For example, Chat("a") with sKey "k" gives the keys "chat:a:k" and then "k".
 */
fun <T> BeeperPreference<T>.resolveKeys(
    scope: PreferenceScope,
    toKey: (String) -> Preferences.Key<T>
): List<Preferences.Key<T>> {
    val keys = buildList {
        val queue = mutableListOf(scope)
        while (true) {
            val currentScope = queue.removeFirstOrNull() ?: break
            // Void gives no key. A repeated key keeps only its first position.
            currentScope.scopeKey(sKey)?.let(toKey)?.takeIf { it !in this }?.let(::add)
            // Putting children at the front makes the walk depth-first.
            queue.addAll(0, currentScope.children)
        }
    }
    return keys
}
