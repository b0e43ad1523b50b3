package com.qianfanyun.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A list row's holder that finds its views by id. */
public class BaseView extends RecyclerView.ViewHolder {
    public BaseView(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked: a wrong T throws ClassCastException where the result is assigned, and
     * a missing id gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) itemView.findViewById(id);
    }
}
