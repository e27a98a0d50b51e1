/*
 * Callback that receives a package name and the broadcast intent it came from.
 */
package com.obriro.shot.apps.myuninstaller;

import android.content.Intent;

public interface UninstalledPackageInterface {
	public void onSuccessPackage(String packageName, Intent intentRequest);

}
