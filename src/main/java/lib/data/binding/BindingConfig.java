package lib.data.binding;

/**
 * What a screen's layout binds to: the screen whose state and clicks the layout shows.
 */
public class BindingConfig {
    private Object target;

    /**
     * A later bind replaces the target; getTarget is null until the first bind.
     */
    public void bind(Object target) {
        this.target = target;
    }

    public Object getTarget() {
        return target;
    }
}
