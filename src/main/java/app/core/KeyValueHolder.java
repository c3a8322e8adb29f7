/*
 * Generic type with key and value parameters that declares no members.
 */
package app.core;

public final class KeyValueHolder<K, V>
{
}
