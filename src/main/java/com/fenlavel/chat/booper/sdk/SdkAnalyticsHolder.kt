/*
 * Holds the Analytics instance for SDK code; the context is only a constructor parameter.
 */
package com.fenlavel.chat.booper.sdk

import android.content.Context
import com.fenlavel.analytics.Analytics

internal class SdkAnalyticsHolder(
    context: Context,
    val analytics: Analytics,
)
