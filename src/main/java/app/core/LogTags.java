package app.core;

import android.os.Build;

public final class LogTags
{
  // Shortens tags longer than 23 characters on API levels below 24.
  public static String truncateTag(String tag)
  {
    // A null tag throws. A tag of exactly 23 characters is returned unchanged.
    if ((23 < tag.length()) && (Build.VERSION.SDK_INT < 24))
      return tag.substring(0, 23);
    return tag;
  }
}
