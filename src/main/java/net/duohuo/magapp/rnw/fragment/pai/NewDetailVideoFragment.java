/*
 * Builds a feed that snaps one row at a time, loads the video list once, and hands it to the
 * adapter. It then starts playback in whichever video row comes to rest on screen. play is reached
 * in two ways: once after the first load, posted to the list, and each time a scroll settles.
 * playingPosition keeps the same row from restarting. It is reset, and the shared
 * VideoPlayerManager released, when the view goes away.
 */
package net.duohuo.magapp.rnw.fragment.pai;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

import java.util.List;

import app.base.common.media.player.VideoPlayerManager;
import common.base.core.http.HttpCallback;
import lib.base.core.api.PaiApi;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.fragment.pai.adapter.NewDetailVideoAdapter;
import net.duohuo.magapp.rnw.wedgit.previewredpacket.CircleTaskProgress;
import network.ResponseCall;
import s.b.a.a.e0.dialog.ShareDialog;

/**
 * The vertical short-video feed: a page a row (NewDetailVideoAdapter's video and ad rows, from the
 * server's list), the row on screen playing in the shared player; an ad row that gets no ad leaves
 * the feed; share offers the row on screen. playerState is the shared player's state (3 playing, 4 paused), which a tap on a video
 * reads.
 */
public class NewDetailVideoFragment extends Fragment {
    /**
     * Static, so it keeps the last state reported by any video view that play wired up, and
     * onDestroyView does not reset it.
     */
    public static int playerState;
    private RecyclerView recyclerView;
    private NewDetailVideoAdapter adapter;
    /**
     * -1 matches no adapter position, so the first call to play always passes the repeat check.
     */
    private int playingPosition = -1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_detail_video, container, false);
        recyclerView = view.findViewById(R.id.rv_video_detail);
        CircleTaskProgress taskProgress = view.findViewById(R.id.task_progress);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Snapping makes each fling settle on a single row, which is why the visible-position
        // lookups below land on the row that fills the screen.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // The adapter is given a callback that removes the row at the position it reports.
        adapter = new NewDetailVideoAdapter(getContext(), recyclerView, taskProgress, requireActivity(), getChildFragmentManager(),
                position -> adapter.removeItem(position));
        recyclerView.setAdapter(adapter);
        // share shares the row on screen: its text and its video
        adapter.setClickListener(v -> {
            // After snapping, the first visible row is the one the user is looking at.
            int position = layoutManager.findFirstVisibleItemPosition();
            PaiNewDetailEntity post = adapter.getItem(position);
            new ShareDialog.Builder(getContext(), 8).build().showDialog(new ShareEntity("" + post.getTarget_id(), post.getContent(),
                    adapter.getAttachPlayUrl(position), post.getContent(), "", 8, 0), null);
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acting only once scrolling is idle switches the video once per settled page
                // rather than on every frame of a drag. If no row fully fits, the lookup returns
                // RecyclerView.NO_POSITION, play finds no holder for it and returns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    play(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        });
        // Only this single request fills the feed, so a failure or another return code leaves it
        // empty.
        HttpClient.getInstance().create(PaiApi.class).getVideoList(1).enqueue(new HttpCallback<BaseEntity<List<PaiNewDetailEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiNewDetailEntity>> entity) {
                adapter.replaceData(entity.getData());
                // Posted so it runs after the new rows are laid out; called directly,
                // findViewHolderForAdapterPosition(0) would find no holder and nothing would play
                // until the first scroll.
                recyclerView.post(() -> play(0));
            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiNewDetailEntity>> entity, int ret) {
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<PaiNewDetailEntity>>> call, Throwable t, int httpCode) {
            }

            @Override
            public void onAfter() {
            }
        });
        return view;
    }

    /** Plays the video row at position in the shared player. */
    private void play(int position) {
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        // For example, settling on row 2 twice returns early the second time, so the video does
        // not restart. An ad row, or a row not laid out yet, has no VideoViewHolder, so
        // playingPosition keeps its old value.
        if (position == playingPosition || !(holder instanceof NewDetailVideoAdapter.VideoViewHolder)) {
            return;
        }
        playingPosition = position;
        NewDetailVideoAdapter.VideoViewHolder videoHolder = (NewDetailVideoAdapter.VideoViewHolder) holder;
        videoHolder.videoView.setOnStateChangedListener(newState -> playerState = newState);
        // The one shared player is pointed at this row's video view each time, rather than each
        // row owning a player.
        VideoPlayerManager.INSTANCE.init(requireContext(), videoHolder.videoView, IPlayer.ScaleMode.SCALE_ASPECT_FIT, true);
        // With autoplay on, setting the source is what starts the video.
        VideoPlayerManager.INSTANCE.setAutoPlay(true);
        UrlSource source = new UrlSource();
        source.setUri(adapter.getAttachPlayUrl(position));
        VideoPlayerManager.INSTANCE.setSource(source);
    }

    @Override
    public void onDestroyView() {
        VideoPlayerManager.INSTANCE.release();
        // Reset so that a recreated view can start row 0 again instead of being blocked by a stale
        // position.
        playingPosition = -1;
        super.onDestroyView();
    }
}
