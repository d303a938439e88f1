/*
 * Shows a live stream for one room. start puts the room id into the intent, and initViews writes
 * it into the title area. initData plays the pull URL from App.httppullurl in the VideoView, or
 * toasts and stops when that URL is empty. Player errors are logged and toasted, and onDestroy
 * stops playback. The room id only labels the screen; the stream comes solely from
 * App.httppullurl.
 */
package com.obvatec.yitub.entertainment.entertainment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;
import com.obvatec.yitub.base.BaseActivity;
import com.obvatec.yitub.utils.Log;
import com.obvatec.yitub.utils.StringUtils;
import com.obvatec.yitub.utils.ToastUtils;

/**
 * 观看直播: plays the live's pull URL (App.httppullurl, set by the live intro page) and shows the
 * room.
 */
public class AudienceActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and initViews; both must use it for the room label to
     * appear.
     */
    public static final String EXTRA_ROOM_ID = "roomId";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.tv_room)
    TextView tvRoom;

    private String roomId;

    /**
     * Opens the audience screen for a room.
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, AudienceActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        // A Context that is not an Activity has no task to start into, so Android needs NEW_TASK
        // or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_audience);
        // Fills the @BindView fields; it must follow setContentView, or the views it looks up are
        // not yet in the window, and the other methods all use those fields.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        // Null when the activity is opened without start; the label then reads 房间号：null.
        roomId = getIntent().getStringExtra(EXTRA_ROOM_ID);
        tvTitle.setText("观看直播");
        tvRoom.setText("房间号：" + roomId);
    }

    @Override
    public void initListeners() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts playback once the stream is ready, since the start call in initData may
                // come before preparation.
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("直播播放失败：what=" + what + " extra=" + extra);
                ToastUtils.showToast("直播加载失败");
                // True marks the error handled, so VideoView shows no dialog of its own.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        String url = App.httppullurl;
        Log.i("直播拉流地址：" + url);
        // Null or empty URL: toast and leave the player idle.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showToast("直播地址为空");
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @OnClick({R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
