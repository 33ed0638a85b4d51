/*
 * Callbacks for one download: progress and success carry the download's info, and failure carries
 * only an error code.
 */
package com.huawei.deviceCloud.microKernel.manager.update;

import com.huawei.deviceCloud.microKernel.manager.update.info.AppDownloadInfo;

public interface IDownloadListener
{
  void downloading(AppDownloadInfo info);

  void success(AppDownloadInfo info);

  void failed(int code);
}
