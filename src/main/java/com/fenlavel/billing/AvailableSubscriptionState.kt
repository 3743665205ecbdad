package com.fenlavel.billing

/**
 * Returns this unchanged unless loaded and a removal is given.
 */
fun LoadState.availableSubscriptionState(removing: SubscriptionInfo?): LoadState = run {
    if (this !is LoadState.LoadedState || removing == null) return@run this
    LoadState.LoadedState(kp.a_2.i(available.filterNot { it == removing }))
}
