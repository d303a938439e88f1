// Stand-in for the anchor's live screen RoomLiveActivity of the live-streaming module (outside
// code: its camera and its stream are a device and a server, and are not rebuilt). It shows the
// room and the push URL the live would go to, and closes.
package com.obvatec.yitub.entertainment.entertainment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.obvatec.yitub.R;
import com.obvatec.yitub.base.App;

/**
 * 主播直播页：推流地址取 App.push_url，房间号取 App.roomid。
 */
public class RoomLiveActivity extends AppCompatActivity {

    private static final String EXTRA_IS_VIDEO = "is_video";

    /**
     * @param isVideo true 视频直播，false 语音直播
     */
    public static void start(Context context, boolean isVideo) {
        Intent intent = new Intent(context, RoomLiveActivity.class);
        intent.putExtra(EXTRA_IS_VIDEO, isVideo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_live);
        boolean isVideo = getIntent().getBooleanExtra(EXTRA_IS_VIDEO, true);
        ((TextView) findViewById(R.id.room_live_title)).setText(isVideo ? "视频直播" : "语音直播");
        ((TextView) findViewById(R.id.room_live_roomid)).setText("房间号：" + App.roomid);
        ((TextView) findViewById(R.id.room_live_push_url)).setText("推流地址：" + (App.push_url == null ? "" : App.push_url));
        findViewById(R.id.room_live_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
