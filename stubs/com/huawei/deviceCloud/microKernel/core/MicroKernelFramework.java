// Stand-in for the Huawei plug-in host (a host program: not here): once started, loading the plug-in
// "HuaweiPaySDK" registers its services, among them the pay service "HuaweiPayApk". There is no
// update server, so checkSinglePlugin never finds an update.
package com.huawei.deviceCloud.microKernel.core;

import android.content.Context;
import android.os.Handler;

import com.android.huawei.pay.plugin.HuaweiPay;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicroKernelFramework
{
  private static MicroKernelFramework instance;
  private final Map<String, List<Object>> services = new HashMap<String, List<Object>>();
  private boolean started = false;

  public static synchronized MicroKernelFramework getInstance(Context context)
  {
    if (instance == null)
      instance = new MicroKernelFramework();
    return instance;
  }

  public void start()
  {
    started = true;
  }

  public void checkSinglePlugin(String pluginName, Handler handler)
  {
  }

  // that name's services, or null before any is registered
  public List<Object> getService(String name)
  {
    return services.get(name);
  }

  public void loadPlugin(String pluginName)
  {
    if (started && pluginName.equals("HuaweiPaySDK"))
    {
      List<Object> pay = Collections.<Object>singletonList(new HuaweiPay());
      services.put(pluginName, pay);
      services.put("HuaweiPayApk", pay);
    }
  }

  public MicroKernelFramework getPluginContext()
  {
    return this;
  }
}
