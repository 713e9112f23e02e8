// Stand-in for the CC live demo's LivePlayActivity, the live room screen. There is no live
// player here: the screen says which room the last DWLive login entered and as which viewer.
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class LivePlayActivity extends Activity {

    /**
     * The flag is an option of the real room screen; without a player it changes nothing here.
     */
    public static void openActivity(Activity activity, boolean flag) {
        activity.startActivity(new Intent(activity, LivePlayActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        RoomInfo room = DWLive.getInstance().getRoomInfo();
        Viewer viewer = DWLive.getInstance().getViewer();
        if (room == null) {
            text.setText("未进入直播间");
        } else {
            String name = viewer == null || viewer.getName() == null ? "" : viewer.getName();
            text.setText("已进入直播间：" + room.getId() + "\n观众：" + name);
        }
        setContentView(text);
    }
}
