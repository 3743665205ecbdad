/*
 * The two outcomes a performance transaction can end with: successful or aborted.
 */
package com.lanratro.android.tracks.crashlogging.performance

enum class TransactionStatus { SUCCESSFUL, ABORTED }
