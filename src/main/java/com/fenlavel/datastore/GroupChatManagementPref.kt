/*
 * Boolean remote feature flag backed by the repository's group chat management flow, whose value
 * is read each time select is called.
 */
package com.fenlavel.datastore

import com.fenlavel.chat.booper.sdk.FeatureFlagsRepository
import kotlinx.parcelize.Parcelize

@Parcelize
data object GroupChatManagementPref : BeeperRemoteFeatureFlag() {
    override fun toString(): String = "GroupChatManagement"

    override fun select(repository: FeatureFlagsRepository): Boolean =
        repository.groupChatManagementFlow.value
}
