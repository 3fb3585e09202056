package altres;

/**
 * Holds a single Android resource id.
 */
public abstract class AltResourceIds {

	/**
	 * Inlined into callers at compile time, so changes need their recompilation.
	 */
	public static final int resourceCode = 0x7f0e002c;

}
