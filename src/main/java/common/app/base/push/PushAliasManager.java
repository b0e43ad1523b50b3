package common.app.base.push;

import java.util.ArrayList;
import java.util.List;

/**
 * The push service's view of the signed-in user: the alias pushes are addressed to (the user's
 * id) and the user's recent actions on content (type 1 a like, 2 a like taken back), which pushes
 * are chosen by. There is no push service here, so both are only kept.
 */
public class PushAliasManager {
    /**
     * One instance for the process, made when the class loads.
     */
    private static final PushAliasManager instance = new PushAliasManager();
    private static final int MAX_RECORDS = 50;

    private String alias;
    private final List<String[]> records = new ArrayList<>();

    public static PushAliasManager getInstance() {
        return instance;
    }

    /**
     * Synchronized like record, so both share one lock.
     */
    public synchronized void setAlias(String alias) {
        this.alias = alias;
    }

    /** Keeps the user's action of the type on the content, the latest fifty. */
    public synchronized void record(String uid, String targetId, String content, int type) {
        records.add(new String[]{uid, targetId, content, String.valueOf(type)});
        // The oldest record is dropped first. For example, the 51st add leaves records 2 through
        // 51.
        if (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
    }
}
