// Stand-in: minified members of Compose's state types as the lowered code of Compose 1.7+ calls
// them, each handing on to the real member (Kotlin callers import androidx.compose.runtime.lowered.*).
@file:JvmName("StateMembers")

package androidx.compose.runtime.lowered

import androidx.compose.runtime.MutableIntState

/** MutableIntState.intValue (`j1_2.y()`) */
fun MutableIntState.y(): Int = intValue

/** MutableIntState.intValue = value (`j1_2.h(value)`) */
fun MutableIntState.h(value: Int) { intValue = value }
