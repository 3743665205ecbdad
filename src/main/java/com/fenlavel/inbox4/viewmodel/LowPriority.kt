/*
 * Inbox action holding the one preview it targets, compared by that preview.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class LowPriority(val preview: InboxPreview) : InboxAction
