// Stand-in: SemanticsPropertyReceiver's set(key, value) (served) under its minified name `a`, as the
// app's merged lambda groups call it.
package androidx.compose.ui.semantics.lowered

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

fun <T> SemanticsPropertyReceiver.a(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
