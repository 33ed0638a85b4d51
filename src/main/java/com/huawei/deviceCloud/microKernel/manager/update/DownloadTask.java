/*
 * Downloads one URL over HTTP on its own thread and streams the body into a file, reporting
 * progress and the outcome to a listener. run asks ProxyUtil for the response, checks the status
 * and declared length, then loops reading chunks, adding each to an AppDownloadInfo and handing
 * that record to the listener. On each pass it reads the owning PluginDownloader's cancelled flag,
 * so a cancel from another thread ends the loop and the run counts as failed. The catch and
 * finally blocks divide the failure reporting so that one failure is reported once.
 */
package com.huawei.deviceCloud.microKernel.manager.update;

import com.huawei.deviceCloud.microKernel.manager.update.info.AppDownloadInfo;
import com.huawei.deviceCloud.microKernel.util.ProxyUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadTask
  implements Runnable
{
  /**
   * Gives the task the shared context for the proxy lookup and the cancel flag that the read loop
   * polls.
   */
  final PluginDownloader outer;
  private final IDownloadListener downloadListenerCallback;
  private final String savePath;
  private final String url;

  /**
   * No checks here: downloadPlugin turns away a null url, path or listener before it builds a
   * task.
   */
  DownloadTask(PluginDownloader outer, String url, String savePath, IDownloadListener listener)
  {
    this.outer = outer;
    this.url = url;
    this.savePath = savePath;
    this.downloadListenerCallback = listener;
  }

  @Override
  public final void run()
  {
    BufferedOutputStream bos = null;
    BufferedInputStream bis = null;
    AppDownloadInfo downloadedContent = null;
    // set only once the whole body has been read without an exception or a cancel
    boolean completed = false;
    try
    {
      DefaultHttpClient httpClient = new DefaultHttpClient();
      HttpGet getRequest = new HttpGet(this.url);
      ProxyUtil pu = new ProxyUtil(outer.context);
      // A null response is reported as -2, apart from the -1 used for a bad status, an empty body
      // or an I/O error.
      HttpResponse response = pu.getHttpResponce(url,httpClient,getRequest);
      if (response == null)
      {
        downloadListenerCallback.failed(-2);
        return;
      }
      // Any status other than 200 is a failure, so a partial or other success response is never
      // written to disk.
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
      {
        downloadListenerCallback.failed(-1);
        return;
      }
      Header lenH = response.getFirstHeader("Content-Length");
      // no Content-Length (chunked body): the size is unknown, -1
      int length = lenH == null ? -1 : Integer.parseInt(lenH.getValue());
      // Only a declared zero length fails here, while an unknown length of -1 goes on to the read
      // loop.
      if (length == 0)
      {
        downloadListenerCallback.failed(-1);
        return;
      }
      File file = new File(savePath);
      // An existing file is kept and then truncated when the FileOutputStream opens it below.
      if ((!file.exists()) && (file.createNewFile()))
      {
        PluginDownloader.logger.d("apkFile create success!");
      }
      // Holds the declared total (possibly -1) and a running count that the loop adds to.
      downloadedContent = new AppDownloadInfo(length);

      bis = new BufferedInputStream(response.getEntity().getContent());
      bos = new BufferedOutputStream(new FileOutputStream(file));
      byte[] tmpbyte = new byte[32768];
      int curLen = 0;
      // Ends on cancel or when read returns 0 or -1. If every read fills the 32768-byte buffer, a
      // 70000-byte body reports 32768, 65536, then 70000.
      while (!outer.cancelled){
        if ((curLen = bis.read(tmpbyte)) <= 0)
          break;
        downloadedContent.downloadedSize += curLen;
        bos.write(tmpbyte, 0, curLen);
        downloadListenerCallback.downloading(downloadedContent);
      }
      // The flag is checked again after the loop, so a cancel that lands after the last read still
      // counts as failure.
      completed = !outer.cancelled;
    }
    catch (Exception e)
    {
      PluginDownloader.logger.e("Fail to download plugin into ", this.savePath, e);
      // once the body was begun, the finally block reports the failure
      if (downloadedContent == null)
        downloadListenerCallback.failed(-1);
    }
    finally
    {
      // On failure the streams are closed here; on success they are closed after the finally
      // block.
      if (!completed)
      {
        if (bos != null)
          try
          {
            bos.close();
          }
          catch (IOException ioe)
          {
            PluginDownloader.logger.e("Fail to close bos", ioe);
          }
        if (bis != null)
          try
          {
            bis.close();
          }
          catch (IOException ioe)
          {
            PluginDownloader.logger.e("Fail to close bis", ioe);
          }
        // Runs only once the body was begun, which is the case the catch block leaves to this
        // block.
        if (downloadedContent != null)
        {
          PluginDownloader.logger.d("Fail to download plugin from ", this.url, " into ", this.savePath);
          downloadListenerCallback.failed(-1);
        }
      }
    }
    // completed is true only after the loop ran, so both streams are non-null here.
    if (completed)
    {
      try
      {
        bos.close();
      }
      catch (IOException ioe)
      {
        PluginDownloader.logger.e("Fail to close bos", ioe);
      }
      try
      {
        bis.close();
      }
      catch (IOException ioe)
      {
        PluginDownloader.logger.e("Fail to close bis", ioe);
      }
      // Closing bos first flushes its buffer, so the file is whole before the listener is told.
      PluginDownloader.logger.d("Success to download plugin from ", this.url, " into ", this.savePath);
      downloadListenerCallback.success(downloadedContent);
    }
  }
}
