/*
 * Pairs a label id with whether that label shows in the inbox.
 */
package com.fenlavel.inbox

data class LabelVisibilitySetting(val labelId: String, val showInInbox: Boolean)
