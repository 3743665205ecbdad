/*
 * Maps each account source kind to the label resource used to tell accounts apart.
 */
package com.fenlavel.inbox4.ui.components

import com.fenlavel.android.R

/** Source classification for account disambiguation. */
enum class SourceTag(
    val labelRes: Int,
) {
    OnDevice(R.string.account_disambiguation_on_device),
    SelfHosted(R.string.account_disambiguation_self_hosted),
    Cloud(R.string.account_disambiguation_cloud),
}
