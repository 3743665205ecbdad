/*
 * Serializable route that carries an EditLabelArgs key and always reports the INBOX_CONVERSATION
 * navigation graph.
 */
package com.fenlavel.chat.booper.ui.navigation.inbox4

import com.fenlavel.chat.booper.ui.navigation.NavigationGraph
import kotlinx.serialization.Serializable

@Serializable
data class EditLabelDetailsDestination(
    override val labelKey: EditLabelArgs,
) : EditLabelDestination {
    override val graph: NavigationGraph = NavigationGraph.INBOX_CONVERSATION
}
