/*
 * Stand-in for vlayout's VirtualLayoutManager (com.alibaba.android:vlayout, not served on Maven
 * Central): its adapters' rows are laid out one after another, top to bottom, as a vertical
 * LinearLayoutManager lays them.
 */
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VirtualLayoutManager extends LinearLayoutManager {

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
