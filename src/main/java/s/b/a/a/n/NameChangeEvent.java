package s.b.a.a.n;

/** The logged-in user changed their name. */
public class NameChangeEvent {
    /**
     * The new name, passed on as given, null included.
     */
    private final String name;

    public NameChangeEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
