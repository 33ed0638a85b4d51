/*
 * Process-wide holder that starts plugin downloads on new threads and shares one cancel flag with
 * them. getInstance builds the single instance under a lock, using the context of the first call
 * only. downloadPlugin clears the flag and starts a DownloadTask, and cancel sets it so that any
 * running task stops at its next read.
 */
package com.huawei.deviceCloud.microKernel.manager.update;

import android.content.Context;

import com.huawei.deviceCloud.microKernel.util.EXLogger;

public final class PluginDownloader
{
  static final EXLogger logger = EXLogger.getInstance();
  private static PluginDownloader instance = null;
  private static Object lock = new Object();
  /**
   * Volatile so that worker threads see a cancel made on another thread.
   */
  volatile boolean cancelled = false;
  public Context context = null;

  private PluginDownloader(Context context)
  {
    this.context = context;
  }

  public static PluginDownloader getInstance(Context context)
  {
    synchronized (lock)
    {
      // A context passed on a later call is ignored.
      if (instance == null)
        instance = new PluginDownloader(context);
      return instance;
    }
  }

  public final void cancel()
  {
    this.cancelled = true;
  }

  public final void downloadPlugin(String url, String savePath, IDownloadListener listener)
  {
    logger.i("Download from ", url, ", save to ", savePath);
    // Invalid calls are only logged, and the listener is not called.
    if ((url == null) || (savePath == null) || (listener == null))
    {
      logger.w("downloadPlugin, Invalid parameters");
      return;
    }
    // a cancel stops only the download that it meets
    this.cancelled = false;
    new Thread(new DownloadTask(this, url, savePath, listener)).start();
  }
}
