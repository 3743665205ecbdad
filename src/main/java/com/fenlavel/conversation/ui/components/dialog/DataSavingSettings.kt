/*
 * Durations for which data saving mode can be turned on.
 */
package com.fenlavel.conversation.ui.components.dialog

enum class DataSavingSettings {
    HOUR,
    DAY,
    PERMANENTLY,
}
