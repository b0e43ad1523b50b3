package g.c;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The view bindings' lookups, handed on to ButterKnife's: each throws when the id is missing or
 * the view has another type.
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * who names the binding in the exception's message.
     */
    public static View e(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T c(View view, int id, String who, Class<T> cls) {
        return Utils.castView(view, id, who, cls);
    }

    /**
     * Finds the view and casts it in one step.
     */
    public static <T> T f(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
