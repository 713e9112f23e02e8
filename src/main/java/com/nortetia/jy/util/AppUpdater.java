/*
 * Decides from server version data whether to offer an app update, shows a dialog for it that
 * cannot be cancelled, then downloads the package and opens the installer. checkUpdate compares
 * the installed version code with the bean's version and max_version and picks a forced or an
 * optional dialog. Either dialog's download button runs downloadApk. downloadApk fetches the file
 * asynchronously with OkHttp, streams it into the app's external files directory while moving the
 * progress bar, and then starts an install intent from InstallIntents on the UI thread. The
 * dialog, progress bar and activity are passed down the chain as arguments, so the singleton
 * instance is the only shared state.
 */
package com.nortetia.jy.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.nortetia.jy.R;
import com.nortetia.jy.bean.UpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import com.nortetia.jy.model.RxJavaDataImp;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AppUpdater {
    private static volatile AppUpdater instance;

    /**
     * Lazily creates the single instance with double-checked locking. The volatile field makes the
     * second null check see a fully built object. The lock taken is the VersionHelper class
     * object.
     */
    public static AppUpdater getInstance(){
        if(instance==null) {
            synchronized (VersionHelper.class) {
                if(instance==null) {
                    instance = new AppUpdater();
                }
            }
        }
        return instance;
    }

    public void checkUpdate(Activity activity, UpdateBean.InfoBean updateBean, boolean autoCheck) {
        int versionCode = VersionHelper.getInstance().getVersionCode(activity);


        int max_version = updateBean.getMax_version();
        int versionServer = updateBean.getVersion();
        int needUpdate = updateBean.getNeed_update();
        int mustUpdate = updateBean.getMust_update();

        // An update is offered only when the installed code is below version or max_version. It is
        // forced when the code is below version or must_update is 1; otherwise it is optional.
        // Example: installed 5, version 4, max_version 7, must_update 0, need_update 0. With
        // autoCheck true nothing is shown; with autoCheck false the optional dialog appears.
        if (versionCode < versionServer || versionCode < max_version) {
            if (versionCode < versionServer || mustUpdate == 1) {
                //必须更新
                showUpdateDialog(activity, updateBean, true);
            } else {
                //可更新可不更新
                if (autoCheck && needUpdate != 1) {
                    //自动检测，并且不需要更新
                    return;
                } else {
                    //显示更新
                    showUpdateDialog(activity, updateBean, false);
                }

            }
        } else {
            // When the app is up to date, an automatic check only logs, while a manual check tells
            // the user with a toast.
            if (autoCheck) {
                Log.i("HomeActivity","当前版本为最新版本");
                return;
            } else {
                ToastUtil.showToast(activity, "当前版本为最新版本");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showUpdateDialog(final Activity activity, final UpdateBean.InfoBean updateBean, boolean isMustUpdate) {
        View view = LayoutInflater.from(activity).inflate(R.layout.update_app, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setView(view);
        // The dialog cannot be dismissed with back or an outside touch. In forced mode the cancel
        // button is hidden, so the download is the only way forward.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();


        TextView cancel_update = (TextView) view.findViewById(R.id.cancel_update);
        TextView update_center = (TextView) view.findViewById(R.id.update_center);
        TextView update = (TextView) view.findViewById(R.id.update);
        TextView version_number = (TextView) view.findViewById(R.id.version_number);
        TextView login_txt = (TextView) view.findViewById(R.id.login_txt);
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.progress);

        // Forced mode shows only update_center; optional mode shows update and cancel_update.
        if (isMustUpdate) {
            update_center.setVisibility(View.VISIBLE);
            update.setVisibility(View.GONE);
            cancel_update.setVisibility(View.GONE);
        } else {
            update_center.setVisibility(View.GONE);
            update.setVisibility(View.VISIBLE);
            cancel_update.setVisibility(View.VISIBLE);
        }

        login_txt.setText(updateBean.getContent());
        version_number.setText("V" + updateBean.getMax_version_name());


        // Both download buttons run the same steps: show the progress bar, start the download, and
        // hide all three buttons so the download cannot be started twice from the dialog.
        update_center.setOnClickListener((view1) -> showUpdateDialogStart(progress, activity, updateBean, dialog, update_center, update, cancel_update, view1));


        update.setOnClickListener((view1) -> startDownload(progress, activity, updateBean, dialog, update_center, update, cancel_update, view1));

        cancel_update.setOnClickListener((view12) -> dismissDialog(dialog, view12));


        dialog.show();
        // Runs after show(), when the dialog's window exists; requireNonNull makes a missing
        // window fail at once.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
    }

    private static void dismissDialog(AlertDialog dialog, View view1) {
        dialog.dismiss();
    }

    private void startDownload(ProgressBar progress, Activity activity, UpdateBean.InfoBean updateBean, AlertDialog dialog, TextView update_center, TextView update, TextView cancel_update, View view1) {
        progress.setVisibility(View.VISIBLE);
        String url = updateBean.getDownload_url();
        downloadApk(activity, url, progress, dialog);
        update_center.setVisibility(View.GONE);
        update.setVisibility(View.GONE);
        cancel_update.setVisibility(View.GONE);
    }

    private void showUpdateDialogStart(ProgressBar progress, Activity activity, UpdateBean.InfoBean updateBean, AlertDialog dialog, TextView update_center, TextView update, TextView cancel_update, View view1) {
        progress.setVisibility(View.VISIBLE);
        String url = updateBean.getDownload_url();
        downloadApk(activity, url, progress, dialog);
        update_center.setVisibility(View.GONE);
        update.setVisibility(View.GONE);
        cancel_update.setVisibility(View.GONE);
    }


    private void downloadApk(final Activity activity, final String url, final ProgressBar progress, AlertDialog dialog) {
        // Uses a client built through RxJavaDataImp.withApiBase and a plain GET for the download
        // URL. enqueue runs the request off the main thread, so the callbacks below post UI
        // changes with runOnUiThread.
        OkHttpClient client = RxJavaDataImp.withApiBase(new OkHttpClient.Builder()).build();
        Request request;
        request = new Request.Builder().url(url).get().build();

        client.newCall(request).enqueue(new Callback() {

            // Total byte count of the response body, set by saveContentLength and used as the
            // divisor for the percentage.
            private long contentLength;

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("tag", "onFailure: "+e.getMessage());
                // On network failure the progress bar is hidden and update_center is shown again,
                // so the download can be restarted from the dialog.
                activity.runOnUiThread(() -> {
                    if (progress != null) {
                        progress.setVisibility(View.GONE);
                    }
                    dialog.findViewById(R.id.update_center).setVisibility(View.VISIBLE);
                    ToastUtil.showToast(activity, "下载失败，请重试");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                InputStream is = body.byteStream();

                byte[] buf = new byte[1024];
                int total = 0;
                int len = 0;
                File file = null;
                String[] strings = url.split("/");
                if (strings == null) {
                    return;
                }
                // The file is named after the last path segment of the URL, e.g. .../files/app.apk
                // gives app.apk. A second download of the same URL overwrites that file.
                String fileName = strings[strings.length - 1];


                // When external storage is not mounted, the body is not read, nothing is written
                // and the dialog is left as it is.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File questDir = activity.getExternalFilesDir("");
                    file = new File(questDir, fileName);

                    activity.runOnUiThread(() -> {
                         saveContentLength(body);
                    });

                    FileOutputStream fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;

                        // Percentage of bytes received: with contentLength 2000000 and total
                        // 500000 this is (500000/2000000)*100 = 25. The float multiply keeps
                        // integer division from truncating the ratio to 0.
                        int progress1 = (int) ((total * 1f / contentLength) * 100);

                        if (progress != null) {
                            progress.setProgress(progress1);
                        }
                    }
                    fos.close();
                    is.close();
                    File finalFile = file;
                    // The install step is posted to the UI thread because it dismisses the dialog
                    // and starts an activity.
                    activity.runOnUiThread(() -> installApk(progress, dialog, finalFile,activity));
                }
            }
            private void saveContentLength(ResponseBody body) {
                contentLength = body.contentLength();
            }
            // The dialog is dismissed only when a progress bar was supplied; the installer is then
            // launched for the saved file.
            private static void installApk(ProgressBar progress, AlertDialog dialog, File finalFile,Activity activity) {
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                    dialog.dismiss();
                }
                activity.startActivity(InstallIntents.createInstallIntent(activity, finalFile.getAbsolutePath()));
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for a package file, or returns null when the path does not
     * exist.
     */
    public static class InstallIntents {
        public static Intent createInstallIntent(Context context, String path) {


            File file = new File(path);

            if (!file.exists()) return null;
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//大于等于版本7.0
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            return installIntent;
        }
    }


}
