/*
 * Creates a player view from the fixed_player layout and attaches the given player to it. It can
 * be passed anywhere a (Context) -> PlayerView function is expected. Every kind value gives the
 * same setup: no playback controls and a transparent shutter.
 */
package com.fenlavel.conversation.ui.components.content.util

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import com.fenlavel.android.R
import com.google.android.exoplayer2.o_2
import com.google.android.exoplayer2.ui.PlayerView

class PlayerViewFactory(
    private val context: Context,
    private val player: o_2,
    private val kind: Int
) : Function1<Context, PlayerView> {
    /**
     * The Context argument is ignored, and inflation uses the context given at construction. The
     * view is inflated with no parent, so the caller must attach it.
     */
    override fun invoke(it: Context): PlayerView =
        when (kind) {
            0 ->
                (LayoutInflater.from(context).inflate(R.layout.fixed_player, null, false)
                        as PlayerView)
                    .apply {
                        this.player = this@PlayerViewFactory.player
                        this.useController = false
                        // A transparent shutter lets whatever is behind the view show through
                        // while no video frame is displayed.
                        this.setShutterBackgroundColor(Color.TRANSPARENT)
                    }

            else ->
                (LayoutInflater.from(context).inflate(R.layout.fixed_player, null, false)
                        as PlayerView)
                    .apply {
                        this.player = this@PlayerViewFactory.player
                        this.useController = false
                        this.setShutterBackgroundColor(Color.TRANSPARENT)
                    }
        }
}
