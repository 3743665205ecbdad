/*
 * Wraps two unrelated one-argument actions behind a single Function1 and picks one by type. With
 * type 0, obj must be an Activity: the call sets its requested orientation to n, ignores the
 * argument, and returns a DisposableEffectResult that puts the earlier value back. Any other type
 * expects a SQLiteConnection argument and returns Unit.
 */
package com.fenlavel.chat.booper.onboarding

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.sqlite.SQLiteConnection

class MultiLambda(
    val n: Int,
    val type: Int,
    val obj: Any?
) : kotlin.jvm.functions.Function1<Any, Any?> {

    override fun invoke(value: Any): Any? {
        when (type) {
            0 -> {
                val activity = this.obj as Activity
                val originalLandscape = activity.requestedOrientation
                activity.requestedOrientation = n
                return object : DisposableEffectResult {
                    override fun dispose() {
                        activity.requestedOrientation = originalLandscape
                    }
                }
            }

            // SQL - set a chat's spaceRoomId
            else -> {
                // obj is the new spaceRoomId and may be null, and n selects the chat row.
                val spaceId = obj as String?
                val id = n
                val stmt = (value as SQLiteConnection).prepare("update chat set spaceRoomId = ? where id = ?")
                try {
                    if (spaceId == null) {
                        stmt.bindNull(1)
                    } else {
                        stmt.bindText(1, spaceId)
                    }
                    stmt.bindInt(2, id.toInt())
                    stmt.step()
                } finally {
                    stmt.close()
                }
                return Unit
            }
        }
    }
}
