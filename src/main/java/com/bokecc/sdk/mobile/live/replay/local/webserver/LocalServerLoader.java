package com.bokecc.sdk.mobile.live.replay.local.webserver;

import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.NanoHTTPD;

import java.io.File;

public class LocalServerLoader {

  private static final String TAG = "LocalServerLoader";
  /**
   * Null until startServer succeeds, and again after stopServer.
   */
  private static NanoHTTPD server = null;

  public static void stopServer() {
    if (server != null) {
      try {
        server.j();
        ELog.i(TAG, "local server stop success");
      } catch (Exception e) {
        e.printStackTrace();
        ELog.e(TAG, "local server stop failed by exception:" + e.getMessage());
      }
    }
    // Cleared even when stopping throws, so the next startServer builds a fresh server.
    server = null;
  }

  public static void startServer(String rootDir) {
    String configPort = "3176";
    if (server != null && server.g()) {
      stopServer();
    }
    if (TextUtils.isEmpty(rootDir) || !new File(rootDir).exists()) {
      ELog.e(TAG, "dir is not exists");
    }
    // Seven slots are filled in order: each flag with a value uses two entries, and --cors uses
    // one.
    String[] args = new String[7];
    int index = 0;
    args[index++] = "--host";
    args[index++] = "127.0.0.1";
    args[index++] = "--port";
    args[index++] = configPort;
    args[index++] = "--dir";
    args[index++] = rootDir;
    args[index++] = "--cors";
    try {
      server = SimpleWebServer.a(args);
      ELog.i(TAG, "local server start success");
    } catch (Exception e) {
      e.printStackTrace();
      ELog.e(TAG, "local server start failed by exception:" + e.getMessage());
    }
  }

}
