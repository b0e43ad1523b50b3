/*
 * Gives the pickers one layout. init sets the subclass's title, finds the list and only then calls
 * loadChoices, so a subclass may add rows from it at once or later from a callback.
 */
package net.duohuo.magapp.rnw.newforum.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * The publish screen's pickers that list choices (forums, contacts, topics, watch limits, music):
 * a title, then one row a choice.
 */
public abstract class ChooseListActivity extends BaseActivity {
    protected LinearLayout llList;

    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_list);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        llList = findViewById(R.id.ll_list);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        loadChoices();
    }

    protected abstract String getTitleText();

    protected abstract void loadChoices();

    /**
     * Inflated against llList but not attached, so the row gets the list's layout params. A null
     * listener leaves the row disabled.
     */
    protected TextView addRow(String text, View.OnClickListener listener) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_choose_row, llList, false);
        row.setText(text);
        row.setOnClickListener(listener);
        row.setEnabled(listener != null);
        llList.addView(row);
        return row;
    }
}
