/*
 * Plain contact data for the composer: a name, an optional photo URI, and lists of phone numbers
 * and email addresses.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import collections.ImmutableList2

data class ContactAttachment(
    val displayName: String,
    val photoUri: String?,
    val phones: ImmutableList2<String>,
    val emails: ImmutableList2<String>,
)
