/*
 * Downloads and caches custom chat emojis and "super" emojis for chat, and answers lookups by
 * emoji name. The status runs IDLE → DOWNLOADING → COMPLETE: fetchEmojis sets DOWNLOADING and
 * calls the subclass's requestEmojiList, whose callback then calls startDownload or
 * startDownloadList. Those methods run the file downloads on the IO pool and publish the results
 * under the instance lock. reset returns everything to IDLE and clears emojiTask, which makes any
 * download still running discard its results. Every getter answers only when the subclass's
 * isEnabled is true and the status is COMPLETE.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import android.text.TextUtils;

import com.bokecc.common.utils.FileUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.HttpDownloader;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bokecc.sdk.mobile.live.pojo.CustomEmojiList;
import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.util.IOThreadPoolManager;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseCustomEmojiManger {
    protected final String logTag = "CustomEmojiManager";
    /**
     * Volatile because it is written on the IO thread and in network callbacks, and read by the
     * UI-facing getters without a lock.
     */
    protected volatile CustomEmojiStatus status = CustomEmojiStatus.IDLE;
    protected final ArrayList<CustomEmoji> customEmojis = new ArrayList<>();
    protected final ArrayList<CustomEmoji> superEmojis = new ArrayList<>();
    /**
     * Holds the most recent download job; a running job publishes only while it is still this
     * value, so resetting this to null voids stale jobs.
     */
    protected volatile Runnable emojiTask;

    protected abstract void requestEmojiList();

    protected enum CustomEmojiStatus {
        DOWNLOADING,
        COMPLETE,
        IDLE
    }

    /**
     * Status IDLE here means reset ran between the list request and its reply, so no download is
     * started. Otherwise both lists are downloaded into local arrays and swapped in together, so
     * readers never see a half-filled list.
     */
    protected void startDownload(CustomEmojiList emojiList) {
        if (this.status == CustomEmojiStatus.IDLE) {
            ELog.i(logTag, "下载表情被打断");
        } else {
            emojiTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        ELog.i(logTag, "开始下载自定义表情");
                        ArrayList<CustomEmoji> customRes = new ArrayList<>();
                        ArrayList<CustomEmoji> superRes = new ArrayList<>();
                        downloadEmojis(emojiList.getCustomEmojiArrayList(), customRes, false);
                        downloadEmojis(emojiList.getSuperEmojiArrayList(), superRes, true);
                        ELog.i(logTag, "所有表情下载完成");
                        // The identity check and the swap share the lock that reset holds, so a
                        // reset cannot interleave between them and leave old emojis marked
                        // COMPLETE.
                        synchronized (BaseCustomEmojiManger.this) {
                            if (emojiTask == this) {
                                customEmojis.clear();
                                customEmojis.addAll(customRes);
                                superEmojis.clear();
                                superEmojis.addAll(superRes);
                                status = CustomEmojiStatus.COMPLETE;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception rolls the manager back to IDLE, but only if this job is
                        // still current, so a later fetchEmojis can start over.
                        ELog.i(logTag, "下载表情出错：" + e);
                        synchronized (BaseCustomEmojiManger.this) {
                            if (emojiTask == this) {
                                reset();
                            }
                        }
                    }
                }
            };
            IOThreadPoolManager.getInstance().execute(emojiTask);
        }
    }

    /**
     * Same flow as startDownload for a single plain list; superEmojis is left as fetchEmojis or
     * reset cleared it.
     */
    protected void startDownloadList(ArrayList<CustomEmoji> emojiList) {
        if (this.status == CustomEmojiStatus.IDLE) {
            ELog.i(logTag, "下载表情被打断");
        } else {
            emojiTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        ELog.i(logTag, "开始下载自定义表情");
                        ArrayList<CustomEmoji> customRes = new ArrayList<>();
                        downloadEmojis(emojiList, customRes, false);
                        ELog.i(logTag, "所有表情下载完成");
                        synchronized (BaseCustomEmojiManger.this) {
                            if (emojiTask == this) {
                                customEmojis.clear();
                                customEmojis.addAll(customRes);
                                status = CustomEmojiStatus.COMPLETE;
                            }
                        }
                    } catch (Exception e) {
                        ELog.i(logTag, "下载表情出错：" + e);
                        synchronized (BaseCustomEmojiManger.this) {
                            if (emojiTask == this) {
                                reset();
                            }
                        }
                    }
                }
            };
            IOThreadPoolManager.getInstance().execute(emojiTask);
        }
    }

    /**
     * Appends exactly one entry per source item, in source order; an entry whose file could not be
     * had keeps its name with an empty img.
     */
    private void downloadEmojis(ArrayList<CustomEmoji> sourceList,
                                ArrayList<CustomEmoji> resArr,
                                boolean isGif) {
        String emojiPath = DWLiveEngine.getInstance().getContext().getCacheDir().getAbsolutePath() +
                File.separator + "CustomEmoji" + File.separator;
        for (CustomEmoji customEmojiBean : sourceList) {
            CustomEmoji customEmoji = null;
            if (!TextUtils.isEmpty(customEmojiBean.getImg())) {
                // Super emojis always get ".gif"; others take the URL's text from its last dot, so
                // ".../smile.png" gives ".png", and a URL without a dot gives no extension.
                String postfix = isGif ? ".gif" :
                        customEmojiBean.getImg().lastIndexOf(".") != -1 ?
                                customEmojiBean.getImg().substring(customEmojiBean.getImg().lastIndexOf(".")) : "";
                // Naming the cache file by the URL's MD5 means the same URL maps to the same file,
                // so it is reused on every later run without downloading again.
                String fileName = Tools.getMD5Str(customEmojiBean.getImg()) + postfix;
                String filePath = emojiPath + fileName;
                if (FileUtil.isFileExit(emojiPath, fileName)) {
                    ELog.i(logTag, "此表情本地已存在，不需要重新下载:" + customEmojiBean.getName());
                    customEmoji = new CustomEmoji(customEmojiBean.getName(), filePath);
                } else {
                    DownLoadResponseBean responseBean =
                            HttpDownloader.download(customEmojiBean.getImg(), filePath, new byte[0]);
                    if (responseBean != null && responseBean.isSuccess()) {
                        ELog.i(logTag, "单个表情下载成功:" + customEmojiBean.getName());
                        customEmoji = new CustomEmoji(customEmojiBean.getName(), filePath);
                    } else {
                        ELog.i(logTag, "单个表情下载失败:" + customEmojiBean.getName());
                        customEmoji = new CustomEmoji(customEmojiBean.getName(), "");
                    }
                }
            } else {
                ELog.i(logTag, "此表情地址为空:" + customEmojiBean.getName());
                customEmoji = new CustomEmoji(customEmojiBean.getName(), "");
            }
            resArr.add(customEmoji);
        }
    }

    /**
     * Linear search over the custom list only; super emojis are never matched. Returns "" when
     * disabled, not COMPLETE, given an empty name, or when nothing matches.
     */
    public String getEmojiImg(String emojiName) {
        if (isEnabled() && status == CustomEmojiStatus.COMPLETE && !TextUtils.isEmpty(emojiName)) {
            for (CustomEmoji customEmoji : customEmojis) {
                if (emojiName.equals(customEmoji.getName())) {
                    return customEmoji.getImg();
                }
            }
        }
        return "";
    }

    /**
     * Returns a copy, so callers cannot change the shared list; null, not an empty list, signals
     * not ready.
     */
    public ArrayList<CustomEmoji> getCustomEmojis() {
        if (isEnabled() && status == CustomEmojiStatus.COMPLETE) {
            return new ArrayList<>(customEmojis);
        } else {
            return null;
        }
    }

    /**
     * 获取超级表情
     */
    public ArrayList<CustomEmoji> getSuperEmojis() {
        // Unlike getCustomEmojis, this returns an empty list instead of null when not ready.
        if (isEnabled() && status == CustomEmojiStatus.COMPLETE) {
            return new ArrayList<>(superEmojis);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Has a side effect: when IDLE it starts a fetch, so repeated polling drives the load and
     * retries after a failure. DOWNLOADING returns false without action.
     */
    public boolean isEmojiReady() {
        if (isEnabled()) {
            switch (status) {
                case COMPLETE:
                    return true;
                case IDLE:
                    fetchEmojis();
                    break;
            }
        }
        return false;
    }

    /**
     * 子类必须实现此方法
     * 检查功能是否启用
     */
    public abstract boolean isEnabled();

    /**
     * 获取表情列表
     */
    public void fetchEmojis() {
        // Setting DOWNLOADING before the request makes calls made while a request is in flight do
        // nothing.
        if (isEnabled()) {
            if (status == CustomEmojiStatus.IDLE) {
                ELog.i(logTag, "开始获取自定义表情列表");
                status = CustomEmojiStatus.DOWNLOADING;
                customEmojis.clear();
                superEmojis.clear();
                requestEmojiList();
            }
        }
    }

    /**
     * 重置表情管理器状态
     */
    public synchronized void reset() {
        // Cancels the job if it is still queued; a job already running is stopped from publishing
        // by the null assignment below.
        if (emojiTask != null) {
            IOThreadPoolManager.getInstance().cancel(emojiTask);
        }
        emojiTask = null;
        ELog.i(logTag, "初始化自定义表情状态");
        status = CustomEmojiStatus.IDLE;
        customEmojis.clear();
        superEmojis.clear();
    }
}
