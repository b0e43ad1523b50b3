package net.duohuo.magapp.rnw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.duohuo.magapp.rnw.MainTabActivity;

/**
 * The launcher: opens the main screen and closes.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}
