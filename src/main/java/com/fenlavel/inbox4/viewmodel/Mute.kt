package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class Mute(
    override val preview: InboxPreview
) : InboxAction
