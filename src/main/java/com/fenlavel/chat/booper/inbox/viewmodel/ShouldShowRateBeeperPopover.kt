/*
 * True if either isKeepMuted or isDeleted is true; false only when both are false.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal fun shouldShowRateBeeperPopover(isKeepMuted: Boolean, isDeleted: Boolean) = isKeepMuted or isDeleted
