/*
 * Holds two integer resource id constants, one for a result and one for its label.
 */
package app.ids.result;

/**
 * Resource id constants.
 */
public abstract class ResultResourceIds {
    public static final int resultId      = 2131231136;
    public static final int resultLabelId = 2131231256;
}
