/*
 * Fills the four slots of ContentLayout.TwoColumnContent with fixed lambdas to show one inbox bar.
 * Only the lambda built for the header slot receives onCloseClicked.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

object CloseablePanel {
    @Composable
    fun ShowPanel(onCloseClicked: () -> Unit) {
        // The slot names do not match the lambda names. The header slot gets the close-click
        // lambda, content gets headerLambda, footer gets sectionLambda and trailing gets
        // footerLambda.
        ContentLayout.TwoColumnContent(
            content = { InboxComposables4.headerLambda(currentComposer, 0) },
            header = { InboxHeaderLambda(0, onCloseClicked)(currentComposer, 0) },
            footer = { InboxComposables4.sectionLambda(currentComposer, 0) },
            trailing = { InboxComposables4.footerLambda(currentComposer, 0) },

        )
    }
}
