package s.b.a.a.n.n1;

/** The data of a home page module of the type changed (a JSON object as the server sends it). */
public class DataChangeEvent {
    private final int type;
    /**
     * Untyped: the receiver casts it by the type.
     */
    private final Object data;

    public DataChangeEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
