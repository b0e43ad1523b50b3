package common.base.core.network.rx;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The server answered with a ret other than 0: the answer is kept for HttpCallback.onOtherRet.
 */
public class RetException extends RuntimeException {
    private final BaseEntity<?> entity;

    public RetException(BaseEntity<?> entity) {
        // entity must not be null. Its text becomes the message, so a logged exception shows the
        // server's words.
        super(entity.getText());
        this.entity = entity;
    }

    public BaseEntity<?> getEntity() {
        return entity;
    }
}
