package com.bokecc.sdk.mobile.live.replay.local.strategy.impl;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bokecc.sdk.mobile.drm.DESUtil;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.common.network.model.ReplayLoginResponse;
import com.bokecc.sdk.mobile.live.engine.DataEngine;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TreeSet;

public class LocalReplayLoadStrategy
  implements LoadStrategyContract.ReplayLoadStrategy
{
  private static final String TAG = "CcrV3LoadStrategy";
  private static final int STATE_IDLE = 0;
  private static final int STATE_LOADING = 1;
  private static final int STATE_READY = 2;
  private static final int STATE_FAILED = 3;
  private static final String PCM_MAGIC = "PCM";
  private static final String PCM_EXTENSION = ".pcm";
  private static final int PCM_MAGIC_LENGTH = 3;
  /**
   * Goes IDLE to LOADING in startLoadMediaInfo, to FAILED if the DRM server cannot start, to READY
   * when local content data answers, and back to IDLE on release; volatile so callers of
   * updatePlayTime on other threads see callback writes.
   */
  private volatile int state = 0;
  DataEngine dataEngine;
  /**
   * Bound to the looper of the thread that constructs this object; most listener callbacks are
   * posted through it so they run on that thread.
   */
  private final Handler handler = new Handler();
  private LoadStrategyContract.LoadStrategyListener listener;
  /**
   * TreeSets keep chat and Q&A messages in their natural order and collapse entries that compare
   * equal.
   */
  TreeSet<ReplayChatMsg> chatMsgs;
  ArrayList<ReplayPageInfo> pages;
  TreeSet<ReplayQAMsg> qaMsgs;
  ArrayList<ReplayBroadCastMsg> broadCastMsgs;
  private DRMServer drmServer;
  /**
   * Stays -1 until initDrmServer runs and is reset to -1 on release.
   */
  private int serverPort = -1;
  private String token = "";
  private String storageKey = "";

  // An encrypted local media file ends with ".pcm" and starts with the "PCM" header
  private boolean isPcmVideo(String url) {
    FileInputStream reader = null;
    try {
      if (TextUtils.isEmpty(url)) {
        ELog.e(TAG, "isPCMVideo false 0");
        return false;
      }
      if (!url.endsWith(".pcm")) {
        ELog.e(TAG, "isPCMVideo false 1");
        return false;
      }
      // The stream is opened before the length check, so a missing file throws, lands in the catch
      // and returns false.
      reader = new FileInputStream(url);
      File file = new File(url);
      if (file.length() <= 0L) {
        ELog.e(TAG, "isPCMVideo false 2");
        return false;
      }
      // Only the first three bytes are compared, so a file beginning "PCMxyz" passes while an
      // empty file was already rejected above.
      byte[] bytes = new byte[3];
      reader.read(bytes);
      String header = new String(bytes);
      if (!PCM_MAGIC.equals(header)) {
        ELog.e(TAG, "isPCMVideo false 3");
        return false;
      }
      return true;
    } catch (Exception e) {
      ELog.e(TAG, "isPCMVideo false 4");
      ELog.e(TAG, "isPCMVideo,exception:" + e.getMessage());
    } finally {
      if (reader != null) {
        try { reader.close(); } catch (IOException e) { e.printStackTrace(); }
      }
    }
    return false;
  }

  /**
   * Must run after loadReplay has set token and storageKey. The server port is read here for the
   * proxy URL, and DESUtil receives the token before a value from it is stored under storageKey.
   */
  private void initDrmServer() throws IOException {
    drmServer = new DRMServer();
    drmServer.setRequestRetryCount(20);
    drmServer.resetLocalPlay();
    serverPort = drmServer.getPort();
    DESUtil.token = token;
    DWSdkStorage dwSdkStorage = DWStorageUtil.getDWSdkStorage();
    try {
      dwSdkStorage.put(storageKey, DESUtil.getDecryptString(6));
    } catch (Error e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the UTF-8 form-encoded string, or an empty string if the encoding is unsupported.
   */
  public static String encodeUrl(String str) {
    String ret = "";
    try {
      ret = URLEncoder.encode(str, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      Log.i(TAG, String.valueOf(e.getMessage()));
    }
    return ret;
  }

  private void startLoadMediaInfo() {
    state = STATE_LOADING;
    dataEngine.doFetchLocalMediaInfo(new DataEngine.Callback() {
      public void onResponse(final DataEngine.Response response) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            // release nulls the listener, so a response that arrives after release does nothing.
            if (listener != null && dataEngine != null) {
              ReplayLoginResponse res = dataEngine.getReplayLoginResponse();
              LocalReplayModel.ReplayPlayInfo replayPlayInfo =
                  new LocalReplayModel.ReplayPlayInfo(res.getTemplateInfo(), res.getRecordInfo());
              String playUrl = dataEngine.fetchLocalReplayMedia();
              if (isPcmVideo(playUrl)) {
                try {
                  initDrmServer();
                } catch (IOException e) {
                  ELog.e(TAG, "startLoadMediaInfo initDrmServer exception:" + e.getMessage());
                  e.printStackTrace();
                  if (null != listener) {
                    listener.onError(e);
                  }
                  state = STATE_FAILED;
                  return;
                }
                // Encrypted media is played through the local DRM proxy
                playUrl = "http://127.0.0.1:".concat(serverPort + "/?").concat("url=").concat(LocalReplayLoadStrategy.encodeUrl(playUrl));
              }
              ELog.i(TAG, "playUrl:" + playUrl);
              listener.onPlayUrl(playUrl, replayPlayInfo);
              TemplateInfo template = res.getTemplateInfo();
              if (template != null && template.hasDoc()) {
                listener.onDocInfo(replayPlayInfo);
              }
              // Content loading starts only after the play URL has been delivered, and not at all
              // when DRM setup failed.
              configureLocalContent();
            }
          }
        });
      }

      @Override
      public void onResult(Object o) {
        onResponse((DataEngine.Response) o);
      }
    });
  }

  private void configureLocalContent() {
    dataEngine.configureLocalContentData(new DataEngine.Callback() {
      public void onResponse(DataEngine.Response response) {
        ELog.d(TAG, "configureLocalContentData response：" + response.type);
        // READY is set before dispatch whatever the response type or success, which unblocks
        // updatePlayTime.
        state = STATE_READY;
        handleMetaDataEvent(response);
      }

      @Override
      public void onResult(Object o) {
        onResponse((DataEngine.Response) o);
      }
    });
  }

  private void handleMetaDataEvent(DataEngine.Response response) {
    if (response == null) {
      return;
    }
    int requestType = response.type;
    // Type 65 leads to the page list and type 6 to chat, Q&A and broadcast data; any other type
    // only reports failure.
    if (requestType == 65) {
      handlePagesEvent(response);
    } else if (requestType == 6) {
      handleAllMetaDataEvent(response);
    } else {
      if (!response.isSuccess) {
        ELog.e(TAG, "handleMetaDataEvent:" + "type:" + response.type + ",msg:" + response.msg);
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (listener != null) {
              listener.onError(new DWLiveException(
                  ErrorCode.GET_META_DATA_FAILED, "metadata request failed:" + response.type));
            }
          }
        });
      }
    }
  }

  private void handlePagesEvent(final DataEngine.Response response) {
    if (listener == null || dataEngine == null)
      return;

    // Pages are fetched on the engine callback's thread, then handed to the listener on the
    // handler thread.
    pages = dataEngine.fetchReplayPagesListForUser(null);
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null && dataEngine != null && pages != null) {
          listener.onPages(pages);
        }
      }
    });
  }

  private void handleAllMetaDataEvent(DataEngine.Response response) {
    if (response == null) {
      return;
    }
    if (!response.isSuccess) {
      ELog.e(TAG, "handleAllMetaDataEvent:" + response.type);
      return;
    }
    // Previous collections are dropped before the three lists are rebuilt from the engine.
    chatMsgs = null;
    qaMsgs = null;
    broadCastMsgs = null;

    chatMsgs = new TreeSet<>(ReplayChatMsg.toReplayChatMsgList(dataEngine.fetchReplayChatMsgs()));
    qaMsgs = new TreeSet<>(ReplayQAMsg.toReplayQAMsgList(dataEngine.fetchReplayQaMsgs()));
    broadCastMsgs = ReplayBroadCastMsg.toReplayBroadCastMsgList(dataEngine.fetchReplayBroadCastMsgs());

    handler.post(new Runnable() {
      @Override
      public void run() {
        if (listener == null || dataEngine == null)
          return;

        listener.onChatMsgs(chatMsgs);
        listener.onQaMsgs(qaMsgs);
        listener.onBroadCastMsgs(broadCastMsgs);
      }
    });
  }

  @Override
  public void updatePlayTime(long playTime, final DataEngine.DataCallBack callback) {
    // Play times sent before local content has loaded are dropped without calling the callback.
    if (state != STATE_READY) {
      ELog.e(TAG, "updatePlayTime state is not complete,current state is " + state);
      return;
    }
    if (dataEngine != null) {
      dataEngine.dataEngineUpdatePlayTime(playTime, callback);
    } else {
      ELog.e(TAG, "updatePlayTime data engine is null");
    }
  }

  @Override
  public void loadReplay(String roomId, String token, String storageKey, LoadStrategyContract.LoadStrategyListener listener) {
    this.listener = listener;
    // An empty token is reported synchronously on the caller's thread; the listener is stored
    // first so release can still clear it.
    if (TextUtils.isEmpty(token)) {
      listener.onError(new DWLiveException(ErrorCode.PROCESS_FAIL, "key is invalid"));
      return;
    }
    this.token = token;
    this.storageKey = storageKey;
    dataEngine = new DataEngine();
    dataEngine.localReplayPrepare(roomId);
    startLoadMediaInfo();
  }

  @Override
  public void release() {
    ELog.i(TAG, "ccr load v2 strategy release");
    state = STATE_IDLE;

    // Removing all pending posts keeps queued listener callbacks from running after release.
    handler.removeCallbacksAndMessages(null);
    listener = null;
    if (drmServer != null){
      drmServer.stop();
      drmServer = null;
    }
    serverPort = -1;
    token = "";
    if (dataEngine != null) {
      dataEngine.releaseReplay();
    }
    chatMsgs = null;
    qaMsgs = null;
    broadCastMsgs = null;
    pages = null;
  }
}
