/*
 * Fills the generic row list with the user's album from a single request, flattening each entry's
 * attachments into picture-and-text rows. The raw entries are kept in album for the photo viewer.
 * A tap copies those entries into PhotoSeeAndSaveActivity's static photoList and opens it at the
 * tapped position.
 */
package net.duohuo.magapp.rnw.fragment.person;

import android.content.Intent;

import com.common.base.api.AlbumApi;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.pai.UserAlbumEntity;

import net.duohuo.magapp.rnw.activity.photo.PhotoSeeAndSaveActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.base.core.http.HttpCallback;
import lib.common.http.HttpClient;
import network.ResponseCall;

/** A home page's 相册 tab: the user's album, newest first, a row a picture with its words; a tap opens it. */
public class AlbumFragment extends DataListFragment {
    /**
     * Holds entries, not rows. For example, entries with 2 and 1 attachments give rows 0, 1 and 2,
     * while album holds 2 items.
     */
    private final List<UserAlbumEntity.DataEntity> album = new ArrayList<>();

    /**
     * Only uid reaches the fragment, stored with type 2; the other parameters are ignored.
     */
    public static AlbumFragment newInstance(int uid, int userListWho, int userListHowLong, int followStatus, int isBeFollowed) {
        return withArguments(new AlbumFragment(), uid, 2);
    }

    @Override
    protected void load() {
        HttpClient.getInstance().create(AlbumApi.class).getUserAlbum(getUid(), 0).enqueue(new HttpCallback<BaseEntity<List<UserAlbumEntity.DataEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<UserAlbumEntity.DataEntity>> entity) {
                // Cleared first so a reload does not duplicate entries.
                album.clear();
                album.addAll(entity.getData());
                List<Map<String, String>> rows = new ArrayList<>();
                for (UserAlbumEntity.DataEntity entry : entity.getData()) {
                    for (AttachesEntity attach : entry.getAttaches()) {
                        // Keys match what RowAdapter binds; with no "title" key, the row's title
                        // stays empty.
                        Map<String, String> row = new HashMap<>();
                        row.put("image", attach.getUrl());
                        row.put("text", attach.getContent());
                        rows.add(row);
                    }
                }
                showRows(rows);
            }

            @Override
            public void onOtherRet(BaseEntity<List<UserAlbumEntity.DataEntity>> entity, int ret) {
                // Null makes showRows display the empty-tab message, while album keeps whatever it
                // held.
                showRows(null);
            }

            @Override
            public void onFail(ResponseCall<BaseEntity<List<UserAlbumEntity.DataEntity>>> call, Throwable error, int httpCode) {
                showRows(null);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /** A tapped picture: the album from that picture on, the pages after it asked for as it goes. */
    @Override
    protected void onRowClick(int position) {
        // Covers taps on the loading or empty-message row, which sits at position 0 while album is
        // still empty.
        if (album.isEmpty()) {
            return;
        }
        // photoList is static and shared, so it is cleared before the copy.
        PhotoSeeAndSaveActivity.photoList.clear();
        PhotoSeeAndSaveActivity.photoList.addAll(album);
        startActivity(new Intent(getActivity(), PhotoSeeAndSaveActivity.class).putExtra(PhotoSeeAndSaveActivity.FROMALBUM, true)
                .putExtra(PhotoSeeAndSaveActivity.UID, getUid()).putExtra("position", position));
    }
}
