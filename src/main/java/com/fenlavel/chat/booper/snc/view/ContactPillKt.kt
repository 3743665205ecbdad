/*
 * Draws a contact as a compact chip. An outer fixed-height row paints the rounded background and
 * centers its content vertically, and an inner padded row places the avatar, a gap and the name. A
 * preview shows it inside the app theme with sample data.
 */
package com.fenlavel.chat.booper.snc.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlavel.chat.booper.snc.model.Contact
import theme.AppTheme

import textstyles.adjustTextStyle

// Rounded pill showing a contact's avatar next to their name.
@Composable
fun ContactPill(contact: Contact) {
    // RoundedCornerShape(50) rounds each corner by 50 percent, so at 32dp high both ends become
    // full semicircles whatever the width.
    Row(
        modifier = Modifier
            .height(32.dp)
            .background(
                color = MaterialTheme.colorScheme.secondaryContainer,
                shape = RoundedCornerShape(50),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 4dp top and bottom padding around the 24dp avatar adds up to exactly the 32dp pill
        // height, while the 12dp end padding leaves room after the name.
        Row(
            modifier = Modifier.padding(4.dp, 4.dp, 12.dp, 4.dp),
        ) {
            StartNewChatAvatar(
                contact = contact,
                diameter = 24.dp,
            )

            Spacer(modifier = Modifier.width(8.dp))

            // The name is drawn in onSurface colour over the secondaryContainer background, using
            // bodyMedium as adjusted by adjustTextStyle.
            Text(
                text = contact.displayName,
                color = MaterialTheme.colorScheme.onSurface,
                style = adjustTextStyle(MaterialTheme.typography.bodyMedium),
            )
        }
    }
}

@Preview
@Composable
private fun PreviewContactPill() = AppTheme {
    ContactPill(
        contact = Contact(
            contactId = "1",
            displayName = "Jane Doe",
            phoneNumbers = listOf(Contact.PhoneNumber("+1", "+15550000001")),
        ),
    )
}
