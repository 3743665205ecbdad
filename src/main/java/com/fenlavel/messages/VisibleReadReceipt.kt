package com.fenlavel.messages

import app.chat.store.ReadReceiptEntity

/**
 * Pairs a read receipt entity with an optional visible event id.
 */
data class VisibleReadReceipt(val readReceipt: ReadReceiptEntity, val visibleEventId: String?)
