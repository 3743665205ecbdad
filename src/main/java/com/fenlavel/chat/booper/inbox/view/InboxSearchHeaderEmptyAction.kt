/*
 * A shared action that does nothing when invoked, for callbacks that need no response.
 */
package com.fenlavel.chat.booper.inbox.view

internal val InboxSearchHeaderEmptyAction: () -> Unit = { }
