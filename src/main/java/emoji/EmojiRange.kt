/*
 * Pairs a matched emoji value with the text range it covers.
 */
package emoji

import ranges.DataExportActionKey

data class EmojiRange(
    val emoji: DispatchLambda,
    val range: DataExportActionKey
)
