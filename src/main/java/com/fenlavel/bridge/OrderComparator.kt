package com.fenlavel.bridge

import androidx.work.WorkInfo
import com.fenlavel.chat.booper.connect.model.Network
import com.fenlavel.chat.booper.core.work.TimestampParser
import com.fenlavel.database.persistent.bridges.BridgeAccountState
import utils.PrefixUtils

/**
 * The mode picks what is compared: 0 is network popularity, 1 is account sort order, 2 is the work
 * tag (any other value was ktor's header ordering, OrderComparatorLibrary.kt). Both arguments must
 * be of that mode's type, or the cast throws.
 */
class OrderComparator(val mode: Int = 0) : Comparator<Any> {

    override fun compare(obj: Any, obj2: Any): Int {
        when (mode) {
            0 -> return compareValues((obj as Network.Cloud).popularityOrder, (obj2 as Network.Cloud).popularityOrder)
            1 -> return compareValues((obj as BridgeAccountState).sortOrder, (obj2 as BridgeAccountState).sortOrder)
            2 -> {
                // Work items are ordered by the value parsed from their "initAt=" tag
                val first = PrefixUtils.mapMatchingPrefix((obj as WorkInfo).tags, "initAt=", TimestampParser).firstOrNull()
                val second = PrefixUtils.mapMatchingPrefix((obj2 as WorkInfo).tags, "initAt=", TimestampParser).firstOrNull()
                return compareValues(first, second)
            }
            else -> throw IllegalArgumentException("OrderComparator: mode $mode is a library comparator (OrderComparatorLibrary.kt)")
        }
    }
}

/** An account's place in the account lists: by its network's type, then its bridge, then its id. */
private val BridgeAccountState.sortOrder: String
    get() = "${bridge.type}\u0000$bridgeID\u0000$accountID"
