/*
 * Performance transaction operation types with their string values; ui.load is the only one.
 */
package com.lanratro.android.tracks.crashlogging.performance

enum class TransactionOperation(val value: String) {
    UI_LOAD("ui.load")
}
