package net.duohuo.magapp.rnw.entity.draft;

import com.wangjing.dbhelper.model.NewDraftEntity;

/**
 * One row of the draft list: the draft it shows.
 */
public class NewDraftDelegateEntity {
    /**
     * The wrapper holds only this reference, set once, and adds no state of its own.
     */
    private NewDraftEntity draftEntity;

    public NewDraftDelegateEntity(NewDraftEntity draftEntity) {
        this.draftEntity = draftEntity;
    }

    public NewDraftEntity getDraftEntity() {
        return draftEntity;
    }
}
