package s.b.a.a.n.k1;

/** The logged-in user set the remark (their own name for another user); empty: none. */
public class RemarkEvent {
    /**
     * An empty string means the remark was cleared.
     */
    private final String remarkName;

    public RemarkEvent(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getRemarkName() {
        return remarkName;
    }
}
