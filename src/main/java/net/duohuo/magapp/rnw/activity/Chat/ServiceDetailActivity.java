package net.duohuo.magapp.rnw.activity.Chat;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import net.duohuo.magapp.rnw.base.BaseActivity;

/** A service account's page (extra "service_id"), opened from a service's avatar in its chat. */
public class ServiceDetailActivity extends BaseActivity {
    @Override
    public void init(Bundle savedInstanceState) {
        // The page is only this centred TextView; no layout resource is inflated.
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        // A missing "service_id" shows as -1.
        title.setText("服务号 " + getIntent().getIntExtra("service_id", -1));
        setContentView(title);
    }

    @Override
    public void setAppTheme() {
    }
}
