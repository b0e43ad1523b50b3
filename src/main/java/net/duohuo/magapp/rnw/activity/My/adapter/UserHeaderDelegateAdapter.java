/*
 * Shows the top modules of a home page, one row each. The person module is drawn from its JSON
 * data, plus a name and remark held in separate fields. setData loads the modules and the name
 * pair; each later update changes one piece and redraws every row. Module data is read only when
 * it is a fastjson JSONObject, so updates to the person module turn its entity back into JSON
 * before storing it. person and onBindViewHolder each rebuild a PersonHeadItemEntity from that
 * JSON on every call.
 */
package net.duohuo.magapp.rnw.activity.My.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.myscrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

import lib.image.loader.ImageLoader;

/**
 * The header of a home page: one row a top module. The person module (type 1) shows the avatar, the
 * name with the viewer's remark, the fans count and whether the viewer follows; any other module its
 * text.
 */
public class UserHeaderDelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PERSON = 1;

    private final Activity activity;
    private final List<ModuleItemEntity> modules = new ArrayList<>();
    /**
     * Kept apart from the module JSON, so name and remark updates need no rebuild of the person
     * module.
     */
    private String userName, remarkName;

    public UserHeaderDelegateAdapter(Activity activity, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
                                     ScrollableLayout scrollableLayout) {
        this.activity = activity;
    }

    /** The modules shown, one a row. */
    public List<ModuleItemEntity> getAdapters() {
        return modules;
    }

    /**
     * When ext carries no user, the previous name and remark stay as they were.
     */
    public void setData(CompanyActivityEntity.DataEntity data) {
        modules.clear();
        modules.addAll(data.getTop());
        if (data.getExt().getUser() != null) {
            userName = data.getExt().getUser().getUsername();
            remarkName = data.getExt().getRemark_name();
        }
        notifyDataSetChanged();
    }

    public void updateUserName(String name) {
        userName = name;
        notifyDataSetChanged();
    }

    public void updateRemarkName(String remark) {
        remarkName = remark;
        notifyDataSetChanged();
    }

    public void updateHeaderInfo(PersonHeadItemEntity info) {
        // fastjson's toJSON turns the entity into a JSONObject, the only data form the binding
        // reads.
        updateData(TYPE_PERSON, JSON.toJSON(info));
    }

    public void updateFollowStatus(int followStatus) {
        // person returns a fresh copy converted from JSON. Setting the flag on it changes nothing
        // shown until updateData stores the copy back.
        PersonHeadItemEntity head = person();
        if (head != null && head.getUser() != null) {
            head.getUser().setIs_followed(followStatus);
            updateData(TYPE_PERSON, JSON.toJSON(head));
        }
    }

    /** Replaces the data of the modules of the type. */
    public void updateData(int type, Object data) {
        // Every module of that type gets the same data, not just the first.
        for (ModuleItemEntity module : modules) {
            if (module.getType() == type) {
                module.setData(data);
            }
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private PersonHeadItemEntity person() {
        for (ModuleItemEntity module : modules) {
            // Only the first person module holding JSON data is used; null when there is none.
            if (module.getType() == TYPE_PERSON && module.getData() instanceof JSONObject) {
                return ((JSONObject) module.getData()).toJavaObject(PersonHeadItemEntity.class);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // All types other than 1 share view type 0 and one layout.
        return modules.get(position).getType() == TYPE_PERSON ? TYPE_PERSON : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_PERSON ? R.layout.item_person_header : R.layout.item_person_module;
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ModuleItemEntity module = modules.get(position);
        // Rows whose data is not JSON are not bound at all.
        if (!(module.getData() instanceof JSONObject)) {
            return;
        }
        JSONObject data = (JSONObject) module.getData();
        if (getItemViewType(position) != TYPE_PERSON) {
            ((TextView) holder.itemView).setText(data.getString("text"));
            return;
        }
        PersonHeadItemEntity head = data.toJavaObject(PersonHeadItemEntity.class);
        // The name line shows the user name alone when the remark is null or empty, otherwise the
        // name with the remark in full-width brackets, so A with remark B reads A（B）.
        View view = holder.itemView;
        // Avatar and the followed mark need the user; the name and fans lines below are set either
        // way.
        if (head.getUser() != null) {
            ImageLoader.INSTANCE.loadImage((ImageView) view.findViewById(R.id.iv_header_avatar), head.getUser().getAvatar());
            // The followed mark shows only when is_followed is 1; any other value hides it.
            view.findViewById(R.id.tv_header_followed).setVisibility(head.getUser().getIs_followed() == 1 ? View.VISIBLE : View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_header_name)).setText(
                remarkName == null || remarkName.isEmpty() ? userName : userName + "（" + remarkName + "）");
        ((TextView) view.findViewById(R.id.tv_header_fans)).setText(activity.getString(R.string.person_fans, head.getFans()));
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }
}
