/*
 * Sealed classification of a message's age as under or over one hour.
 */
package com.fenlavel.chat.booper.push

internal sealed class MessageAge {
    data object LessThanAnHour : MessageAge()
    data object OlderThanAnHour : MessageAge()
}
