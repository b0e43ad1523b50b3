/*
 * Lists countries from a string array whose entries hold a name and a phone prefix separated by
 * "|". A tap posts both parts on the application bus and closes the page; the back area closes it
 * without posting.
 */
package net.duohuo.magapp.rnw.activity.login;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.login.CountryDetailEntity;

/**
 * 选择国家/地区: a tap posts the country with its phone prefix on the app's bus and closes.
 */
public class SelectCountryActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_country);
        setSlideBack();
        final String[] countries = getResources().getStringArray(R.array.login_countries);
        String[] names = new String[countries.length];
        for (int i = 0; i < countries.length; i++) {
            // For display only, so an entry "Name|+1" shows as "Name  +1". The original array is
            // kept for the tap handler.
            names[i] = countries[i].replace("|", "  ");
        }
        ListView list = findViewById(R.id.lv_country);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // split takes a regex, so the bar is escaped. Every entry needs a "|", otherwise index
            // 1 is out of range.
            String[] country = countries[position].split("\\|");
            // Whoever listens on the bus receives the name first and the prefix second.
            MyApplication.getBus().post(new CountryDetailEntity(country[0], country[1]));
            finish();
        });
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
    }

    @Override
    public void setAppTheme() {
    }
}
