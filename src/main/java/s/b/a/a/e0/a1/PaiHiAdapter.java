/*
 * A dialog built in code around a vertical LinearLayout. showData replaces the rows with one
 * TextView per greeting and shows the dialog. Tapping a row posts a PaiGreetEvent with the
 * dialog's tag, the target uid and the greeting's id. The shown code does not dismiss the dialog
 * on a tap.
 */
package s.b.a.a.e0.a1;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import net.duohuo.magapp.rnw.MyApplication;
import net.duohuo.magapp.rnw.entity.pai.PaiHiEntity;

import java.util.List;

/**
 * The greetings one may send a user, as a list in a dialog; a tapped greeting is posted as a
 * PaiGreetEvent with the asking screen's tag.
 */
public class PaiHiAdapter extends Dialog {
    private final String tag;
    private final LinearLayout list;

    public PaiHiAdapter(Context context, String tag) {
        super(context);
        this.tag = tag;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
    }

    public void showData(final int uid, List<PaiHiEntity.PaiHiData> greetings) {
        // The old rows are cleared so that repeated calls do not stack the lists.
        list.removeAllViews();
        // 16dp converted to pixels and rounded. At a density of 2.0 this gives 32px on every side.
        int padding = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        for (final PaiHiEntity.PaiHiData greeting : greetings) {
            TextView item = new TextView(getContext());
            item.setText(greeting.getText());
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            // Each row captures its own greeting and the uid given to showData.
            item.setOnClickListener(v -> MyApplication.getBus().post(new PaiGreetEvent(tag, uid, greeting.getId())));
            list.addView(item);
        }
        // The dialog is shown even when the list is empty.
        show();
    }
}
