package com.fenlavel.network

import timber.log.Timber

/** Logs an info line under the tag; the message is built only when a tree takes it. */
internal inline fun logi(tag: String, message: () -> String) {
    if (Timber.treeCount > 0) Timber.tag(tag).i(message())
}
