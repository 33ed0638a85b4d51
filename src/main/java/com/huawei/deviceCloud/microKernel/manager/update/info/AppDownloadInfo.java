/*
 * A download's fixed total size and the number of bytes received so far.
 */
package com.huawei.deviceCloud.microKernel.manager.update.info;

public class AppDownloadInfo
{
  public final int totalSize;
  public int downloadedSize = 0;

  public AppDownloadInfo(int totalSize)
  {
    this.totalSize = totalSize;
  }
}
