package lib.debug.function;

/**
 * A named action of a screen's debug menu.
 */
public abstract class DebugFunction {
    private final String name;

    public DebugFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Runs the action; the returned text is its result, and it may throw.
     */
    public abstract String call() throws Exception;
}
