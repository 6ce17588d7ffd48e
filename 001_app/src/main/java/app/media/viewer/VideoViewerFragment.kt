/*
 * Plays the single video named by the "url_bundle_key" argument with ExoPlayer. A new player is
 * built in onStart and released in onStop, while onPause and onResume only pause and resume it.
 * Item index, position and the play-when-ready flag are stored in fields at stop, so the next
 * start continues from the same place. A listener logs playback errors and hides the controls half
 * a second after playback begins.
 */
package app.media.viewer

import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import databinding.FragmentVideoViewerBinding
import kotlinx.coroutines.delay

class VideoViewerFragment : BaseViewerFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so every !! use depends on running inside
     * that window.
     */
    private var binding: FragmentVideoViewerBinding? = null
    private var player: ExoPlayer? = null

    private var playWhenReady: Boolean = true
    private var currentWindow = DEFAULT_WINDOW_INDEX
    private var playbackPosition: Long = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoViewerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        player?.play()
    }

    override fun onStart() {
        super.onStart()

        val player = ExoPlayer.Builder(requireContext()).build()
        binding!!.videoView.player = player

        player.setMediaItem(
            MediaItem.fromUri(
                requireNotNull(arguments?.getString("url_bundle_key"))
            )
        )
        player.playWhenReady = playWhenReady
        // On the first start this seeks to index 0 at position 0; after a stop it restores the
        // values saved in onStop.
        player.seekTo(currentWindow, playbackPosition)
        player.prepare()
        player.addListener(ExoplayerPlayListener())
        this.player = player
    }

    override fun onStop() {
        super.onStop()
        player?.apply {
            // These are read before release() so the next onStart can rebuild the player from
            // them.
            playbackPosition = currentPosition
            currentWindow = currentMediaItemIndex
            // The qualified name is needed because inside apply a bare playWhenReady refers to the
            // player's own property.
            this@VideoViewerFragment.playWhenReady = playWhenReady
            release()
        }
        player = null
    }

    private inner class ExoplayerPlayListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            AnalyticsLogger.withError("error_cannot_play_video")
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Hide the playback controls shortly after playback starts.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(500)
                    binding!!.videoView.hideController()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_WINDOW_INDEX = 0
    }
}
