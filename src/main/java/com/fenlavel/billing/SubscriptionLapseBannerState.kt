/*
 * Banner display state; defaults to hidden with type NONE.
 */
package com.fenlavel.billing

data class SubscriptionLapseBannerState(val visible: Boolean = false, val type: Type = Type.NONE) {
    enum class Type {
        NONE,
        EXPIRED,
        VERY_SOON,
        SOON,
    }
}
