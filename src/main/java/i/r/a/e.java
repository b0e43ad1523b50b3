package i.r.a;

import java.util.List;

/**
 * The answer of a permission request: a gets the denied permissions (all: each one denied for
 * good, the user must grant it in the settings), b the granted ones (all: every one asked).
 */
public interface e {
    void a(List<String> permissions, boolean all);

    void b(List<String> permissions, boolean all);
}
