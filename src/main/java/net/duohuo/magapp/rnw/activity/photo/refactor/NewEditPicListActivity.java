package net.duohuo.magapp.rnw.activity.photo.refactor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qianfanyun.base.entity.photo.FileEntity;
import common.base.core.callback.data.DataCallback;
import lib.common.base.manager.EditPicCallbackManager;
import lib.base.common.photo.select.PhotoSelectManager;
import lib.image.loader.ImageLoader;

import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.base.BaseActivity;

/**
 * The picked images a page each: edit opens the current one in EditPicActivity, whose saved file
 * takes its place in the selection; done returns to the picker, which commits.
 */
public class NewEditPicListActivity extends BaseActivity {
    /** NewPhotoActivity's REQUEST_EDIT. */
    private static final int REQUEST_EDIT = 527;
    private List<FileEntity> files;
    private ViewPager pager;

    public static void naveToActivity(Context context) {
        Intent intent = new Intent(context, NewEditPicListActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_EDIT);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_edit_pic_list);
        files = PhotoSelectManager.getInstance().selectedFiles;
        final TextView num = findViewById(R.id.tv_num);
        pager = findViewById(R.id.viewpager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                ImageLoader.INSTANCE.loadImage(image, files.get(position).getPath());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        num.setText(files.isEmpty() ? "0/0" : "1/" + files.size());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                num.setText((position + 1) + "/" + files.size());
            }
        });
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        findViewById(R.id.btn_edit).setOnClickListener(v -> {
            if (files.isEmpty()) {
                return;
            }
            final FileEntity file = files.get(pager.getCurrentItem());
            EditPicCallbackManager.Holder.callback = new DataCallback<String>() {
                @Override
                public void getData(String path) {
                    file.setPath(path);
                    pager.getAdapter().notifyDataSetChanged();
                }
            };
            startActivity(new Intent().setClassName(mContext, "net.duohuo.magapp.rnw.activity.photo.editpic.EditPicActivity").putExtra("path", file.getPath()));
        });
        findViewById(R.id.btn_finish).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("should_commit", true));
            finish();
        });
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }
}
