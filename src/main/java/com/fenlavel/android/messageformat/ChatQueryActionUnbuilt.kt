package com.fenlavel.android.messageformat

import androidx.sqlite.SQLiteConnection

// Case 7 of the R8-merged holder ChatQueryAction, kept out of the build (excluded.txt): nothing
// constructs ChatQueryAction with it, and it calls the local echo state converter
// (com.fenlavel.database.persistent.messages.LocalEchoStateConverter), which no file of the tree
// holds; ChatQueryAction.kt keeps the other cases.
class ChatQueryActionUnbuilt(
    val firstCapture: Any?,
    val caseIndex: Int,
    val secondCapture: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(connection: Any?): Any? =
        when (caseIndex) {
            // Unlike the adapter cases, the connection is passed last here, after the String and
            // the converter instance.
            7 -> com.fenlavel.database.persistent.messages.LocalEchoStateConverter.convertLocalEchoState(
                firstCapture as String,
                secondCapture as com.fenlavel.database.persistent.messages.LocalEchoStateConverter,
                connection as SQLiteConnection,
            )
            else -> Unit
        }
}
