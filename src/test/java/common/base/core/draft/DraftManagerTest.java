/*
 * Stores drafts through DraftManager and reads them back. The checks cover filtering by type,
 * newest-first order, the new flag, and reuse of a deleted draft's id.
 */
package common.base.core.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraftManagerTest {

    /**
     * Only id, title and type vary; a draftId of -1 makes a new draft and the returned id can be
     * passed back to save under it.
     */
    private static long save(Long draftId, String title, int type) {
        return DraftManager.insertDraft(draftId, 0, "7", title, "", type, "12", "本地生活", 0, "", "{}", 2);
    }

    @Test
    public void draftsAreListedByTypeNewestFirstAndClearNewOnlyTouchesItsType() {
        // Two drafts of type 0 and one of type 1, so the type-1 draft shows whether clearNew stays
        // within its type.
        save(-1L, "一", 0);
        save(-1L, "二", 0);
        save(-1L, "别的", 1);

        List<NewDraftEntity> drafts = DraftManager.getDrafts(0);
        assertEquals(2, drafts.size());
        // Newest first, so the second save heads the list.
        assertEquals("二", drafts.get(0).getTitle());
        assertTrue(drafts.get(0).isNew());

        DraftManager.clearNew(0);
        // After clearing, the older type-0 draft is no longer new, while the type-1 draft still
        // is.
        assertFalse(DraftManager.getDrafts(0).get(1).isNew());
        assertTrue(DraftManager.getDrafts(1).get(0).isNew());
    }

    @Test
    public void aDraftSavedAgainUnderItsIdKeepsTheId() {
        long id = save(-1L, "旧", 0);
        // Deleting first means the next save cannot simply update a live row; it must still come
        // back with the same id.
        DraftManager.deleteDraft(id);
        assertEquals(id, save(id, "新", 0));
        List<NewDraftEntity> drafts = DraftManager.getDrafts(0);
        assertEquals(1, drafts.size());
        assertEquals("新", drafts.get(0).getTitle());
        assertEquals(id, (long) drafts.get(0).getDraftId());
    }
}
