/*
 * Builds the launcher screen as a column of buttons, one for each feature screen. onCreate adds
 * each entry in order with a ready-made Intent carrying the extras its target screen reads, and
 * each button starts that Intent when tapped. Two entries are built on the server base address,
 * read from a system property with HostManager.HOST as the fallback; the static helpers build the
 * entity extras for the red packet and forum post entries.
 */
package net.duohuo.magapp.rnw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.host.ui.NovelWebRouteKt;
import com.bytedance.novel.channel.NovelWebActivity;
import lib.common.http.HttpClient;

import com.qianfanyun.base.entity.packet.SendPacketEntity;

import net.duohuo.magapp.rnw.activity.My.RedPacketListActivity;
import net.duohuo.magapp.rnw.activity.Chat.ChatActivity;
import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.My.gift.CashDetailActivity;
import net.duohuo.magapp.rnw.activity.redpacket.SendRedPacketActivity;
import net.duohuo.magapp.rnw.activity.SchemeCenterActivity;
import net.duohuo.magapp.rnw.activity.VideoFullScreenActivity;
import net.duohuo.magapp.rnw.fragment.video.PayContentVideoDetailActivity;
import net.duohuo.magapp.rnw.activity.Forum.SystemPostActivity;
import net.duohuo.magapp.rnw.activity.DebugInfoActivity;
import net.duohuo.magapp.rnw.activity.My.MyDraftActivity;
import net.duohuo.magapp.rnw.activity.weather.Weather15DayActivity;
import net.duohuo.magapp.rnw.activity.live.LookLiveActivity;
import net.duohuo.magapp.rnw.activity.live.StartLiveActivity;
import net.duohuo.magapp.rnw.base.retrofit.HostManager;
import net.duohuo.magapp.rnw.webviewlibrary.SystemWebviewActivity;

import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.activity.photo.refactor.NewPhotoActivity;
import net.duohuo.magapp.rnw.newforum.activity.NewForumPublishActivity;
import net.duohuo.magapp.rnw.activity.My.PersonHomeActivity;
import net.duohuo.magapp.rnw.newforum.entity.ForumPublishPageParmer;

/**
 * The main screen: one entry a screen, each opening it as the app does.
 */
public class MainTabActivity extends AppCompatActivity {
    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // entries must be found before the first addEntry, which adds its button to this layout.
        entries = findViewById(R.id.ll_entries);
        addEntry(R.string.weather_15day, new Intent(this, Weather15DayActivity.class)
                .putExtra("city_name", getString(R.string.weather_city)));
        addEntry(R.string.cash_detail, new Intent(this, CashDetailActivity.class).putExtra("cash_type", 1));
        // A VIEW Intent carrying a link as its data, sent explicitly to SchemeCenterActivity
        // rather than resolved by action.
        addEntry(R.string.open_link, new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.weather_link)))
                .setClass(this, SchemeCenterActivity.class));
        addEntry(R.string.debug, new Intent(this, DebugInfoActivity.class));
        addEntry(R.string.my_draft, new Intent(this, MyDraftActivity.class));
        addEntry(R.string.web_page, new Intent(this, SystemWebviewActivity.class)
                .putExtra("url", System.getProperty(HttpClient.BASE_URL_PROPERTY, HostManager.HOST) + "web/activity.html"));
        addEntry(R.string.login, new Intent(this, LoginActivity.class));
        addEntry(R.string.forum_publish, new Intent(this, NewForumPublishActivity.class).putExtra("pageParmer", forumPublishPageParmer(1)));
        addEntry(R.string.album, new Intent(this, NewPhotoActivity.class));
        // Same base as the web page entry, with the sample video path from resources appended to
        // it.
        addEntry(R.string.video_fullscreen, new Intent(this, VideoFullScreenActivity.class).putExtra(VideoFullScreenActivity.VIDEO_PATH,
                System.getProperty(HttpClient.BASE_URL_PROPERTY, HostManager.HOST) + getString(R.string.video_sample_path)));
        addEntry(R.string.pay_video_detail, new Intent(this, PayContentVideoDetailActivity.class).putExtra("videoId", "7"));
        addEntry(R.string.short_video_feed, new Intent(this, SystemPostActivity.class));
        addEntry(R.string.novel_channel, new Intent(this, NovelWebActivity.class).putExtra(NovelWebActivity.a.a(), NovelWebRouteKt.novelPageUrl(NovelWebRouteKt.NOVEL_CHANNEL_PATH)));
        addEntry(R.string.start_live, new Intent(this, StartLiveActivity.class));
        addEntry(R.string.look_live, new Intent(this, LookLiveActivity.class));
        // The red packet entity targets group 1; redPacketTo fills only the target type and id.
        addEntry(R.string.send_red_packet, new Intent(this, SendRedPacketActivity.class).putExtra("red_packet_entity", redPacketTo(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_GROUP, "1")));
        addEntry(R.string.red_packet_records, new Intent(this, RedPacketListActivity.class).putExtra("type", 0));
        // An explicit Intent that also carries the VIEW action and a person URI as its data.
        addEntry(R.string.my_home_page, new Intent(Intent.ACTION_VIEW, Uri.parse("rnw://person/home"), this, PersonHomeActivity.class));
        addEntry(R.string.other_home_page, new Intent(this, PersonHomeActivity.class).putExtra("uid", "2"));
        // The chat entry passes uid, nickname and an empty avatar name, the three extras
        // ChatActivity reads.
        addEntry(R.string.chat_message, new Intent(this, ChatActivity.class).putExtra("uid", "2").putExtra("nickname", "阿梅").putExtra("headimagename", ""));
    }

    private static SendPacketEntity redPacketTo(int targetType, String targetId) {
        SendPacketEntity entity = new SendPacketEntity();
        entity.setTargetType(targetType);
        entity.setTargetId(targetId);
        return entity;
    }

    /**
     * Each call appends one button at the end of entries, so buttons appear in the order onCreate
     * adds them; the same Intent object is started on every tap.
     */
    private void addEntry(int label, Intent intent) {
        Button entry = new Button(this);
        entry.setText(label);
        entry.setOnClickListener(v -> startActivity(intent));
        entries.addView(entry);
    }

    /** A new post in the forum fid, as NewForumPublishActivity.navToActivityWithFid builds it. */
    private static ForumPublishPageParmer forumPublishPageParmer(int fid) {
        // The fid and forumPublishEnterFrom 4 are the only fields set; all others keep their
        // defaults.
        ForumPublishPageParmer forumPublishPageParmer = new ForumPublishPageParmer();
        forumPublishPageParmer.fid = fid;
        forumPublishPageParmer.forumPublishEnterFrom = 4;
        return forumPublishPageParmer;
    }
}
