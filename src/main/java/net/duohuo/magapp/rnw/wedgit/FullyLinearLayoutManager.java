package net.duohuo.magapp.rnw.wedgit;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A vertical list's layout manager for a list inside another list: the list takes the height of all its rows. */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Auto-measure lets a WRAP_CONTENT list measure its rows, so a list inside another list takes
     * the height of them all.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
