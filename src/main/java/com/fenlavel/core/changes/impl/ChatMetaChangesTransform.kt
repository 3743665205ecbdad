/*
 * Passes each element of source to ChatMetaChangesTransformCollector, which reloads ChatMeta and
 * emits it downstream as a change, in order.
 */
package com.fenlavel.core.changes.impl

import com.fenlavel.core.changes.ChangeEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import model.ChatMeta

@kotlin.Suppress("NOTHING_TO_INLINE")
internal suspend inline fun FlowCollector<ChangeEvent.Change<ChatMeta>>.transformChanges(source: Flow<Any?>, owner: ChatMetaChanges) {
  source.collect(ChatMetaChangesTransformCollector<Any?>(this, owner))
}
