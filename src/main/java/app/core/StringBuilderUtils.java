/*
 * Appends three strings in order; a null one appends "null".
 */
package app.core;

public final class StringBuilderUtils {
  public static void appendAll(StringBuilder sb, String files, String dot, String path) {
    sb.append(files);
    sb.append(dot);
    sb.append(path);
  }
}
