// Stand-in: ExoPlayer 2's Player members under the minified names the conversation's video player
// disposal calls (d = removeListener, a = release). Kotlin callers add
// `import com.google.android.exoplayer2.lowered.*`.
@file:JvmName("PlayerMembers")
package com.google.android.exoplayer2.lowered

import com.google.android.exoplayer2.Player

/** removeListener */
fun Player.d(listener: Player.Listener) = removeListener(listener)

/** release */
fun Player.a() = release()
