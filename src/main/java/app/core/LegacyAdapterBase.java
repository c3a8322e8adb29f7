/*
 * Empty concrete implementation of LegacyAdapter that adds no members of its own.
 */
package app.core;

public class LegacyAdapterBase implements LegacyAdapter {
}
