/*
 * Wraps the downstream collector to adapt an untyped upstream flow: kind 0 pairs members with a
 * String room id, and any other kind passes an AvatarEditState key to JsonSettingCollector.
 */
package com.fenlavel.conversation.ui.components.details.viewmodel

import com.fenlavel.datastore.AvatarEditState
import com.fenlavel.inbox4.usecase.JsonSettingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MemberFlow(
    val upstream: Flow<*>,
    val key: Any,
    val kind: Int,
) :
    Flow<Any?> {
    // The kind selects the collector and how the key is interpreted.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The key's type must match the kind, or the cast throws ClassCastException when collect
        // runs.
        if (kind != 0) {
            upstream.collect(JsonSettingCollector(collector, key as AvatarEditState))
        } else {
            upstream.collect(MergedMemberCollector(collector, key as String))
        }
    }
}
