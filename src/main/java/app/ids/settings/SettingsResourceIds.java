package app.ids.settings;

/**
 * Resource id constant.
 */
public abstract class SettingsResourceIds {
    /**
     * This is a compile-time constant, so referencing classes inline it; changing it means
     * recompiling every user.
     */
    public static final int firstId = 2131231285;
}
