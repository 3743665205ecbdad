/*
 * True only when isKeepMuted and isDeleted are both true.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

internal fun shouldShowNetworkRestrictedPopover(isKeepMuted: Boolean, isDeleted: Boolean) = isKeepMuted and isDeleted
