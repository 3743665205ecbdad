package com.fenlavel.chat.booper.connect.ui.chataccounts

import timber.log.Timber

// Written from their callers (the chat accounts screen's entry effect): in no file of the tree.

internal inline fun logI(tag: String, message: () -> String) = Timber.tag(tag).i(message())

internal inline fun logW(tag: String, message: () -> String) = Timber.tag(tag).w(message())

/** A bridge key of a bridge on this device: the SDK's local bridges are "local-" and the network. */
internal fun String.isLocalBridgeKey() = startsWith("local-")
