/*
 * Models a feature vote as none, up or down with the integer values 0, 1 and -1, and maps each
 * integer back to its entry.
 */
package com.fenlavel.chat.booper.settings.components

import kotlin.enums.enumEntries

@OptIn(ExperimentalStdlibApi::class)
enum class FeatureVote(val value: Int) {
    NONE(0),
    UPVOTE(1),
    DOWNVOTE(-1);

    companion object {
        @JvmField
        val mappedValues: Map<Int, FeatureVote> = enumEntries<FeatureVote>().associateBy { it.value }
    }
}
