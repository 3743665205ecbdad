/*
 * Inbox action value that carries the single chat preview it targets.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class RemoveLowPriority(
    val preview: InboxPreview,
) : InboxAction
