/*
 * Inbox action carrying the one preview it applies to; equality compares that preview.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class Archive(val preview: InboxPreview) : InboxAction
