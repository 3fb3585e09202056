/*
 * Holds three integer resource id constants as static fields of an abstract holder class.
 */
package app.ids.main;

/**
 * Resource id constants.
 */
public abstract class MainResourceIds {
    public static final int firstId  = 2131230944;
    public static final int secondId = 2131231179;
    public static final int thirdId  = 2131231290;
}
