package OooO00o;

/** Hidden-string helper of RMApplication; it decodes nothing and hands back its first argument. */
public final class OooO00o_2 {

    /**
     * Private so the class is used only through its static method.
     */
    private OooO00o_2() {
    }

    /** Returns value unchanged; key is not used. */
    public static String OooO0O0(String value, String key) {
        return value;
    }
}
