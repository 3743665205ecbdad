package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class Unmute(
    override val preview: InboxPreview
) : InboxAction
