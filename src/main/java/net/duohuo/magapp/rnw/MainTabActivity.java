package net.duohuo.magapp.rnw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.host.ui.NovelWebRouteKt;
import com.bytedance.novel.channel.NovelWebActivity;

import net.duohuo.magapp.rnw.activity.LoginActivity;
import net.duohuo.magapp.rnw.activity.My.gift.CashDetailActivity;
import net.duohuo.magapp.rnw.activity.SchemeCenterActivity;
import net.duohuo.magapp.rnw.activity.DebugInfoActivity;
import net.duohuo.magapp.rnw.activity.My.MyDraftActivity;
import net.duohuo.magapp.rnw.activity.weather.Weather15DayActivity;

/**
 * The main screen: one entry a screen, each opening it as the app does.
 */
public class MainTabActivity extends AppCompatActivity {
    private LinearLayout entries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        entries = findViewById(R.id.ll_entries);
        addEntry(R.string.weather_15day, new Intent(this, Weather15DayActivity.class)
                .putExtra("city_name", getString(R.string.weather_city)));
        addEntry(R.string.cash_detail, new Intent(this, CashDetailActivity.class).putExtra("cash_type", 1));
        addEntry(R.string.open_link, new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.weather_link)))
                .setClass(this, SchemeCenterActivity.class));
        addEntry(R.string.debug, new Intent(this, DebugInfoActivity.class));
        addEntry(R.string.my_draft, new Intent(this, MyDraftActivity.class));
        addEntry(R.string.novel_channel, new Intent(this, NovelWebActivity.class).putExtra(NovelWebActivity.a.a(), NovelWebRouteKt.novelPageUrl(NovelWebRouteKt.NOVEL_CHANNEL_PATH)));
        addEntry(R.string.login, new Intent(this, LoginActivity.class));
    }

    private void addEntry(int label, Intent intent) {
        Button entry = new Button(this);
        entry.setText(label);
        entry.setOnClickListener(v -> startActivity(intent));
        entries.addView(entry);
    }
}
