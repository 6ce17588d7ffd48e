package app.recommendation.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.snaptik5.videodownloader.nologo.R;
import com.video.downloader.snapx.domain.model.RecommendationVideo;

/**
 * Bottom sheet that plays a recommended video (argument "video") in a loop, with a download button
 * that hands the video's URL back to the fragment that showed the sheet (DownloadClickListener).
 */
public final class RecommendationVideoPlayerSheet extends BottomSheetDialogFragment {
    private ExoPlayer player;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_recommendation_video_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecommendationVideo video = requireArguments().getParcelable("video");
        String name = video != null ? video.getName() : null;
        ((TextView) view.findViewById(R.id.title)).setText(name == null ? "" : name);
        view.findViewById(R.id.download_button).setOnClickListener(new DownloadClickListener(this));
        String videoLink = video != null ? video.getVideoLink() : null;
        if (videoLink != null) {
            player = new ExoPlayer.Builder(requireContext()).build();
            ((PlayerView) view.findViewById(R.id.player_view)).setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(videoLink));
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player holds decoders and network connections, so it goes with the view.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
