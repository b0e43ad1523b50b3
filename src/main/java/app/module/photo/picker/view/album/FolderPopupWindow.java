/*
 * Builds a full-width white popup that wraps its ListView to content, with one row per folder.
 * Tapping a row passes the folder at that position to whatever listener is set at tap time.
 */
package app.module.photo.picker.view.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import net.duohuo.magapp.rnw.entity.photo.FolderBean;

/**
 * The picker's folder list: one row a folder, its name and file count; a tap hands the folder to
 * the listener.
 */
public class FolderPopupWindow extends PopupWindow {
    /**
     * Read only when a row is tapped, so it may be set after construction. While it is null, taps
     * do nothing.
     */
    private OnFolderSelectedListener listener;

    public FolderPopupWindow(Context context, final List<FolderBean> folders) {
        super(context);
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        // The adapter and the click handler read the same folders list, so a position always maps
        // to the row that was shown.
        list.setAdapter(new ArrayAdapter<FolderBean>(context, android.R.layout.simple_list_item_1, folders) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cast relies on simple_list_item_1 being a single TextView. For example, a
                // folder named Camera holding 12 files reads "Camera (12)".
                TextView row = (TextView) super.getView(position, convertView, parent);
                FolderBean folder = getItem(position);
                row.setText(folder.getName() + " (" + folder.getCount() + ")");
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onFolderSelected(folders.get(position));
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take input focus while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnFolderSelectedListener(OnFolderSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFolderSelectedListener {
        void onFolderSelected(FolderBean bean);
    }
}
