/*
 * Pairs a check for whether a class is handled with producing its TypeAdapter.
 */
package app.core;

public interface ClassResolver {
  boolean supports(Class<?> clazz);
  
  TypeAdapter resolve(Class<?> clazz);
}
