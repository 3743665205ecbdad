/*
 * Casts the argument to String for every index, then for caseIndex 0 returns its storage-info
 * transform; any other index returns Unit.
 */
package com.fenlavel.chat.booper.settings

import kotlin.jvm.functions.Function1

class SettingsStringLambda(
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val id = p1 as String
        return when (caseIndex) {
            0 -> `StorageScreenViewModel$updateStorageInfo$1`.transform(id)
            else -> Unit
        }
    }
}
