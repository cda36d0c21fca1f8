/*
 * Plays a looping HLS stream from videoUrl and shows a skeleton placeholder until the player is
 * ready to play. playVideo remembers one data source factory, one media source per URL and one
 * ExoPlayer. A player listener writes the videoVisible state, and AnimatedContent uses it to
 * cross-fade between the skeleton Spacer and an embedded VideoPlayer view. PlayerDisposable
 * releases the player when the composable leaves composition.
 */
package app.quavetor

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.ui.extensions.skeleton
import com.evromex.android.foundation.presentation.ui.composable.VideoPlayer

@Composable
fun playVideo(videoUrl: String, modifier: Modifier) {
    val context = LocalContext.current
    var videoVisible by remember { mutableStateOf(false) }
    val dataSourceFactory = remember { DefaultHttpDataSource.Factory() }
    // Keyed on videoUrl, so a new URL yields a new media source, while the data source factory is
    // shared.
    val mediaSource = remember(videoUrl) { HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(videoUrl)) }
    // Built only once per composition with no key; later URL changes reach it through the
    // LaunchedEffect below rather than through a new player.
    val player = remember {
        ExoPlayer.Builder(context)
            .build().apply {
                setMediaSource(mediaSource)

                repeatMode = Player.REPEAT_MODE_ALL

                addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // Any state other than ready, such as buffering or ended, sets the flag
                        // false and brings back the skeleton placeholder.
                        videoVisible = (playbackState == Player.STATE_READY)
                    }
                })
                prepare()
                playWhenReady = true
            }
    }
    // Re-runs when mediaSource changes and reloads the player only if its current item differs
    // from the new one.
    LaunchedEffect(player, mediaSource) {
        if (player.currentMediaItem != mediaSource.mediaItem) {
            player.setMediaSource(mediaSource)
            player.prepare()
        }
    }
    DisposableEffect(Unit){
        PlayerDisposable(player)
    }
    Box(modifier = modifier,contentAlignment = Alignment.Center) {
        AnimatedContent(
            targetState = videoVisible,
            transitionSpec = {
                fadeIn(animationSpec = tween(300)) togetherWith
                        fadeOut(animationSpec = tween(300))
            }
        ) { isVideoVisible ->
            if(isVideoVisible){
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    AndroidView(
                        factory = {
                            VideoPlayer(context).apply {
                                this.player = player
                            }
                        },
                        modifier = modifier
                    )
                }

            } else {
                Spacer(
                    modifier = modifier.skeleton()
                )
            }
        }
    }

}

/**
 * Returned from DisposableEffect(Unit), so the player is released once, when playVideo leaves
 * composition.
 */
class PlayerDisposable(private val player: ExoPlayer): DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
