package app.resources.ids;

/**
 * Holds a single Android resource id.
 */
public abstract class ResourceIds {

	/**
	 * Compile-time constant inlined into callers; recompile them after changing this value.
	 */
	public static final int resourceCode = 0x7f080111;

}
