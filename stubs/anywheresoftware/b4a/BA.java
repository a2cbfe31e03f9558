// Stands in for the host's class: only the annotations these libraries carry.
package anywheresoftware.b4a;

public class BA {
	public @interface Version { float value(); }

	public @interface ShortName { String value(); }
}
