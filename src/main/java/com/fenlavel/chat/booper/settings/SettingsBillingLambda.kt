/*
 * For caseIndex 0, returns the storage-info convert of the String argument; any other index
 * returns Unit.
 */
package com.fenlavel.chat.booper.settings

import kotlin.jvm.functions.Function1

class SettingsBillingLambda(
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
        0 -> `StorageScreenViewModel$updateStorageInfo$1`.convert(p1 as String)
        else -> Unit
    }
}
