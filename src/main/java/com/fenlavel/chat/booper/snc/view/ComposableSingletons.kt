/*
 * Holds ready-made composable lambdas that draw the start-new-chat screen, its contact list and
 * its search bar from fixed sample data. Each lambda is built once by composableLambdaInstance and
 * kept in a @JvmField val of a nested object, so callers reuse one instance rather than making a
 * new lambda. The two screen lambdas give StartNewChatScreen an anonymous StartNewChatHost whose
 * properties return constant values wrapped by r0_2.a and whose onEvent ignores every event, so
 * input never changes what is shown. The list and search bar lambdas pass literal contacts and
 * callbacks that do nothing.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusRequester
import com.fenlavel.chat.booper.snc.model.Contact
import com.fenlavel.chat.booper.snc.model.ContactIdentifier
import com.fenlavel.chat.booper.snc.viewmodel.ContactFilter
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatEvent
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatHost
import com.fenlavel.chat.booper.snc.viewmodel.StartNewChatUiState
import icons.ScreenIcons
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.flow.q0_2
import kotlinx.coroutines.flow.r0_2

/**
 * Groups the lambdas by the composable they drive, one nested object per part of the screen.
 * Nothing here holds mutable state, so the fields can be read in any order.
 */
object ComposableSingletons {

    /**
     * The first argument of composableLambdaInstance is the group key Compose uses for the lambda,
     * and false marks it as untracked. The two screen lambdas here differ only in the string their
     * host's query getter wraps.
     */
    object StartNewChatScreenKt {

        /**
         * Icon shown by the start-new-chat screen.
         */
        @JvmField
        val iconLambda: ComposableLambda =
            composableLambdaInstance(
                1538091043,
                false,
                @Composable {
                    // The null second argument is Icon's content description, so accessibility
                    // services get no label for this icon.
                    Icon(
                        ScreenIcons.imageVector(),
                        null,
                    )
                },
            )

        /**
         * Start-new-chat screen backed by a stub host with an empty query.
         */
        @JvmField
        val emptyQueryLambda: ComposableLambda =
            composableLambdaInstance(
                -941818931,
                false,
                @Composable {
                    // The host is an anonymous object built inside the lambda body, so each run of
                    // this content creates a new host. The trailing {} fills StartNewChatScreen's
                    // second parameter with a callback that does nothing.
                    StartNewChatScreen(
                        object : StartNewChatHost {

                            // As a getter with a body, every read calls r0_2.a again and
                            // constructs a new StartNewChatUiState(0) instead of returning one
                            // stored value.
                            override val state: q0_2<StartNewChatUiState>
                                get() = r0_2.a(StartNewChatUiState(0))

                            override val query: q0_2<String>
                                get() = r0_2.a("")

                            // The host always reports false here, whatever the query holds.
                            override val isSearching: Boolean
                                get() = false

                            // ContactFilter.Empty is the only value this host ever supplies for
                            // effects.
                            override val effects: q0_2<ContactFilter>
                                get() = r0_2.a(ContactFilter.Empty)

                            // The body is empty, so events from the screen are dropped. Because
                            // the getters return constants, nothing the screen sends can change
                            // state or query.
                            override fun onEvent(event: StartNewChatEvent) {
                            }
                        },
                        {},
                    )
                },
            )

        /**
         * Start-new-chat screen backed by a stub host with the query "Bra".
         */
        @JvmField
        val braQueryLambda: ComposableLambda =
            composableLambdaInstance(
                -54458319,
                false,
                @Composable {
                    // Built the same way as the host in emptyQueryLambda, with its own anonymous
                    // object and a no-op second argument.
                    StartNewChatScreen(
                        object : StartNewChatHost {

                            override val state: q0_2<StartNewChatUiState>
                                get() = r0_2.a(StartNewChatUiState(0))

                            // This getter is the only member that differs from emptyQueryLambda's
                            // host, and each read wraps "Bra" with r0_2.a.
                            override val query: q0_2<String>
                                get() = r0_2.a("Bra")

                            override val isSearching: Boolean
                                get() = false

                            override val effects: q0_2<ContactFilter>
                                get() = r0_2.a(ContactFilter.Empty)

                            override fun onEvent(event: StartNewChatEvent) {
                            }
                        },
                        {},
                    )
                },
            )
    }

    /**
     * Holds one lambda that calls renderContactList directly with literal arguments, with no host
     * or view model between them.
     */
    object StartNewChatContactListKt {

        /**
         * Contact list with a single "A" section of sample contacts.
         */
        @JvmField
        val contactListLambda: ComposableLambda =
            composableLambdaInstance(
                520646559,
                false,
                @Composable {
                    // The first argument maps the key 'A' to three contacts with ids "1" to "3".
                    // The first has one Mobile ContactIdentifier and an empty string list, the
                    // second fills both lists, and the third has only the string list, so the rows
                    // cover each of these combinations. Every later argument is an empty
                    // persistent collection, a false flag, null, or a lambda that does nothing.
                    renderContactList(
                        persistentMapOf(
                            'A' to persistentListOf(
                                Contact(
                                    "1",
                                    "Avery Stone",
                                    null,
                                    null,
                                    null,
                                    persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
                                    persistentListOf(),
                                    false,
                                ),
                                Contact(
                                    "2",
                                    "Ari Lund",
                                    null,
                                    null,
                                    null,
                                    persistentListOf(ContactIdentifier("Mobile", "+15555550101")),
                                    persistentListOf("ari@mail.example"),
                                    false,
                                ),
                                Contact(
                                    "3",
                                    "Alma Reed",
                                    null,
                                    null,
                                    null,
                                    persistentListOf(),
                                    persistentListOf("alma@mail.example"),
                                    false,
                                ),
                            ),
                        ),
                        persistentListOf(),
                        persistentSetOf(),
                        persistentMapOf(),
                        false,
                        false,
                        false,
                        false,
                        null,
                        {},
                        {},
                        {},
                    )
                },
            )
    }

    /**
     * Holds one lambda that calls SearchBar with named arguments.
     */
    object SearchBarKt {

        /**
         * Search bar with an empty query and a set of sample contacts.
         */
        @JvmField
        val searchBarLambda: ComposableLambda =
            composableLambdaInstance(
                -953558780,
                false,
                @Composable {
                    // query is the literal "" and onQueryChanged ignores its input, so typing
                    // cannot change the shown query, and onClose does nothing. contacts is a plain
                    // Kotlin setOf, unlike the persistent collections passed elsewhere in this
                    // file.
                    SearchBar(
                        query = "",
                        focusRequester = FocusRequester(),
                        contacts = setOf(
                            Contact(
                                "1",
                                "Sam Rivers",
                                null,
                                null,
                                null,
                                persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
                                persistentListOf(),
                                false,
                            ),
                            Contact(
                                "2",
                                "Kim Oakes",
                                null,
                                null,
                                null,
                                persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
                                persistentListOf(),
                                false,
                            ),
                            Contact(
                                "2",
                                "Kim Oakes",
                                null,
                                null,
                                null,
                                persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
                                persistentListOf(),
                                false,
                            ),
                            Contact(
                                "2",
                                "Kim Oakes",
                                null,
                                null,
                                null,
                                persistentListOf(ContactIdentifier("Mobile", "+15555550100")),
                                persistentListOf(),
                                false,
                            ),
                        ),
                        onQueryChanged = { },
                        onClose = { },
                    )
                },
            )
    }
}
