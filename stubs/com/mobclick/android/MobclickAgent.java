/*
 * Stand-in for the outside analytics SDK's agent, which no registry here serves and whose service
 * can't be reached. It sends nothing anywhere: each call is only written to android.util.Log under
 * the tag "MobclickAgent", naming the call, the event and the activity.
 */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	private MobclickAgent() {
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, "onEvent " + event + " " + context.getClass().getName());
	}
}
