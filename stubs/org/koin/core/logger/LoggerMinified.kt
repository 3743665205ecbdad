// Stand-in: shipped minified members of Koin's Logger (served), as the app's merged start lambda
// calls them: d = level, k(level, message) = log(level, message).
package org.koin.core.logger

val Logger.d: Level get() = level

fun Logger.k(level: Level, message: String) = log(level, message)
