/*
 * Emits each upstream list of DisabledNotificationsForAccount downstream as a set of
 * bridgeKey-to-accountId pairs, so duplicate pairs collapse into one.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.database.persistent.notification.DisabledNotificationsForAccount
import kotlinx.coroutines.flow.FlowCollector

class ChatListSpecialMap3Collector(
  private val collector: FlowCollector<Set<Pair<String, String>>>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // A value that is not a list throws ClassCastException here.
    val list = value as List<DisabledNotificationsForAccount>
    val mappedList =
      list.map { entry -> entry.bridgeKey to entry.accountId }
    collector.emit(mappedList.toSet())
  }
}
