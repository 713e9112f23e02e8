// Stand-in for the CC VOD demo's DataSet: the app's download records (DownloadInfo), one per video
// id, in the order they were added. They live in memory and are saved as JSON in the app's
// SharedPreferences, so the offline courses survive a restart (the preferences are reached
// through DWApplication's context; before the app initialised it, records stay in memory and are
// merged with the saved ones once it has). DataSet follows VodDownloadManager, so a record's
// status, sizes and format keep up with its download.
package com.bokecc.vod.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bokecc.dwlivedemo.DWApplication;
import com.bokecc.sdk.mobile.download.DownloadOperator;
import com.bokecc.sdk.mobile.download.VodDownloadManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DataSet {

    private static final String PREFS = "cc_vod_download_records";
    private static final String KEY = "records";

    private static final Map<String, DownloadInfo> records = new LinkedHashMap<>();
    private static boolean loaded;

    static {
        VodDownloadManager.getInstance().addDownloadListener(new VodDownloadManager.DownloadListener() {
            @Override
            public void onChanged(DownloadOperator operator) {
                follow(operator);
            }
        });
    }

    private DataSet() {
    }

    /**
     * All records; a new list, so changing it changes no record set.
     */
    public static synchronized List<DownloadInfo> getDownloadInfos() {
        load();
        return new ArrayList<>(records.values());
    }

    /**
     * The finished records (status 400); a new list.
     */
    public static synchronized List<DownloadInfo> getDownloadOverInfos() {
        load();
        List<DownloadInfo> over = new ArrayList<>();
        for (DownloadInfo info : records.values()) {
            if (info.getStatus() == DownloadOperator.FINISH) {
                over.add(info);
            }
        }
        return over;
    }

    public static synchronized DownloadInfo getDownloadInfo(String videoId) {
        load();
        return records.get(videoId);
    }

    public static synchronized boolean hasDownloadInfo(String videoId) {
        load();
        return records.containsKey(videoId);
    }

    /**
     * Adds the record, or replaces the one with the same video id (which keeps its place).
     */
    public static synchronized void addDownloadInfo(DownloadInfo info) {
        if (info == null || info.getVideoId() == null) {
            return;
        }
        load();
        records.put(info.getVideoId(), info);
        save();
    }

    /**
     * Removes the record with the info's video id.
     */
    public static synchronized void removeDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        load();
        if (records.remove(info.getVideoId()) != null) {
            save();
        }
    }

    private static synchronized void follow(DownloadOperator operator) {
        load();
        DownloadInfo info = records.get(operator.getVodDownloadBean().getVideoId());
        if (info == null) {
            return;
        }
        boolean statusChanged = info.getStatus() != operator.getStatus();
        info.setStatus(operator.getStatus());
        info.setStart(operator.getDownloadedSize());
        info.setEnd(operator.getTotalSize());
        info.setFormat(operator.getFormat());
        // progress alone is not worth a write; a status change is
        if (statusChanged) {
            save();
        }
    }

    private static SharedPreferences prefs() {
        Context context = DWApplication.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void load() {
        if (loaded) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        loaded = true;
        String json = prefs.getString(KEY, null);
        if (json == null) {
            return;
        }
        List<DownloadInfo> saved = new Gson().fromJson(json, new TypeToken<List<DownloadInfo>>() {
        }.getType());
        if (saved == null) {
            return;
        }
        Map<String, DownloadInfo> merged = new LinkedHashMap<>();
        for (DownloadInfo info : saved) {
            if (info != null && info.getVideoId() != null) {
                merged.put(info.getVideoId(), info);
            }
        }
        // records made before the context was there win over saved ones of the same video
        merged.putAll(records);
        records.clear();
        records.putAll(merged);
        save();
    }

    private static void save() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        prefs.edit().putString(KEY, new Gson().toJson(new ArrayList<>(records.values()))).apply();
    }
}
