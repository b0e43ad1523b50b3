/*
 * Tests the photo viewer, which pages through images and saves the one shown, using files served
 * by the test backend. Images reach it in three ways: a serialized list in the "photo_list" extra,
 * the same list as JSON in a view link's query, and album entries put into the static photoList
 * before opening. In album mode it loads further entries from the server. Save results are read
 * from the latest toast.
 */
package net.duohuo.magapp.rnw.activity.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.pai.UserAlbumEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.magapp.rnw.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhotoSeeAndSaveActivityTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Builds a JSON array of objects that hold only big_url, pointing at the backend's files path;
     * a comma goes before each item after the first, since length > 1 means the builder holds more
     * than "[".
     */
    private String json(String... files) {
        StringBuilder list = new StringBuilder("[");
        for (String file : files) {
            list.append(list.length() > 1 ? "," : "").append("{\"big_url\":\"").append(backend.server.baseUrl()).append("files/").append(file).append("\"}");
        }
        return list + "]";
    }

    private static PhotoSeeAndSaveActivity open(Intent intent) {
        // setClass sets the component, so the same helper serves both plain intents and
        // ACTION_VIEW links.
        return Robolectric.buildActivity(PhotoSeeAndSaveActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), PhotoSeeAndSaveActivity.class)).setup().get();
    }

    private static void save(PhotoSeeAndSaveActivity activity, String toast) {
        activity.btn_save.performClick();
        // Waits until the latest toast shows the expected text.
        Backend.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savesThePageShown() {
        ArrayList<AttachesEntity> attaches = new Gson().fromJson(json("lake.png", "gone.png"), new TypeToken<ArrayList<AttachesEntity>>() {
        }.getType());
        PhotoSeeAndSaveActivity activity = open(new Intent().putExtra("photo_list", attaches));
        assertEquals("1/2", activity.tv_num.getText().toString());
        assertEquals(View.VISIBLE, activity.btn_save.getVisibility());

        save(activity, "保存成功");
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "lake.png");
        // The copy in the app's Pictures directory decodes to the served image's 8 px width, which
        // proves the bytes were written.
        assertEquals(8, android.graphics.BitmapFactory.decodeFile(saved.getPath()).getWidth());

        activity.viewpager.setCurrentItem(1);
        assertEquals("2/2", activity.tv_num.getText().toString());
        // A failed save shows the HTTP status in the toast.
        save(activity, "下载失败：404"); // the server has no such file
    }

    @Test
    public void opensFromAViewLink() {
        PhotoSeeAndSaveActivity activity = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("rnw://photo_see").buildUpon().appendQueryParameter("photo_list", json("lake.png", "hill.png", "lake.png")).build()));
        assertEquals("1/3", activity.tv_num.getText().toString());
        assertEquals(3, activity.viewpager.getAdapter().getCount());

        // "%5B" is an encoded "["; the rest is not JSON, so parsing fails and the screen closes
        // with the empty-images toast.
        PhotoSeeAndSaveActivity bad = open(new Intent(Intent.ACTION_VIEW, Uri.parse("rnw://photo_see?photo_list=%5Bnot-json")));
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
    }

    @Test
    public void albumModePagesInMoreFromTheServer() {
        String first = "[{\"direct\":\"rnw://weather/?city_name=北京\",\"attaches\":[{\"content\":\"湖边的早晨\",\"side_id\":30},{\"content\":\"山上的风\",\"side_id\":30}]}]";
        List<UserAlbumEntity.DataEntity> entries = new Gson().fromJson(first, new TypeToken<List<UserAlbumEntity.DataEntity>>() {
        }.getType());
        // photoList is static, so it is filled before opening and must be empty again afterwards,
        // as checked at the end.
        PhotoSeeAndSaveActivity.photoList.addAll(entries);
        PhotoSeeAndSaveActivity activity = open(new Intent().putExtra(PhotoSeeAndSaveActivity.FROMALBUM, true).putExtra(PhotoSeeAndSaveActivity.UID, 7));
        // Album mode hides the save button and shows each attachment's content text.
        assertEquals(View.GONE, activity.btn_save.getVisibility());
        assertEquals("湖边的早晨", activity.tvContent.getText().toString());

        activity.viewpager.setCurrentItem(1); // near the end: the entries after side 30 come
        assertEquals("山上的风", activity.tvContent.getText().toString());
        // The server's reply adds two more entries, giving four pages.
        Backend.waitFor(() -> activity.viewpager.getAdapter().getCount() == 4);
        activity.viewpager.setCurrentItem(3);
        assertEquals("第一张照片", activity.tvContent.getText().toString());
        activity.onBackPressed();
        // Going back clears the static list, so it does not carry into other tests.
        assertTrue(PhotoSeeAndSaveActivity.photoList.isEmpty());
    }
}
