package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class RemoveLowPriority(
    override val preview: InboxPreview,
) : InboxAction
