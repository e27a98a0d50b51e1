/*
 * Passes the package name from a broadcast's data URI, together with the intent, to MainActivity's
 * callback when one is registered.
 */
package com.obriro.shot.apps.myuninstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UninstallBroadcastReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(MainActivity.uninstallInterface!=null){
			MainActivity.uninstallInterface.onSuccessPackage(intent.getData().getSchemeSpecificPart(),
					intent);	
		}
	}

}
