/*
 * Inbox action carrying the single preview it targets; data-class equality compares only that
 * preview.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class CancelReminder(val preview: InboxPreview) : InboxAction
