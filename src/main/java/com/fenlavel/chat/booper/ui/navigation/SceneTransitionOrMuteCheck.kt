package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.sqlite.SQLiteConnection

/**
 * With [kind] 0: a cross-fade lasting [value] milliseconds.
 * Otherwise: whether the `MuteInboxAction` row of chat preview [value] is muted;
 * false when there is no such row.
 */
class SceneTransitionOrMuteCheck(
    private val value: Int,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val spec = tween<Float>(value)
                return fadeIn(spec) togetherWith fadeOut(spec)
            }
            else -> {
                // A nonzero kind requires a SQLiteConnection; any other argument throws
                // ClassCastException.
                val statement = (arg as SQLiteConnection).prepare(
                    "SELECT CASE WHEN isMuted THEN 1 ELSE 0 END FROM MuteInboxAction WHERE chatPreviewId = ?"
                )
                try {
                    statement.bindLong(1, value.toLong())
                    // step() returns false when no row matches, giving false; only the first
                    // matching row is read.
                    return statement.step() && statement.getLong(0).toInt() != 0
                } finally {
                    // Closed on every path, including when binding or stepping throws.
                    statement.close()
                }
            }
        }
    }
}
