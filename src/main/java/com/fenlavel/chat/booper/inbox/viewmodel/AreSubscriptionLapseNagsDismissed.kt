/*
 * Reads the subscription expiry banner dismissal record from account data and emits one pair of
 * flags, soon and very soon, saying whether each lapse nag was dismissed; failures map to fixed
 * pairs.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.sdk.BeeperSdk
import kotlinx.coroutines.flow.FlowCollector
import app.json.Serializers
import kotlinx.serialization.json.JsonObject
import kotlin.Pair
import logging.Logger

public suspend fun FlowCollector<Pair<Boolean, Boolean>>.areSubscriptionLapseNagsDismissed(
    model: InboxViewModel
)
{
  try {
    // Any lookup failure is folded into null, and a null result then becomes an SdkException, so
    // both end in the (false, false) branch below.
    val expiry = try {
      model.beeperSdk.getAccountData("com.fenlavel.subscriptions.expiry_banner_dismissed")
    } catch (e: Throwable) {
      null
    } ?: throw BeeperSdk.SdkException("missing com.fenlavel.subscriptions.expiry_banner_dismissed account data")
    // Unparseable account data counts as no dismissal recorded
    val lastDismissal = try {
      Serializers.primarySerializer.decodeFromString(expiry) as? JsonObject
    } catch (e: Throwable) {
      null
    }
    // A key counts as dismissed whenever it is present, whatever its value; for example
    // {"expires-soon": 5} gives (true, false).
    val soon = lastDismissal?.get("expires-soon") != null
    val verySoon = lastDismissal?.get("expires-very-soon") != null
    Logger.tag("InboxViewModel")
    Logger.d("Account data Sub nag dismissal time: $lastDismissal, soon: $soon, verySoon: $verySoon")
    emit(Pair(soon, verySoon))
  } catch (e: Exception) {
    when (e) {
      is BeeperSdk.SdkException -> {
        Logger.tag("InboxViewModel")
        Logger.d(
            "Account data Sub nag dismissal time not found, assuming never dismissed / seen" +
                " before"
        )
        emit(Pair(false, false))
      }
      else -> {
        Logger.tag("InboxViewModel")
        Logger.e(
            e,
            "Weird failure getting sub nag dismissal time, returning true so that these don't" +
                " show on accident"
        )
        // Any other exception, including one from logging or emitting, reports both nags as
        // dismissed so they stay hidden.
        emit(Pair(true, true))
      }
    }
  }
}
