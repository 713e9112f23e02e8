/*
 * Holds app-wide push state in static fields and the click handler for custom push messages. The
 * handler reads body.custom from the payload, parses that string as JSON, and picks a screen from
 * its msg_version and type. Every navigation starts a new task, because the context given to the
 * callback need not be an Activity.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nortetia.jy.activity.GlobalActivity;
import com.nortetia.jy.activity.WebViewActivity;
import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.base.BaseApp;
import com.nortetia.jy.util.context.ContextHelper;
import com.nortetia.jy.util.context.JsonPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {
	public static int msgVersion = 2;
	public static String deviceToken = "";
	public static String userAlias = "";
	public static boolean isRegistered = false;
	public static boolean isEnabled = false;
	public static boolean isForeground = false;

	public static ContextHelper customActionHandler = new ContextHelper() {
		@Override
		public void bindCallback(Context context, JsonPushMessage obj) {
			Log.d("UPush-PushHelper", "click dealWithCustomAction:\n" + obj.getJson().toString());
			JSONObject payjson = obj.getJson();
			try {
				JSONObject json = payjson.getJSONObject("body");
				String ss = json.getString("custom");
				JSONObject jsonObject = new JSONObject(ss);
				// A message newer than the msg_version this app handles (2) opens home tab 1,
				// whatever its type.
				int msgVersion = jsonObject.getInt("msg_version");
				if (msgVersion > PushHelper.msgVersion) {
					Intent intent = new Intent(context, UHomeActivity.class);
					intent.putExtra("tab", 1);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					// Types 1 and 4 open home tab 1, 5 opens tab 2 for courses, 6 opens tab 4 for
					// live, 2 and 3 open the web view, and unknown types fall back to tab 1.
					int type = jsonObject.getInt("type");
					Intent intent = null;
					if (type == 1) {
						intent = new Intent(context, UHomeActivity.class);
						intent.putExtra("tab", 1);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else if (type == 2) {
						intent = new Intent(context, WebViewActivity.class);
						intent.putExtra("title", obj.getTitle());
						// The stored login token is appended to the pushed URL as a "token"
						// parameter.
						intent.putExtra("url", UrlUtils.appendParam(jsonObject.getString("url"), "token", PrefsManager.getInstance(context).getString("token")));
						intent.putExtra("type", 3);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else if (type == 3) {
						String msgid = jsonObject.getString("msg_id");
						intent = new Intent(context, WebViewActivity.class);
						intent.putExtra("type", 4);
						intent.putExtra("title", obj.getTitle());
						intent.putExtra("msgid", msgid);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					} else if (type == 4) {
						intent = new Intent(context, UHomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab", 1);
					} else if (type == 5) {
						intent = new Intent(context, UHomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab", 2);
						intent.putExtra("type", "course");
					} else if (type == 6) {
						intent = new Intent(context, UHomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab", 4);
						intent.putExtra("type", "live");
					} else if (type == 7) {
						// Type 7 never navigates; it refreshes the live list only when the current
						// activity is a GlobalActivity.
						if (BaseApp.activity instanceof GlobalActivity) {
							((GlobalActivity) BaseApp.activity).refreshLiveFragment();
						}
						// This return is needed because intent is still null here, and falling
						// through would pass null to startActivity.
						return;
					} else {
						intent = new Intent(context, UHomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("tab", 1);
					}
					context.startActivity(intent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

}
