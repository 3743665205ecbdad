/*
 * Wraps the text content of a state change message; toString prints it through
 * StringEscaper.escape.
 */
package com.fenlavel.database.persistent.messages

import com.google.android.gms.internal.mlkit_common.StringEscaper

public data class StateChangeMessageContentEntity(
  public val content: String,
) {
  override fun toString() = "StateChangeMessageContentEntity{content: ${StringEscaper.escape(content)}}"
}
