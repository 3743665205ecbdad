package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.Composable

object CloseablePanel {
    @Composable
    fun ShowPanel(onCloseClicked: () -> Unit) {
        // Only the header slot receives onCloseClicked. The other slots take prebuilt lambdas.
        ContentLayout.TwoColumnContent(
            content = InboxComposables4.headerLambda,
            header = InboxHeaderLambda(0, onCloseClicked),
            footer = InboxComposables4.sectionLambda,
            trailing = InboxComposables4.footerLambda,

        )
    }
}
