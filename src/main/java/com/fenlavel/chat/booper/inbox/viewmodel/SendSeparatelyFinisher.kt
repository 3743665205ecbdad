/*
 * Reports a batch result by passing the failure counter's current value and an immutable list
 * built from the success ids to onFinish.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.collections.immutable.ImmutableList
import kp.toImmutableList

internal class SendSeparatelyFinisher(
    private val onFinish: (failureCount: Int, successChatIds: ImmutableList<Int>) -> Unit,
    private val failureCount: Ref.IntRef,
    private val successChatIds: MutableList<Int>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onFinish(failureCount.element, successChatIds.toImmutableList())
    }
}
