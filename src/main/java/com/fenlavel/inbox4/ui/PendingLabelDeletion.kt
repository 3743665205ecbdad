/*
 * Data holder pairing an InboxAction with a title; equality compares both fields.
 */
package com.fenlavel.inbox4.ui

import com.fenlavel.inbox4.viewmodel.InboxAction

data class PendingLabelDeletion(val event: InboxAction, val title: String)
