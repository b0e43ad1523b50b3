package s.b.a.a.n;

import com.qianfanyun.base.entity.my.PersonHeadItemEntity;

/** The logged-in user's header (avatar, counts) changed; their home page shows the new one. */
public class HeaderEvent {
    /**
     * Carries the new header as given; a null info is passed on as null.
     */
    private final PersonHeadItemEntity info;

    public HeaderEvent(PersonHeadItemEntity info) {
        this.info = info;
    }

    public PersonHeadItemEntity getInfo() {
        return info;
    }
}
