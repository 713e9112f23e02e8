/*
 * Casts the current video to a DLNA renderer on the local network. show stores the playback URL
 * and builds a fresh DLNAController. Its listener fills the device list, switches the searching
 * and not-found panels, and feeds progress to the play view. Tapping a listed device selects it,
 * sends the URL to play and, one second later, seeks to the position given through
 * setCurrentPosition. Every handler checks the shared controller for null. dismiss and release
 * stop and destroy it, and release also resets the position and drops pending handler posts.
 */
package com.bokecc.livemodule.popup;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bokecc.livemodule.R;
import com.bokecc.livemodule.utils.Permissions;
import com.bokecc.livemodule.view.DLNAController;
import com.bokecc.livemodule.view.DLNAPlayView;
import com.bokecc.projection.ProjectionDevice;
import com.bokecc.projection.ProjectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

public class DLNAPopupWindow extends BasePopupWindow {

    private final static String TAG = "DLNAPopupWindow";

    private DLNAController controller;
    /**
     * Set true only by onServiceConnect. The re-search button checks it before asking the
     * controller for another search.
     */
    private boolean isServerConnected = false;// 投屏服务是否启动成功
    /**
     * Guards the re-search button against overlapping searches. It is set when the service
     * connects and cleared by onSearchEnd or onServiceDisConnect.
     */
    private boolean isSearching = false;// 是否正在搜索设备
    private List<ProjectionDevice> deviceList;// 投屏设备列表
    private DeviceAdapter deviceAdapter;
    private ListView lvDevice;// 设备列表
    /**
     * Bound to the main looper so the delayed seek runs on the UI thread; release removes every
     * pending post from it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private DLNAPlayView dlnaPlayView;// 投屏操作视图
    private TextView tvCurrentWifi;// 当前wifi
    private ImageView iv_research;// 重新搜索按钮
    private ImageView iv_projection_back;
    private LinearLayout ll_select_projection_device;
    private LinearLayout ll_searching_device;
    private LinearLayout ll_not_find_device;
    /**
     * Read when the delayed seek fires, not when the device is tapped, so a later
     * setCurrentPosition call still takes effect; release resets it to 0.
     */
    private long currentPosition;// 当前播放进度
    /**
     * Set by show and sent to the renderer when a device is tapped.
     */
    private String url;// 当前视频播放链接
    private OnExitListener onExitListener;
    private String videoName;
    /**
     * Stored so that a controller built later by createDLNA gets the same live flag that setIsLive
     * last received.
     */
    private boolean isLive = false;// 是否为直播

    public DLNAPopupWindow(Context context) {
        super(context, true);
    }

    /**
     * Builds a new controller per show. Any earlier one is stopped and destroyed first so two
     * controllers never run searches or playback at once.
     */
    private void createDLNA() {
        if (controller != null) {
            controller.stop();
            controller.destroy();
            controller = null;
        }
        DLNAController.DlnaEventListener callback = new DLNAController.DlnaEventListener() {
            @Override
            public void onChangeVolume(boolean isSuccess, int volume) {
                Log.i(TAG, "onChangeVolume:success=" + isSuccess + "&volume=" + volume);
            }

            @Override
            public void onPause(boolean isSuccess) {
            }

            @Override
            public void onPlay(boolean isSuccess) {
            }

            @Override
            public void onProgress(long currentPosition, long duration) {
                Log.i(TAG, "onProgress:progress=" + currentPosition + "&max=" + duration);
                // The controller's long position and duration are narrowed to int for the play
                // view's progress bar.
                dlnaPlayView.updateProgress((int) currentPosition, (int) duration);
            }

            @Override
            public void onSeeked(boolean isSuccess) {
                Log.i(TAG, "onSeeked:success=" + isSuccess);
            }

            @Override
            public void onServiceConnect() {// 投屏服务启动成功
                // Connecting starts a search right away and marks it as running, so the re-search
                // button refuses until onSearchEnd.
                isServerConnected = true;
                isSearching = true;
                if (controller != null) {
                    controller.searchDevice();// 搜索设备
                }
            }

            @Override
            public void onServiceDisConnect() {// 投屏服务启动失败
                // With the flag false, the re-search button only shows the service-failed toast.
                isServerConnected = false;
                isSearching = false;
            }

            @Override
            public void onStartPlay(boolean isSuccess) {
            }

            @Override
            public void onStop(boolean isSuccess) {
                // A stop from the controller hides the play view so the device list is visible
                // again.
                toastOnUiThread("投屏断开");
                dlnaPlayView.setVisibility(View.GONE);
            }

            @Override
            public void onDeviceAdded(ProjectionDevice projectionDevice) {
                // 新增设备
                if (!deviceList.contains(projectionDevice)) {
                    // Adds a device only if no element of the list equals it, so a renderer
                    // reported twice shows up once.
                    deviceList.add(projectionDevice);
                }
                // One found device is enough to hide the not-found panel, even before the search
                // ends.
                ll_not_find_device.setVisibility(View.GONE);
                // The adapter wraps this same list object, so a notify is all it needs to redraw.
                deviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDeviceRemoved(ProjectionDevice projectionDevice) {
                // 移除设备
                deviceList.remove(projectionDevice);
                // Removal reuses ProjectionDevice equality, and nothing happens if the device was
                // not listed.
                deviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSearchEnd(boolean isEmpty) {
                Log.i(TAG, "onSearchEnd:" + isEmpty);

                // Clearing the flag lets the re-search button work again, and the searching panel
                // is hidden whatever the result.
                isSearching = false;
                ll_searching_device.setVisibility(View.GONE);

                if (isEmpty) {
                    ll_not_find_device.setVisibility(View.VISIBLE);
                } else {
                    ll_not_find_device.setVisibility(View.GONE);
                }
            }

        };
        // Order matters: the listener must exist before construction, prepare is called before
        // setIsLive, and searching starts only from onServiceConnect.
        controller = new DLNAController(mContext, callback);
        controller.prepare();
        controller.setIsLive(isLive);
    }

    /**
     * 获取当前连接wifi名称
     *
     * @param mContext                当前上下文对象
     * @param onWIfiChangeListener    wifi连接状态回调
     */
    public static void getConnectWifiName(final Context mContext, final OnWIfiChangeListener onWIfiChangeListener) {
        // The context is held weakly so a permission result that arrives after the activity is
        // gone returns without touching it.
        final WeakReference weakReference = new WeakReference<>(mContext);
        Permissions.request((Activity) mContext, new String[]{"android.permission.ACCESS_WIFI_STATE", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"},
                new Permissions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) {
                        // A result of 0 is treated as granted. Any other value reports a fixed
                        // not-authorized label instead of an SSID.
                        if (o == 0) {
                            if (weakReference.get() == null)
                                return;
                            WifiManager wm = (WifiManager) ((Context) weakReference.get()).getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            WifiInfo info = null;
                            if (wm != null) {
                                info = wm.getConnectionInfo();
                            }
                            if (info != null) {
                                String wifiName;
                                wifiName = info.getSSID();
                                int wifiId = info.getNetworkId();
                                // With fine location granted, the SSID of the saved configuration
                                // whose networkId matches the connected network replaces the one
                                // from WifiInfo. Otherwise the WifiInfo SSID is kept.
                                if (ActivityCompat.checkSelfPermission((Context) weakReference.get(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                                    List<WifiConfiguration> configuredNetworks = wm.getConfiguredNetworks();
                                    for (WifiConfiguration config : configuredNetworks) {
                                        if (config.networkId == wifiId) {
                                            wifiName = config.SSID;
                                            break;
                                        }
                                    }
                                }
                                if (onWIfiChangeListener != null) {
                                    onWIfiChangeListener.onWifiChange(wifiName, true);
                                }
                            }
                        } else {
                            if (onWIfiChangeListener != null) {
                                onWIfiChangeListener.onWifiChange("未授权", true);
                            }
                        }
                    }
                });
    }

    /**
     * Returns 0 for no connection, 1 for Wi-Fi, 2 for mobile data only and 3 for both. Before API
     * 21 it asks for the Wi-Fi and mobile NetworkInfo directly; from 21 on it scores every network
     * object.
     */
    public static int getNetWorkStatus(Context mContext){
        //无网络连接
        int netWorkType = 0;
        int version = Build.VERSION.SDK_INT;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (version < 21) {
            NetworkInfo netWork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetWork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean wifiConnected = netWork != null && netWork.isConnected();
            boolean mobileConnected = mobileNetWork != null && mobileNetWork.isConnected();
            // If neither type is connected, netWorkType keeps its initial 0.
            if (wifiConnected && mobileConnected){
                netWorkType = 3;
            }else if (wifiConnected && !mobileConnected){
                netWorkType = 1;
                //无wifi连接启用网络共享
            }else if (!wifiConnected && mobileConnected){
                netWorkType = 2;
            }
        } else{
            // Type 0 is mobile and type 1 is Wi-Fi. Mobile adds 1 when disconnected and 2 when
            // connected, and Wi-Fi adds 4. So one connected mobile network scores 2 and gives 2,
            // Wi-Fi alone scores 4 and gives 1, a disconnected mobile plus Wi-Fi scores 5 and
            // gives 3, and any other total also gives 1.
            int connectedNum = 0;
            final Network[] allNetworks = connectivityManager.getAllNetworks();
            for (int i = 0; i < allNetworks.length; i++) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(allNetworks[i]);
                if (networkInfo.getType() == 0 && !networkInfo.isConnected()) {
                    connectedNum += 1;
                }
                if (networkInfo.getType() == 0 && networkInfo.isConnected()) {
                    connectedNum += 2;
                }
                if (networkInfo.getType() == 1) {
                    connectedNum += 4;
                }
            }
            if (connectedNum == 0){
                Log.i("dwdemo", "wifi断开 移动数据断开");
                netWorkType = 0;
            }else if (connectedNum == 2){
                netWorkType = 2;
            }else if (connectedNum == 5){
                netWorkType = 3;
            }else {
                netWorkType = 1;
            }
        }
        return netWorkType;
    }

    //获取当前连接网络信息
    private void getNetworkInfo() {
        // Statuses 0 and 2 get fixed labels at once. Statuses 1 and 3 fetch the SSID
        // asynchronously through the permission request.
        int netWorkStatus = getNetWorkStatus(mContext);
        if (netWorkStatus == 0) {
            tvCurrentWifi.setText("当前无网络连接");
        }else if (netWorkStatus == 2){
            tvCurrentWifi.setText("当前是手机热点");
        }else {
            getConnectWifiName(mContext, new OnWIfiChangeListener() {
                @Override
                public void onWifiChange(String ssid, boolean isConnect) {
                    // An empty SSID leaves the label as it was.
                    if (!TextUtils.isEmpty(ssid)) {
                        tvCurrentWifi.setText(String.format("当前WIFI:%s", ssid));
                    }
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Stops and destroys the controller after hiding the window. A delayed seek that is
        // already queued still runs, but it finds the controller null.
        super.dismiss();
        if (controller != null) {
            controller.stop();
            controller.destroy();
            controller = null;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.popup_dlna;
    }

    @Override
    public void init() {
        // Wires views and listeners once. deviceList is created here, so show, setVideoName and
        // the controller callbacks all depend on init having run first.
        tvCurrentWifi = (TextView) mPopContentView.findViewById(R.id.tv_current_wifi);
        lvDevice = (ListView) mPopContentView.findViewById(R.id.lv_device);
        deviceList = new ArrayList<>();
        deviceAdapter = new DeviceAdapter(mContext, deviceList);
        lvDevice.setAdapter(deviceAdapter);

        dlnaPlayView = (DLNAPlayView) mPopContentView.findViewById(R.id.dlna_play_view_con);
        iv_research = (ImageView) mPopContentView.findViewById(R.id.iv_research);

        iv_projection_back = (ImageView) mPopContentView.findViewById(R.id.iv_projection_back);
        iv_projection_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss already destroys the controller, so release here only resets the
                // position and clears handler posts before the exit listener is told.
                dismiss();
                release();
                if (onExitListener != null) {
                    onExitListener.onExit();
                }
            }
        });

        ll_select_projection_device = (LinearLayout) mPopContentView.findViewById(R.id.ll_select_projection_device);
        ll_searching_device = (LinearLayout) mPopContentView.findViewById(R.id.ll_searching_device);
        ll_not_find_device = (LinearLayout) mPopContentView.findViewById(R.id.ll_not_find_device);

        iv_research.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while a search is running, so searchDevice is never called twice at
                // once.
                if (isSearching) {
                    toastOnUiThread("正在搜索中，请稍后");
                    return;
                }

                ll_not_find_device.setVisibility(View.GONE);
                ll_searching_device.setVisibility(View.VISIBLE);
                // The network label is refreshed on every re-search, because the user may have
                // switched Wi-Fi since the window opened.
                getNetworkInfo();
                if (isServerConnected) {
                    if (controller != null) {
                        controller.searchDevice();// 搜索设备
                    }
                } else {
                    toastOnUiThread("投屏服务启动失败，请重新启动页面");
                }
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProjectionDevice projectionDevice = (ProjectionDevice) deviceAdapter.getItem(position);
                // Rows without a ProjectionDevice or without a Device inside it are ignored.
                if (ProjectionUtils.isNull(projectionDevice)) {
                    return;
                }
                Device device = projectionDevice.getDevice();
                if (ProjectionUtils.isNull(device)) {
                    return;
                }
                if (controller != null) {
                    controller.selectDevice(projectionDevice);// 选择设备连接
                    // The renderer is sent the stored URL directly. The seek below is delayed one
                    // second, giving the play request a head start.
                    controller.play(url);// 发送播放请求
                }
                // 延迟1秒后设置当前进度
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (controller != null) {
                            controller.seek(currentPosition);
                        }
                    }
                }, 1000L);

                try {
                    // If reading the device name throws, the play view is still shown, just
                    // without a new name.
                    dlnaPlayView.setDeviceName(device.d().b());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dlnaPlayView.setVisibility(View.VISIBLE);
            }
        });
        // Starts in non-live mode; setIsLive may change this later.
        dlnaPlayView.setIsLive(false);
        dlnaPlayView.setOnPlayViewListener(new DLNAPlayView.OnPlayViewListener() {
            @Override
            public void onExit() {
                if (dlnaPlayView != null) {
                    dlnaPlayView.setVisibility(View.GONE);
                }
                dismiss();
                release();
                if (onExitListener != null) {
                    onExitListener.onExit();
                }
            }

            @Override
            public void onPlay() {
                if (controller != null) {
                    controller.resume();
                }
            }

            @Override
            public void onPause() {
                if (controller != null) {
                    controller.pause();
                }
            }

            @Override
            public void onSeek(int progress) {
                Log.i(TAG, "onSeek:" + progress);
                if (controller != null) {
                    // The play view reports seconds and the controller gets them multiplied by
                    // 1000, so a progress of 30 is sent as 30000.
                    controller.seek(progress * 1000L);
                }
            }
        });
    }

    /**
     * 投屏状态下更新音量
     *
     * @param isVolumeUp 是否调大音量 true:up，false:down
     */
    public boolean onVolumeChange(boolean isVolumeUp) {

        Log.i(TAG, "onVolumeChange:" + (isVolumeUp ? "up" : "down"));

        // Volume changes are forwarded only while the controller is projecting. The method returns
        // false either way.
        if (controller != null && controller.isProjecting()) {
            controller.setVolume(isVolumeUp);
        }
        return false;
    }

    /**
     * Unlike dismiss, this also stops any search, resets currentPosition to 0 and drops every
     * pending handler post, including the delayed seek.
     */
    public void release() {
        if (controller != null) {
            controller.stopSearch();
            controller.stop();
            controller.destroy();
            controller = null;
        }
        currentPosition = 0L;
        handler.removeCallbacksAndMessages(null);
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setIsLive(boolean isLive) {
        // Forwards the flag to whichever of the play view and controller exist now. A controller
        // created later reads the stored field instead.
        this.isLive = isLive;
        if (dlnaPlayView != null) {
            dlnaPlayView.setIsLive(isLive);
        }
        if (controller != null) {
            controller.setIsLive(isLive);
        }
    }

    public void setOnExitListener(OnExitListener onExitListener) {
        this.onExitListener = onExitListener;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
        // Uses dlnaPlayView directly, so it must come after init.
        dlnaPlayView.setVideoName(this.videoName);
    }

    public void show(String url, Activity contentView, View parent, int xoff, int yoff, int gravity) {
        // The base window is shown before the controller is rebuilt. The list is emptied
        // afterwards so devices from an earlier session do not remain when new ones are added.
        super.show(contentView, parent, xoff, yoff, gravity);
        Log.i(TAG, "投屏播放链接：" + url);
        this.url = url;
        createDLNA();
        getNetworkInfo();
        deviceList.clear();
    }

    public interface OnExitListener {
        void onExit();
    }

    public interface OnWIfiChangeListener {
        void onWifiChange(String wifiName, boolean isConnect);
    }
}
