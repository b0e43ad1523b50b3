/*
 * Shows a swipeable full-screen pager of images and videos, with an optional page counter, a save
 * button and, for album browsing, a caption under each page. init picks one of three display
 * modes: an album built from the shared static photoList, avatar viewing, or flags taken from
 * intent extras. When the album gives no attachments, it loads them from a view URI or from
 * extras, then wires the pager through initView and setupAdapter. The page listener keeps the
 * counter, save button and caption in step with the selected page. In album mode it also requests
 * the next album page through loadPage once the user nears the end. A handler shared with the
 * adapter records the current video view so it can be stopped when the page changes.
 */
package net.duohuo.magapp.rnw.activity.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.base.api.AlbumApi;
import common.base.core.http.HttpCallback;
import app.base.common.net.download.manager.FileDownloader;
import lib.base.core.util.PhoneValidator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import lib.common.http.HttpClient;
import lib.core.util.StringUtils;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.UserAlbumEntity;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.R;
import net.duohuo.magapp.rnw.activity.photo.adapter.PhotoSeeAndSaveAdapter;
import net.duohuo.magapp.rnw.base.BaseActivity;
import net.duohuo.magapp.rnw.entity.AlbumContentEntity;
import net.duohuo.magapp.rnw.wedgit.MultiTouchViewPager;
import net.duohuo.magapp.rnw.wedgit.listVideo.widget.TextureVideoView;

import app.module.main.core.util.FileOpenUtils;

import network.ResponseCall;

public class PhotoSeeAndSaveActivity extends BaseActivity {

    public static final String UID = "uid";
    public static final String ALBUM_LIST = "album_list";

    /**
     * FROMALBUM turns on album mode only together with a non-empty photoList; VIEW_AVATOR is the
     * same key init reads by literal in the extras branch and as a URI query parameter.
     */
    public static final String FROMALBUM = "fromalbum";
    public static final String VIEW_AVATOR = "view_avator";

    /**
     * Static list that init reads in album mode; as a static field it is shared by all instances
     * and outlives the activity, which is why onBackPressed empties it.
     */
    public static List<UserAlbumEntity.DataEntity> photoList = new ArrayList<>();

    @BindView(R.id.viewpager)
    public MultiTouchViewPager viewpager;

    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.btn_save)
    public Button btn_save;
    @BindView(R.id.tv_content)
    public TextView tvContent;

    private int userId;
    /**
     * Attachments shown by the pager, in page order; loadPage appends further album pages to it,
     * and the counter shows its size.
     */
    private List<AttachesEntity> attaches = new ArrayList<>();
    /**
     * One caption entry per album attachment, in the same order as attaches; the side id of its
     * last entry is the cursor for the next page request.
     */
    private List<AlbumContentEntity> albumContents = new ArrayList<>();
    /**
     * True only when fromAlbum is set and photoList has entries; it hides the save button and
     * counter and turns on captions and paging.
     */
    private boolean albumMode = false;
    private int position = 0;
    private PhotoSeeAndSaveAdapter photoAdapter;
    /**
     * Keeps loadPage to one request at a time: it is set before the request and cleared in
     * onOtherRet, onSuc and onFail.
     */
    private boolean loading = false;
    private boolean viewAvatar = false;
    private TextureVideoView videoView;
    /**
     * Messages with what 1 carry a TextureVideoView; the handler is passed to the adapter, and
     * onPageSelected stops and clears the stored view when another page is selected.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                videoView = (TextureVideoView) msg.obj;
            }
        }
    };

    /**
     * Display flags resolved in init; showSave is still checked later whenever a page without
     * video is selected.
     */
    public boolean showSave = true;
    public boolean showNum = true;
    public boolean showHint = false;
    public boolean fromAlbum = false;

    @SuppressLint("SetTextI18n")
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_photoseeandsave);
        ButterKnife.bind(PhotoSeeAndSaveActivity.this);
        setSlideBack();
        // A URI launch may carry no extras bundle, so the album flag is read only when one exists.
        if (getIntent().getExtras() != null) {
            fromAlbum = getIntent().getExtras().getBoolean(FROMALBUM, false);
        }
        List<UserAlbumEntity.DataEntity> photos = photoList;
        // With ACTION_VIEW the avatar flag comes from the URI query, otherwise from extras; a
        // query that cannot be read leaves it false.
        try {
            // 通过其他APP唤起
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                Uri uri = getIntent().getData();
                if (null != uri) {
                    try {
                        viewAvatar = uri.getBooleanQueryParameter(VIEW_AVATOR, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                viewAvatar = getIntent().getBooleanExtra("view_avator", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each entry's attachments are appended in order, with one caption entry made for each, so
        // index i in attaches and albumContents names the same item; for example, entries with 3
        // and 2 attachments give five pages.
        if (photos != null && photos.size() > 0 && fromAlbum) {
            for (UserAlbumEntity.DataEntity photoEntity : photos) {
                for (AttachesEntity attachesEntity : photoEntity.getAttaches()) {
                    albumContents.add(new AlbumContentEntity(attachesEntity.getContent(), attachesEntity.getSide_id(), attachesEntity.getDirect()));
                }
                attaches.addAll(photoEntity.getAttaches());
            }
            // getExtras is non-null here, because fromAlbum can only be true if a bundle was read
            // above.
            userId = getIntent().getExtras().getInt(UID, 0);
            albumMode = true;
            showSave = false;
            showNum = false;
            showHint = true;
        } else if (viewAvatar) {
            showSave = false;
            showNum = false;
            showHint = false;
        } else {
            showSave = getIntent().getBooleanExtra("show_save", true);
            showNum = getIntent().getBooleanExtra("show_num", true);
            showHint = getIntent().getBooleanExtra("show_hint", false);
        }

        // These flags set only the starting visibility; the per-page checks below and in the page
        // listener can hide the save button again.
        if (showSave) {
            btn_save.setVisibility(View.VISIBLE);
        } else {
            btn_save.setVisibility(View.GONE);
        }
        if (showNum) {
            tv_num.setVisibility(View.VISIBLE);
        } else {
            tv_num.setVisibility(View.GONE);
        }
        if (showHint) {
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        // Outside album mode attaches is still empty, so the list comes from a JSON photo_list
        // query parameter or a photo_list extra. A JSON failure is only logged and leaves the list
        // empty or null, which the check below rejects. Any other exception shows a toast and
        // finishes at once.
        if (null != attaches && attaches.size() == 0) {
            try {
                // 通过其他APP唤起
                if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                    Uri uri = getIntent().getData();
                    if (null != uri) {
                        try {
                            String atlist = uri.getQueryParameter("photo_list");
                            attaches = new Gson().fromJson(atlist, new TypeToken<ArrayList<AttachesEntity>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    attaches = (List<AttachesEntity>) getIntent().getExtras().get("photo_list");
                }
            } catch (Exception e) {
                Toast.makeText(mContext, "图片不能为空哦……", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // The start page comes from extras only, so a URI launch starts at 0.
        position = getIntent().getIntExtra("position", 0);
        if (attaches != null && !attaches.isEmpty()) {
            // Only the start attachment's video URL is checked here and handed to the adapter; a
            // video, album mode or avatar mode hides the save button, otherwise showSave decides.
            String videoUrl = attaches.get(position).getVideo_url();
            if (!StringUtils.isEmpty(videoUrl)) {
                btn_save.setVisibility(View.GONE);
            } else if (albumMode) {
                btn_save.setVisibility(View.GONE);
            } else if (viewAvatar) {
                btn_save.setVisibility(View.GONE);
            } else if (showSave) {
                btn_save.setVisibility(View.VISIBLE);
            }

            // 初始化 view
            initView();
            setupAdapter(videoUrl);

        } else {
            Toast.makeText(mContext, "图片不能为空", Toast.LENGTH_SHORT).show();
            finish();
        }
        // In album mode the caption of the start page is filled here.
        if (albumMode) showContent(position);
    }

    /**
     * Asks for the album page after sideId for user uid. On ret 0 with data, each entry's
     * attachments go to attaches and the adapter, and caption entries, using the entry's direct
     * value, are added for non-null attachments. Each outcome except onAfter clears loading, so a
     * later swipe near the end can ask again.
     */
    private void loadPage(int uid, int sideId) {
        HttpClient.getInstance().create(AlbumApi.class)
                .getUserAlbum(uid, sideId)
                .enqueue(new HttpCallback<BaseEntity<List<UserAlbumEntity.DataEntity>>>() {

                    @Override
                    public void onOtherRet(BaseEntity<List<UserAlbumEntity.DataEntity>> m, int ret) {
                        loading = false;
                    }

                    @Override
                    public void onSuc(BaseEntity<List<UserAlbumEntity.DataEntity>> baseEntity) {
                        if (baseEntity.getRet() == 0 && baseEntity.getData().size() > 0) {
                            List<UserAlbumEntity.DataEntity> datas = baseEntity.getData();
                            List<AttachesEntity> moreOnces = new ArrayList<>();
                            for (UserAlbumEntity.DataEntity data : datas) {
                                moreOnces.addAll(data.getAttaches());
                                for (AttachesEntity atta : data.getAttaches()) {
                                    if (null != atta)
                                        albumContents.add(new AlbumContentEntity(atta.getContent(), atta.getSide_id(), data.getDirect()));
                                }
                            }
                            attaches.addAll(moreOnces);
                            photoAdapter.addData(moreOnces);
                        }
                        loading = false;
                    }

                    @Override
                    public void onFail(ResponseCall<BaseEntity<List<UserAlbumEntity.DataEntity>>> call, Throwable t, int rspCode) {
                        loading = false;
                    }

                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Emptying the static list keeps a later album launch from showing these photos again.
        photoList.clear();
        finish();
    }

    /**
     * Adjusts only the save button for the page at position. It does nothing in album or avatar
     * mode, for a null or empty list, or on the last page, where position + 1 >= size (for example
     * index 4 of 5).
     */
    private void updateSaveButton(int position) {
        if (albumMode) {
            return;
        }
        if (viewAvatar) {
            return;
        }
        if (attaches == null) {
            return;
        }
        if (attaches.isEmpty()) {
            return;
        }
        if (position + 1 >= attaches.size()) {
            return;
        }
        // Concatenating with an empty string turns a null big URL into the text null, which
        // matches neither prefix below.
        String bigUrl = "" + attaches.get(position).getBig_url();
        String videoUrl = attaches.get(position).getVideo_url();
        // A remote image without video shows the button if showSave allows and a local /storage/
        // path hides it; any video hides it last, overriding both.
        if (bigUrl.startsWith("http") && StringUtils.isEmpty(videoUrl) && !viewAvatar) {
            if (showSave) {
                btn_save.setVisibility(View.VISIBLE);
            }
        } else if (bigUrl.startsWith("/storage/")) {
            btn_save.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(videoUrl)) {
            btn_save.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the caption with the formatted content of the album item at position, and a tap opens
     * that item's direct value; the final position keeps the listener tied to the page it was set
     * for.
     */
    private void showContent(final int position) {
        tvContent.setText(PhoneValidator.formatContent(PhotoSeeAndSaveActivity.this.mContext, tvContent, albumContents.get(position).getContent() + "", false, false));
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumContentEntity entity = albumContents.get(position);
                FileOpenUtils.open(mContext, entity.getDirect(), false);
            }
        });
    }

    @Override
    public void setAppTheme() {
        setStatusBarIconDark(false);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The counter is 1-based: start index 2 of 7 items reads 3/7.
        tv_num.setText((this.position + 1) + "/" + attaches.size());
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Saves the big URL of the page showing at tap time, not of the start page;
                    // the result is reported by a toast.
                    FileDownloader.download(attaches.get(viewpager.getCurrentItem()).getBig_url(), new FileDownloader.DownloadCallback() {
                        @Override
                        public void onError(String error) {
                            Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onSuccess(String path) {
                            Toast.makeText(mContext, "保存成功", Toast.LENGTH_LONG).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // The video from the previous page is stopped and dropped before the controls are
                // updated for the new one.
                if (videoView != null) {
                    videoView.stopPlayback();
                    videoView.setVideoPath(null);
                    videoView = null;
                }

                // Same rule as in init; updateSaveButton then refines it by URL type, except on
                // the last page.
                if (!StringUtils.isEmpty(attaches.get(position).getVideo_url())) {
                    btn_save.setVisibility(View.GONE);
                } else if (albumMode) {
                    btn_save.setVisibility(View.GONE);
                } else if (viewAvatar) {
                    btn_save.setVisibility(View.GONE);
                } else {
                    if (showSave) {
                        btn_save.setVisibility(View.VISIBLE);
                    }
                }
                tv_num.setText((position + 1) + "/" + attaches.size());
                updateSaveButton(position);
                if (albumMode) {
                    showContent(position);
                }
                // With 10 caption entries, selecting index 8 or 9 starts a load keyed by the side
                // id of entry 9, and loading blocks repeats until a callback clears it. Outside
                // album mode albumContents is empty, so nothing loads.
                if (albumContents.size() > 0) {
                    if (position >= albumContents.size() - 2 && !loading) {
                        loading = true;
                        // 加载更多信息
                        loadPage(userId, albumContents.get(albumContents.size() - 1).getSide_id());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void setupAdapter(String videoUrl) {
        // The adapter gets the handler, so it can report the current video view, and the start
        // page's video URL.
        photoAdapter = new PhotoSeeAndSaveAdapter(this, PhotoSeeAndSaveActivity.this, handler, videoUrl);
        photoAdapter.addData(attaches);
        viewpager.setAdapter(photoAdapter);
        // The adapter has to be attached before the start page is selected; the save button is
        // then checked for that page.
        viewpager.setCurrentItem(position);
        this.updateSaveButton(position);
    }

}
