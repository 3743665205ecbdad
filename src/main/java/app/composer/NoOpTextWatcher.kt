/*
 * TextWatcher with empty callbacks for subclasses to override selectively. onTextChanged is final,
 * so only the before and after callbacks can be overridden.
 */
package app.composer

import android.text.Editable
import android.text.TextWatcher

open class NoOpTextWatcher : TextWatcher {
  @Suppress("EmptyMethod") override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

  final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

  @Suppress("EmptyMethod") override fun afterTextChanged(s: Editable) {}
}
