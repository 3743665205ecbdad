/*
 * Yields true only if both warnings hold and userDismissedAt is zero or negative.
 */
package com.fenlavel.inbox

suspend fun processLabelsV2MigrationPrompt1(
    labelsV2Warning: Boolean,
    relationshipsV2Warning: Boolean,
    userDismissedAt: Long
): Boolean {
    return labelsV2Warning && relationshipsV2Warning && userDismissedAt <= 0L
}
