/*
 * Builds the app list once in onCreate from the package manager and hands it to SearchableAdapter,
 * which the search box filters and the two spinners sort and colour. Both spinner positions are
 * saved through SharedPref and read back before the views are wired, so a restart shows the same
 * order and colour. The Uninstall button sends one delete request per checked app, and
 * onSuccessPackage later drops each removed package from appList and refilters with the current
 * search text.
 */
package com.obriro.shot.apps.myuninstaller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Lists the installed apps that are not system apps, with a search box, a sort and a colour
 * choice, and uninstalls the marked ones.
 */
public class MainActivity extends Activity implements UninstalledPackageInterface {

	// The running activity, told by UninstallBroadcastReceiver of removed packages; null while none runs.
	public static UninstalledPackageInterface uninstallInterface;

	/**
	 * All non-system apps, unfiltered; the Uninstall button and onSuccessPackage work on this
	 * list, not on what the search currently shows.
	 */
	private List<AppDetails> appList;
	private SearchableAdapter adapter;
	private EditText searchBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Set here and cleared in onDestroy, so a removal notice only reaches an activity that is
		// alive.
		uninstallInterface = this;

		appList = loadApps();
		// Read before the adapter and spinners are made, so both start from the same saved value.
		int sort = SharedPref.getSort(this);
		int theme = SharedPref.getTheme(this);
		adapter = new SearchableAdapter(this, appList);
		adapter.setSortType(sort);
		adapter.setTheme(theme);
		((ListView) findViewById(R.id.list)).setAdapter(adapter);

		searchBox = findViewById(R.id.search);
		searchBox.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filter runs the matching on a worker thread and publishes the result on the main
				// thread later, so the list does not change within this call.
				adapter.getFilter().filter(s);
			}
			public void afterTextChanged(Editable s) {
			}
		});

		// The spinner position is itself the sort code that is stored and passed on, so reordering
		// R.array.sort_types changes what saved values mean.
		new Choice(R.id.sortSpinner, R.array.sort_types, sort) {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				adapter.setSortType(position);
				SharedPref.setSort(MainActivity.this, position);
			}
		};
		new Choice(R.id.colorSpinner, R.array.color_types, theme) {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				adapter.setTheme(position);
				SharedPref.setTheme(MainActivity.this, position);
			}
		};

		findViewById(R.id.uninstall).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Walks the full list, so apps that are checked but hidden by the current search
				// are asked for too; each one opens its own uninstall prompt.
				for (AppDetails app : appList) {
					if (app.isChecked()) {
						startActivity(new Intent(Intent.ACTION_DELETE,
								Uri.parse("package:" + app.getAppPackageName())));
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy so later removal notices are not delivered to this
		// destroyed activity.
		uninstallInterface = null;
		super.onDestroy();
	}

	@Override
	public void onSuccessPackage(String packageName, Intent intentRequest) {
		// Removing through the iterator avoids a ConcurrentModificationException; every entry with
		// that package name goes, and an unknown name leaves the list as it is but still
		// refilters.
		for (Iterator<AppDetails> it = appList.iterator(); it.hasNext();) {
			if (it.next().getAppPackageName().equals(packageName)) {
				it.remove();
			}
		}
		adapter.updateList(appList);
		// updateList leaves the shown list as it was: filtering again drops the app from it.
		adapter.getFilter().filter(searchBox.getText());
	}

	private List<AppDetails> loadApps() {
		PackageManager pm = getPackageManager();
		// Year first, so that the date sort orders are chronological.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		List<AppDetails> apps = new ArrayList<AppDetails>();
		for (PackageInfo info : pm.getInstalledPackages(0)) {
			ApplicationInfo appInfo = info.applicationInfo;
			// This check must come before any other field is read, because an app skipped here may
			// lack a sourceDir, and new File would throw on null.
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}
			AppDetails app = new AppDetails();
			app.setAppIcon(pm.getApplicationIcon(appInfo));
			app.setAppName(pm.getApplicationLabel(appInfo).toString());
			app.setAppVersion(info.versionName);
			app.setAppVersionCode(String.valueOf(info.versionCode));
			app.setAppPackageName(info.packageName);
			app.setAppFilePath(appInfo.sourceDir);
			// Only the base APK at sourceDir is measured; File.length gives 0 when that file is
			// missing or unreadable.
			app.setAppSize(new File(appInfo.sourceDir).length());
			// firstInstallTime is milliseconds since the epoch, shown as a date in the default
			// time zone.
			app.setAppCreateDate(dateFormat.format(new Date(info.firstInstallTime)));
			apps.add(app);
		}
		return apps;
	}

	/** A spinner named from a string-array, showing the saved choice. */
	private abstract class Choice implements AdapterView.OnItemSelectedListener {
		/**
		 * The constructor registers the new object as the spinner's listener, so creating it is
		 * enough; subclasses only supply onItemSelected.
		 */
		Choice(int spinnerId, int namesId, int saved) {
			Spinner spinner = findViewById(spinnerId);
			ArrayAdapter<CharSequence> names = ArrayAdapter.createFromResource(MainActivity.this,
					namesId, android.R.layout.simple_spinner_item);
			names.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner.setAdapter(names);
			spinner.setSelection(saved);
			spinner.setOnItemSelectedListener(this);
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
