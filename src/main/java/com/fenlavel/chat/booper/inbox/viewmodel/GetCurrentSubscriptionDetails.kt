/*
 * Emits exactly one value: the subscription from the joined spaces' current whoami, or null when
 * any step in that chain is null or an exception is logged.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import app.chat.WhoAmI
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

public suspend fun FlowCollector<WhoAmI.UserInfo.Subscription?>.getCurrentSubscriptionDetails(model:
    InboxViewModel)
{
  val subscription = try {
    model.joinedSpaces.value.getWhoAmI()?.userInfo?.subscription
  } catch (e: Exception) {
    Logger.tag("InboxViewModel")
    Logger.e(e, "Failed to get whoami for sub details")
    null
  }
  emit(subscription)
}
