/*
 * Stand-in for FakeR, the resource-lookup helper of the host plug-in that ZLProgressBar imports and this
 * library does not hold: it finds a resource's id by its type and name in the app's own package at run time.
 */
package com.google.zxing;

import android.content.Context;

public class FakeR {

	private Context context;

	public FakeR(Context context) {
		this.context = context;
	}

	public int getId(String group, String key) {
		return context.getResources().getIdentifier(key, group, context.getPackageName());
	}
}
