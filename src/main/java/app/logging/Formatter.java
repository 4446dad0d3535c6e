package app.logging;

/**
 * Formatter for JSON strings.
 */
public interface Formatter extends app.error2.Formatter<String> {
}
