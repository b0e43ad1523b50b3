package net.duohuo.magapp.rnw;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The main screen: one entry a screen, each opening it as the app does.
 */
public class MainTabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
    }
}
