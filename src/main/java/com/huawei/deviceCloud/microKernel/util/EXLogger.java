/*
 * A singleton logger that writes every message under one tag at info, warn, debug or error level.
 * Each call joins its arguments into a single line with no separators. A Throwable given as the
 * last argument goes to Log as the exception instead of into the text.
 */
package com.huawei.deviceCloud.microKernel.util;

import android.util.Log;

public final class EXLogger
{
  private static final String TAG = "MicroKernel";
  private static final EXLogger instance = new EXLogger();

  public static EXLogger getInstance()
  {
    return instance;
  }

  public void i(Object... parts)
  {
    Log.i(TAG, join(parts), thrown(parts));
  }

  public void w(Object... parts)
  {
    Log.w(TAG, join(parts), thrown(parts));
  }

  public void d(Object... parts)
  {
    Log.d(TAG, join(parts), thrown(parts));
  }

  public void e(Object... parts)
  {
    Log.e(TAG, join(parts), thrown(parts));
  }

  // a trailing Throwable is logged as the throwable, not as text
  private static Throwable thrown(Object[] parts)
  {
    // With no arguments there is no last element, so the result is null and the log gets no
    // exception.
    Object last = parts.length == 0 ? null : parts[parts.length - 1];
    return last instanceof Throwable ? (Throwable) last : null;
  }

  private static String join(Object[] parts)
  {
    StringBuilder line = new StringBuilder();
    // For ("Fail to request ", url, e) the count is 2, so the text is the prefix followed by the
    // URL.
    int count = thrown(parts) == null ? parts.length : parts.length - 1;
    for (int i = 0; i < count; i++)
      line.append(parts[i]);
    return line.toString();
  }
}
