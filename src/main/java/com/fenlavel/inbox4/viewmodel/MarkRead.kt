/*
 * Inbox action wrapping a single preview; equality and hashing follow that preview.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class MarkRead(val preview: InboxPreview) : InboxAction
