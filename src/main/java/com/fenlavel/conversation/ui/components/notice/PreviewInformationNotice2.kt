/*
 * Preview that stacks several InformationNotice calls in a Column, one after another, to compare
 * the kinds of notice content. It shows two membership notices built by membershipNotice, a
 * message notice with mixed styling, the placeholder notice and an error notice.
 */
package com.fenlavel.conversation.ui.components.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fenlavel.conversation.model.NoticeContent
import com.fenlavel.conversation.model.StyledText
import com.fenlavel.conversation.util.membershipNotice
import com.fenlavel.database.persistent.messages.MembershipChangeType

@Preview
@Composable
internal fun PreviewInformationNotice() {
    Column {
        InformationNotice(membershipNotice("Alex", MembershipChangeType.JOINED))
        InformationNotice(membershipNotice("Jordan", MembershipChangeType.LEFT))
        // Only the first segment has highlight set to true, so "Robin " is drawn in the highlight
        // style and the rest in the body style. Its trailing space keeps the two words apart,
        // because segments are placed with no gap.
        InformationNotice(
            NoticeContent.MessageNotice(
                listOf(
                    StyledText("Robin ", true),
                    StyledText("changed the chat name to da big fellers", false),
                ),
            ),
        )
        InformationNotice(NoticeContent.PlaceholderNotice)
        // A single segment with highlight set to false, so the whole error text uses the body
        // style.
        InformationNotice(NoticeContent.ErrorNotice(listOf(StyledText("error downloading something", false))))
    }
}
