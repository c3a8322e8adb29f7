/*
 * Abstract Model whose subclasses supply enabled and visible flags, a count and a title.
 */
package app.core;

public abstract class SettingsBase extends Model {

    abstract public Boolean isEnabled();

    abstract public Integer getCount();

    abstract public String getTitle();

    abstract public Boolean isVisible();

}
