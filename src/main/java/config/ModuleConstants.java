/*
 * Holds one string constant used as a package prefix, inlined into any code that reads it.
 */
package config;

public class ModuleConstants {
	public static final String PACKAGE_PREFIX = "y2.a";
}
