package lists;

import java.util.Collections;
import java.util.List;

/** Kotlin's EmptyList under its renamed name. */
public final class EmptyList {
    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = Collections.emptyList();

    private EmptyList() {
    }
}
