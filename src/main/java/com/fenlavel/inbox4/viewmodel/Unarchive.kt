/*
 * Inbox action value whose target preview is optional and defaults to null.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class Unarchive(
    val preview: InboxPreview? = null,
) : InboxAction
