/*
 * Removes the given subscription from a loaded state's available list; other states and a null
 * subscription pass through.
 */
package com.fenlavel.billing

fun LoadState.availableSubscriptionState(removing: SubscriptionInfo?): LoadState = run {
    if (this !is LoadState.Loaded || removing == null) return@run this
    LoadState.Loaded(kp.a_2.i(available.filterNot { it == removing }))
}
