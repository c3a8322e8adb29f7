/*
 * Interface for an object that holds one String value to get and set.
 */
package app.core;

public interface StringHolder
{


	/* Public Methods */

	String getValue ();

	void setValue (final String value);

}
