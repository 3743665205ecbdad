package com.fenlavel.datastore

import androidx.compose.runtime.Composable
import theme.ThemeStateHolder.themeSettingsState as LocalThemeSettings

/**
 * Defines a hierarchical scope for a preference. Each scope turns the preference's base key into a
 * scope-specific storage key and lists the broader scopes it falls back to.
 */
sealed interface PreferenceScope {
    /**
     * Null means this scope has no storage key; scopes built on it then also yield null.
     */
    fun scopeKey(prefKey: String): String?

    val label: String

    /**
     * Broader scopes to fall back to, most specific first. resolveKeys walks them depth-first.
     */
    val children: List<PreferenceScope>

    // The names callers give the global scope.
    companion object {
        val GlobalScope: Global get() = Global
        val Default: Global get() = Global
    }

    data object Global : PreferenceScope, LeafScope, ScopeContainer {
        override fun scopeKey(prefKey: String) = prefKey
        override val label = "Global"
        override val children: List<PreferenceScope> = listOf()
    }

    /** Scope that can be the parent of a [SenderId] */
    sealed interface LeafScope : PreferenceScope

    data object Void : PreferenceScope, LeafScope, ScopeContainer {
        override val children: List<PreferenceScope> = listOf()
        /**
         * Null key: resolveKeys adds nothing for Void or for message scopes stacked on it.
         */
        override fun scopeKey(prefKey: String): String? = null
        override val label = "Void"
    }

    /** Scope that can be the parent of the message-based scopes */
    sealed interface ScopeContainer : PreferenceScope

    /**
     * Scope of a single chat
     * @param chatId Unique identifier for the chat, used in the final key
     */
    data class Chat(private val chatId: String) : PreferenceScope, LeafScope, ScopeContainer {
        override val children = listOf(Global)

        /**
         * With chatId "c1" and prefKey "size", this gives "chat:c1:size".
         */
        override fun scopeKey(prefKey: String) = "chat:$chatId:$prefKey"

        override val label = "Chat($chatId)"
    }

    /**
     * Scope of a single sender
     *
     * @param senderId Unique identifier for the Sender
     */
    data class SenderId(val senderId: String, val parentScope: LeafScope) :
        PreferenceScope, ScopeContainer {
        override val children = listOf(parentScope)

        /**
         * The length prefix keeps keys distinct when an id contains ':'. For senderId "a:b" and
         * prefKey "x", this gives "sender:3:a:b:x".
         */
        override fun scopeKey(prefKey: String) = "sender:${senderId.length}:$senderId:$prefKey"

        override val label = "Sender($senderId)"
    }

    /**
     * Scope split by message direction
     *
     * @param outgoing Whether the message is outgoing (sent by user) or incoming
     * @param parentScope The parent scope that provides broader context
     */
    data class MessageSenderRole(
        val outgoing: Boolean,
        val parentScope: ScopeContainer
    ) : PreferenceScope {
        /**
         * Outgoing over Chat("c1") with "size" gives "msg_sender:true:chat:c1:size".
         */
        override fun scopeKey(prefKey: String) = parentScope.scopeKey(prefKey)?.let { "msg_sender:${outgoing}:${it}" }

        override val children: List<PreferenceScope>

        override val label: String = buildString {
            append(if (outgoing) "OutgoingMessage" else "IncomingMessage")
            // Global is left out of labels, so a plain direction names the global case.
            if (parentScope != Global) {
                append("@")
                append(parentScope.label)
            }
        }

        init {
            // Same direction on each broader container, then the parent itself. For outgoing over
            // Chat("c1"), this is [MessageSenderRole(true, Global), Chat("c1")].
            children = parentScope.children.map { MessageSenderRole(outgoing, it.getContainerScope()) } + parentScope
        }

        companion object {
            fun createMessageSenderScopes(currentScope: PreferenceScope): List<MessageSenderRole> =
                currentScope.getContainerScope().let { parentScope ->
                    listOf(
                        MessageSenderRole(outgoing = false, parentScope),
                        MessageSenderRole(outgoing = true, parentScope)
                    )
                }
        }
    }

    /**
     * Scope used for message bubble styling, split by message direction and theme
     *
     * @param outgoing Whether the message is outgoing (sent by user) or incoming
     * @param darkTheme Whether dark theme is active
     * @param parentScope The parent scope that provides broader context
     */
    data class ThemedMessageBubble(
        val outgoing: Boolean,
        private val darkTheme: Boolean,
        val parentScope: ScopeContainer
    ) : PreferenceScope {

        override val label: String = buildString {
            append(if (outgoing) "OutgoingMessage" else "IncomingMessage")
            append(if (darkTheme) "Dark" else "Light")
            if (parentScope != Global) {
                append("@")
                append(parentScope.label)
            }
        }

        override fun scopeKey(prefKey: String) =
            parentScope.scopeKey(prefKey)?.let { "themed_msg_bubble:${outgoing}:${darkTheme}:${it}" }

        /**
         * Same theme on broader containers, then the direction-only scope here and its fallbacks.
         * Light and dark never fall back to each other. Over Chat("c1"), this is [Themed@Global,
         * MessageSenderRole@Chat, MessageSenderRole@Global, Chat("c1")].
         */
        override val children: List<PreferenceScope> = parentScope.children.map {
            ThemedMessageBubble(outgoing, darkTheme, it.getContainerScope())
        } + MessageSenderRole(outgoing, parentScope) + MessageSenderRole(outgoing, parentScope).children

        companion object {
            /**
             * Order: incoming light, outgoing light, incoming dark, outgoing dark.
             */
            fun createThemedMessageBubbleScopes(currentScope: PreferenceScope): List<ThemedMessageBubble> =
                currentScope.getContainerScope().let { parentScope ->
                    listOf(
                        ThemedMessageBubble(outgoing = false, darkTheme = false, parentScope),
                        ThemedMessageBubble(outgoing = true, darkTheme = false, parentScope),
                        ThemedMessageBubble(outgoing = false, darkTheme = true, parentScope),
                        ThemedMessageBubble(outgoing = true, darkTheme = true, parentScope)
                    )
                }

            @Composable
            fun createThemedMessageBubbleScope(
                outgoing: Boolean,
                currentScope: PreferenceScope
            ): ThemedMessageBubble {
                // Reads the current composition theme, so a theme switch yields a different scope
                // and key.
                val darkTheme = LocalThemeSettings.current.useDarkTheme
                val parentScope = currentScope.getContainerScope()
                return ThemedMessageBubble(outgoing, darkTheme, parentScope)
            }
        }

    }
}
