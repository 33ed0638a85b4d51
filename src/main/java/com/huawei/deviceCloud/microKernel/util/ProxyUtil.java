/*
 * Runs an HTTP GET with Apache's client and routes it through the system proxy when Android
 * reports one. Any exception is logged with the URL and turned into a null return, so callers must
 * check for null.
 */
package com.huawei.deviceCloud.microKernel.util;

import android.content.Context;
import android.net.Proxy;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;

public class ProxyUtil
{
  private final Context context;

  public ProxyUtil(Context context)
  {
    this.context = context;
  }

  // the response, through the device's proxy when one is set; null when the request can't be made
  public HttpResponse getHttpResponce(String url, DefaultHttpClient httpClient, HttpGet getRequest)
  {
    try
    {
      String host = Proxy.getHost(context);
      int port = Proxy.getPort(context);
      // Proxy.getPort returns -1 when no proxy is set, so the port test skips the proxy in that
      // case.
      if (host != null && port > 0)
        httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(host, port));
      return httpClient.execute(getRequest);
    }
    catch (Exception e)
    {
      EXLogger.getInstance().e("Fail to request ", url, e);
      return null;
    }
  }
}
