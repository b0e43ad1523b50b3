package g.c;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The view bindings' click listener: ButterKnife's debouncing one (one click a frame).
 */
public abstract class c_2 extends DebouncingOnClickListener {
}
