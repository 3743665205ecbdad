package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class MarkUnread(
    override val preview: InboxPreview
) : InboxAction
