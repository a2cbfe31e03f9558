/*
 * Exposes one integer addition method as a B4X library class.
 */
package b4x.example;

import anywheresoftware.b4a.BA;

@BA.Version(1.00f)
@BA.ShortName("FirstLib")
public class FirstLib {
	public int add(int first, int second) {
		// Overflow wraps silently, e.g. Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
		return(first + second);
	}

}
