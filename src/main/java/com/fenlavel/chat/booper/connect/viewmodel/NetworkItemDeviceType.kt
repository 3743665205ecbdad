/*
 * Lists the device kinds a device can be shown as, with a parser from type strings.
 */
package com.fenlavel.chat.booper.connect.viewmodel

sealed class NetworkItemDeviceType {

    data object Phone : NetworkItemDeviceType()

    data object Tablet : NetworkItemDeviceType()

    data object Computer : NetworkItemDeviceType()

    // Apple
    data object iPhone : NetworkItemDeviceType()

    data object iPad : NetworkItemDeviceType()

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, unknown or differently cased input such
         * as "iPhone" falls back to Phone.
         */
        fun fromTypeString(type: String?): NetworkItemDeviceType = when (type) {
            "phone" -> Phone
            "tablet" -> Tablet
            "computer" -> Computer
            "iphone" -> iPhone
            "ipad" -> iPad
            else -> Phone // fallback to phone
        }
    }
}
