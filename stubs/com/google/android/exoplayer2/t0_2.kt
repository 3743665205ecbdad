// Stand-in: ExoPlayer 2's Player (served) under its minified name t0_2, as far as the
// conversation's video-GIF listener names it: t0_2.c_2 is Player.Listener with the two callbacks
// it overrides under their minified names (t = onRenderedFirstFrame, Y = onPlayerError); the
// player calls the real callbacks, which hand on to them.
package com.google.android.exoplayer2

object t0_2 {
    interface c_2 : Player.Listener {
        /** onRenderedFirstFrame */
        fun t() {}

        /** onPlayerError */
        fun Y(error: PlaybackException) {}

        override fun onRenderedFirstFrame() = t()

        override fun onPlayerError(error: PlaybackException) = Y(error)
    }
}
