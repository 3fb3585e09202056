package app.ids.list;

/**
 * Resource id constant.
 */
public abstract class ListResourceIds {
    /**
     * This is a compile-time constant, so referencing classes inline it; changing it means
     * recompiling every user.
     */
    public static final int firstId = 2131231287;
}
