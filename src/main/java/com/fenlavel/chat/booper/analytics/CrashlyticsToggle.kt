/*
 * Takes each emitted Boolean, logs it, and turns Crashlytics crash collection on or off to match.
 */
package com.fenlavel.chat.booper.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

object CrashlyticsToggle : FlowCollector<Boolean> {
  override suspend fun emit(v: Boolean) {
    AppLog.logger.tag("ErrorReporting")
    AppLog.logger.d("Firebase enabled $v")
    FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = v
  }
}
