/*
 * Supplies a constraint block for one element of a message. One anchor depends on the outgoing
 * flag and the other depends on whether linkPreview is null.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.constraintlayout.compose.lowered.*
import androidx.constraintlayout.compose.K_2
import androidx.constraintlayout.compose.e_2
import androidx.constraintlayout.compose.f_2
import androidx.constraintlayout.compose.q_2
import com.fenlavel.database.persistent.messages.LinkPreview

internal class ConversationMessageLinkPreviewConstraints(
    private val outgoing: Boolean,
    private val mssRef: f_2,
    private val linkPreview: LinkPreview?,
    private val linkPreviewRef: f_2
) : (e_2) -> Unit {
    override fun invoke(constrainAs: e_2) {
        val parent = constrainAs.c
        // mssRef is read only for outgoing messages; incoming ones anchor to the parent instead.
        if (outgoing) {
            K_2.a(constrainAs.f, mssRef.c)
        } else {
            K_2.a(constrainAs.d, parent.c)
        }
        // Below the link preview if there is one, otherwise below the parent's top
        if (linkPreview != null) {
            // linkPreviewRef is read only when linkPreview is non-null.
            q_2.a(constrainAs.e, linkPreviewRef.f, 0.0f, 6)
        } else {
            q_2.a(constrainAs.e, parent.d, 0.0f, 6)
        }
    }
}
