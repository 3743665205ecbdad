/*
 * Serializable route holding an EditLabelArgs key, with its graph fixed to INBOX_CONVERSATION, the
 * same as EditLabelDetailsDestination.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox4

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import kotlinx.serialization.Serializable

@Serializable
data class EditLabelMembersDestination(
    override val labelKey: EditLabelArgs,
) : EditLabelDestination {
    override val graph: NavigationGraph = NavigationGraph.INBOX_CONVERSATION
}
