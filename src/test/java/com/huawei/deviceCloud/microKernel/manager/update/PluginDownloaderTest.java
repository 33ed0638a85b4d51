/*
 * Tests PluginDownloader against a local HTTP server that serves a 100000-byte plugin at
 * /plugin.apk with a Content-Length, at /chunked.apk without one, and a 404 everywhere else. The
 * listener records each callback as a string in a blocking queue, and the tests read that queue
 * with timeouts, so callbacks may arrive from another thread. The cases cover a saved file with
 * progress, a cancel made from within the progress callback followed by a fresh download, a
 * missing file, a closed port, and a null save path.
 */
package com.huawei.deviceCloud.microKernel.manager.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.deviceCloud.microKernel.manager.update.info.AppDownloadInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginDownloaderTest {
  private final byte[] plugin = new byte[100000];
  private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
  private final IDownloadListener listener = new IDownloadListener()
  {
    public void downloading(AppDownloadInfo info)
    {
      events.add("downloading");
      if (cancelOnProgress)
        downloader.cancel();
    }

    public void success(AppDownloadInfo info)
    {
      events.add("success " + info.downloadedSize);
    }

    public void failed(int code)
    {
      events.add("failed " + code);
    }
  };
  /**
   * Volatile because downloading() may read it on another thread while the test thread sets it.
   */
  private volatile boolean cancelOnProgress;
  private HttpServer server;
  private PluginDownloader downloader;
  private String savePath;

  @Before
  public void startServer() throws Exception
  {
    // One non-zero byte makes the content comparison fail for a saved file of 100000 zeros.
    plugin[7] = 42;
    // Port 0 lets the system pick a free port, which url() reads back.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      boolean found = path.equals("/plugin.apk") || path.equals("/chunked.apk");
      // a length of 0 makes the server send the body chunked, with no Content-Length
      exchange.sendResponseHeaders(found ? 200 : 404, !found ? -1 : path.equals("/chunked.apk") ? 0 : plugin.length);
      try (OutputStream body = exchange.getResponseBody())
      {
        // For a 404 the length -1 means no body, so nothing is written.
        if (found)
          body.write(plugin);
      }
    });
    server.start();
    downloader = PluginDownloader.getInstance(RuntimeEnvironment.getApplication());
    savePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plugin.apk").getPath();
  }

  @After
  public void stopServer()
  {
    server.stop(0);
  }

  private String url(String path)
  {
    return "http://127.0.0.1:" + server.getAddress().getPort() + path;
  }

  /**
   * Skips any number of progress events and returns the next other event, or null if 10 seconds
   * pass without one.
   */
  private String last() throws InterruptedException
  {
    String event;
    do
      event = events.poll(10, TimeUnit.SECONDS);
    while ("downloading".equals(event));
    return event;
  }

  @Test
  public void pluginIsSavedWithProgress() throws Exception
  {
    downloader.downloadPlugin(url("/plugin.apk"), savePath, listener);
    // At least one progress callback must come before success.
    assertEquals("downloading", events.poll(10, TimeUnit.SECONDS));
    assertEquals("success " + plugin.length, last());
    assertArrayEquals(plugin, Files.readAllBytes(new File(savePath).toPath()));

    downloader.downloadPlugin(url("/chunked.apk"), savePath, listener);
    // The chunked response has no Content-Length, yet it must still report all 100000 bytes as
    // downloaded.
    assertEquals("success " + plugin.length, last());
  }

  @Test
  public void cancelledDownloadFailsAndTheNextOneRuns() throws Exception
  {
    cancelOnProgress = true;
    downloader.downloadPlugin(url("/plugin.apk"), savePath, listener);
    // Cancelling from the first progress callback is expected to end in failure code -1, the same
    // code a 404 gives.
    assertEquals("failed -1", last());

    cancelOnProgress = false;
    downloader.downloadPlugin(url("/plugin.apk"), savePath, listener);
    // The downloader must run a new download after a cancelled one.
    assertEquals("success " + plugin.length, last());
  }

  @Test
  public void missingPluginAndNoServerFail() throws Exception
  {
    downloader.downloadPlugin(url("/none.apk"), savePath, listener);
    assertEquals("failed -1", last());

    int closedPort;
    // Binding port 0 and then closing the socket leaves a port with nothing listening, so the
    // connection is refused and code -2 is expected.
    try (ServerSocket socket = new ServerSocket(0))
    {
      closedPort = socket.getLocalPort();
    }
    downloader.downloadPlugin("http://127.0.0.1:" + closedPort + "/plugin.apk", savePath, listener);
    assertEquals("failed -2", last());
  }

  @Test
  public void nullArgumentIsIgnored() throws Exception
  {
    downloader.downloadPlugin(url("/plugin.apk"), null, listener);
    // A null save path must produce no callback at all within one second.
    assertNull(events.poll(1, TimeUnit.SECONDS));
  }
}
