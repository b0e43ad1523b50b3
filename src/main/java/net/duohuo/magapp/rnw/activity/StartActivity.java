package net.duohuo.magapp.rnw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.module.main.core.util.FileOpenUtils;
import net.duohuo.magapp.rnw.MainTabActivity;

/**
 * The launcher: opens the main screen, then the link it was started with, and closes.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainTabActivity.class));
        if (getIntent().getData() != null) {
            FileOpenUtils.open(this, getIntent().getData().toString(), false);
        }
        finish();
    }
}
