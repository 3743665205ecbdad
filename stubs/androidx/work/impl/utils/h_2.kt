@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in: work-runtime's NetworkRequestCompat (served; internal to work-runtime) under its
// minified name `h_2` (typealias: the library's objects flow through).
package androidx.work.impl.utils

internal typealias h_2 = NetworkRequestCompat
