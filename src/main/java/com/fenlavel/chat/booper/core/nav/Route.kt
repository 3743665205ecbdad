/*
 * Defines the closed set of navigation destinations, each pairing a path string with a configure
 * step that adjusts an r_2 builder before navigating. Callers read getPath() for the destination
 * string. It defaults to the constructor path, and routes that carry arguments override it to add
 * them as path segments or query values. Each configure body does nothing, sets the builder's b
 * flag, calls c with a route string, or calls a with the settings path and an empty block. Route
 * arguments are turned into text inside getPath, not stored as a prebuilt string.
 */
package com.fenlavel.chat.booper.core.nav

import android.net.Uri
import androidx.navigation.r_2
import androidx.navigation.lowered.*
import app.json.PrimarySerializer as bson
import com.fenlavel.media.SerializableShareData as ForwardedMessage
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import query.appendQuery

/**
 * path is a JVM field, so no getter named getPath is generated for it, and the open getPath()
 * function below can exist without a signature clash.
 */
sealed class Route(@JvmField val path: String) {
    /**
     * Default for routes without arguments: returns the fixed path unchanged, e.g. "onboarding"
     * for Onboarding.
     */
    open fun getPath() = path

    // Applies this route's navigation options (single top, pop-up target) to the builder.
    abstract fun configure(builder: r_2)

    /**
     * The onboarding steps are nested here only for grouping; each nested object extends Route
     * directly with its own path, such as "verify", not a path under "onboarding".
     */
    internal data object Onboarding : Route("onboarding") {
        override fun configure(builder: r_2) {}

        data object SigningIn : Route("signingin") {
            override fun configure(builder: r_2) {}
        }

        data object GetStarted : Route("getStarted") {
            override fun configure(builder: r_2) {}
        }

        data object ChooseInboxExperience : Route("chooseInboxExperience") {
            override fun configure(builder: r_2) {}
        }

        data object Verify : Route("verify") {
            override fun configure(builder: r_2) {
                builder.b = true
            }
        }

        data object YoureInControl : Route("youreincontrol") {
            override fun configure(builder: r_2) {}
        }

        data object EnterRecoveryCode : Route("enterRecoveryCode") {
            override fun configure(builder: r_2) {
                builder.b = true
            }
        }

        data object NotificationPermission : Route("notificationPermission") {
            override fun configure(builder: r_2) {
                builder.b = true
            }
        }

        data object ContactsPermission : Route("contactsPermission") {
            override fun configure(builder: r_2) {
                builder.b = true
            }
        }

        data object RecoveryCodeGeneration : Route("recoveryCodeGeneration") {
            override fun configure(builder: r_2) {}
        }

        data object Syncing : Route("syncing") {
            override fun configure(builder: r_2) {}
        }

        data object ChatNetworksDialog : Route("chatNetworksDialog") {
            override fun configure(builder: r_2) {}

            /**
             * Replaces the generated data object string "ChatNetworksDialog" with a short label.
             */
            override fun toString() = "CND"
        }
    }

    internal data object InboxMigration : Route("inbox_migration") {
        override fun configure(builder: r_2) {
            builder.b = true
        }
    }

    internal data object DatabaseMigration : Route("database_migration") {
        override fun configure(builder: r_2) {
            builder.b = true
        }
    }

    internal data class Inbox(val forwardedMessage: ForwardedMessage? = null) : Route("inbox") {
        /**
         * Declared in the body rather than the constructor, so it takes no part in the generated
         * equals, hashCode and copy; only forwardedMessage does.
         */
        val highlightedChatIds: List<Int>? = null

        /**
         * Each optional value is serialized with the bson alias and then percent-encoded by
         * Uri.encode, so characters in the serialized text cannot break the query string; a null
         * value passes null to appendQuery.
         */
        override fun getPath() = path
            .appendQuery("highlight", highlightedChatIds?.let {
                Uri.encode(bson.encodeToString(ListSerializer(Int.serializer()), it))
            })
            .appendQuery("forwarded", forwardedMessage?.let {
                Uri.encode(bson.encodeToString(ForwardedMessage.serializer(), it))
            })

        override fun configure(builder: r_2) {
            builder.b = true
        }

        /**
         * Written by hand because the generated toString would list only the constructor property
         * forwardedMessage.
         */
        override fun toString() =
            "Inbox(highlightedChatIds=$highlightedChatIds, forwardedMessage=$forwardedMessage)"
    }

    internal data object IncomingVerification : Route("verification") {
        override fun configure(builder: r_2) {
            builder.b = true
            // c receives "inbox", the same string as the Inbox route's path.
            builder.c("inbox")
        }
    }

    internal data object TopLevelSettings : Route("topLevelSettings") {
        override fun configure(builder: r_2) {
            builder.c("inbox")
        }
    }

    internal data object PrivacyAndSecurity : Route("privacyAndSecurity") {
        override fun configure(builder: r_2) {
            builder.c("topLevel")
        }
    }

    internal data object DevTools : Route("devTools") {
        override fun configure(builder: r_2) {
            builder.c("topLevel")
        }
    }

    internal data object HapticFeedbackTester : Route("hapticFeedbackTester") {
        override fun configure(builder: r_2) {
            builder.c("topLevel")
        }
    }

    internal data object Labs : Route("labs") {
        override fun configure(builder: r_2) {
            builder.c("topLevel")
        }
    }

    internal data object Preferences : Route("preferences") {
        override fun configure(builder: r_2) {
            builder.b = true
            builder.c("topLevel")
        }
    }

    internal data object HelpHub : Route("helphub") {
        override fun configure(builder: r_2) {
            // Passes the TopLevelSettings path, "topLevelSettings", together with an empty block.
            builder.a(TopLevelSettings.path) {}
        }
    }

    internal data class Conversation(val chatId: String, val messageId: String?) : Route("convo") {
        override fun configure(builder: r_2) {
            builder.b = true
            builder.c("inbox")
        }

        /**
         * messageId is inserted as plain text, so chatId "42" with a null messageId gives
         * "convo/42?messageId=null".
         */
        override fun getPath(): String = "$path/${chatId}?messageId=$messageId"
    }

    internal data object Storage : Route("storage") {
        override fun configure(builder: r_2) {
            builder.c("topLevel")
        }
    }

    internal data object MissingVerification : Route("missingVerification") {
        override fun configure(builder: r_2) {
            builder.b = true
        }
    }

    internal data object BridgeStates : Route("bridgeStates") {
        override fun configure(builder: r_2) {
            builder.c("topLevel")
        }
    }

    internal data class ChatNetworks(val smsFlow: Boolean = false) : Route("chatNetworks") {
        override fun configure(builder: r_2) {
            // TopLevelSettings.path resolves to "topLevelSettings", unlike the "topLevel" literal
            // that the other settings routes pass to c.
            builder.c(TopLevelSettings.path)
        }

        /**
         * The flag is always written out, so the default instance gives
         * "chatNetworks?smsFlow=false".
         */
        override fun getPath() = "$path?smsFlow=$smsFlow"
    }

    internal data class ReportBug(
        val messageId: String? = null,
        val roomId: String? = null,
        val email: String? = null,
    ) : Route("reportBug") {
        override fun configure(builder: r_2) {
            builder.b = true
            builder.c("settings")
        }

        /**
         * The three values share one query value joined by commas, and nulls appear as text:
         * ReportBug(roomId = "r1") gives "reportBug?messageId=null,roomId=r1,email=null".
         */
        override fun getPath(): String = "$path?messageId=$messageId,roomId=$roomId,email=$email"
    }

    internal data class ConversationSearch(val chatId: String) : Route("convo_search") {
        companion object {
            /**
             * Template form of the path that getPath builds; ConversationSearch("7") gives
             * "convo_search/7", which matches {chatId} with "7".
             */
            const val pattern = "convo_search/{chatId}"
        }

        override fun configure(builder: r_2) {
            builder.b = true
            // c receives "convo", the base path of Conversation without its chatId segment or
            // query.
            builder.c("convo")
        }

        override fun getPath() = "$path/$chatId"
    }
}
