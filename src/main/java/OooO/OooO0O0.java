package OooO;

import java.util.ArrayList;
import java.util.List;

/** Process-wide store of the entries that RMApplication reads from its asset at start. */
public final class OooO0O0 {

    /**
     * Created when the class loads, so OooO00o() never returns null and needs no lazy set-up.
     */
    private static final OooO0O0 INSTANCE = new OooO0O0();

    /** Entries added by RMApplication; empty when the asset is absent. */
    public final List<String> OooO00o_3 = new ArrayList<>();

    private OooO0O0() {
    }

    /** Returns the single store. */
    public static OooO0O0 OooO00o() {
        return INSTANCE;
    }
}
