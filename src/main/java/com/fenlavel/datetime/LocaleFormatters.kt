/*
 * Holds three formatters for one locale, each built on first access from a different pair of ICU
 * SHORT/NONE styles, then reused.
 */
package com.fenlavel.datetime

import android.icu.text.DateFormat.NONE
import android.icu.text.DateFormat.SHORT
import java.util.Locale

class LocaleFormatters(
  val locale: Locale
) {
  val primaryFormatter by lazy {
    createFormatter(this, SHORT, SHORT)
  }
  val secondaryFormatter by lazy {
    createFormatter(this, SHORT, NONE)
  }
  val tertiaryFormatter by lazy {
    createFormatter(this, NONE, SHORT)
  }
}
