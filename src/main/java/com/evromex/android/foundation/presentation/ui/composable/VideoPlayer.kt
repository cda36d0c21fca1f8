/*
 * Wraps a media3 PlayerView in a FrameLayout: construction inflates a layout into this view and
 * finds the player view. The player property reads and writes that view's player, casting it to
 * ExoPlayer on read.
 */
package com.evromex.android.foundation.presentation.ui.composable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.resources2.LayoutIds
import app.resources2.ViewIds

class VideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val playerView: PlayerView = LayoutInflater.from(context).inflate(LayoutIds.videoPlayer, this, true).findViewById(ViewIds.playerView)

    /**
     * The getter casts whatever the view holds, so a player must be set through this property
     * before it is read.
     */
    var player: ExoPlayer
        get() = playerView.player as ExoPlayer
        set(player) {
            playerView.setPlayer(player)
        }
}
