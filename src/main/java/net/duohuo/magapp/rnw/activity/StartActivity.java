package net.duohuo.magapp.rnw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.core.base.util.setting.LoginManager;

import app.module.main.core.util.FileOpenUtils;
import lib.base.common.api.InitIndexApi;
import lib.base.common.net.rx.IoScheduler;
import lib.base.common.net.rx.MainScheduler;
import lib.common.http.HttpClient;
import net.duohuo.magapp.rnw.MainTabActivity;

/**
 * The launcher: fetches the site's start data once (kept by LoginManager), opens the main screen, then
 * the link it was started with, and closes.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen doesn't wait for this request. Its result is stored whenever it arrives,
        // even after this activity has finished, and a failure is only printed.
        HttpClient.getInstance().createRx(InitIndexApi.class).getInitIndex().compose(IoScheduler.create())
                .compose(MainScheduler.create())
                .subscribe(entity -> LoginManager.getInstance().setInitIndex(entity.getData()), Throwable::printStackTrace);
        startActivity(new Intent(this, MainTabActivity.class));
        // The link is opened after the main screen is started, so it lands on top of the main
        // screen.
        if (getIntent().getData() != null) {
            FileOpenUtils.open(this, getIntent().getData().toString(), false);
        }
        // The launcher closes at once, so going back never returns to it.
        finish();
    }
}
