/*
 * Runs MainActivity under Robolectric against a package manager holding three test apps and one
 * system app, then drives it through its search box, spinners, flip cards, Uninstall button and
 * removal broadcasts. start builds the activity and settle drains the loopers, because filtering
 * finishes on other threads; restart destroys and rebuilds it to show that saved choices come
 * back. names keeps only com.test packages, so any other package the package manager reports does
 * not disturb the expected orders.
 */
package com.obriro.shot.apps.myuninstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calvifen.flipcheckbox.FlipCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ListView list;

	@Before
	public void installApps() throws Exception {
		// The sizes are 2048 bytes, 5242880 bytes (5 × 1024 × 1024) and 900 bytes, and the dates
		// all differ, so every sort order is distinct.
		Phone.install("com.test.alpha", "Alpha", 2048, "2024-01-10");
		Phone.install("com.test.beta", "Beta Notes", 5242880, "2023-05-01");
		Phone.install("com.test.gamma", "Gamma", 900, "2025-02-02");
		// Has only the system flag, no label or sourceDir, so it passes only because loadApps
		// skips system apps before reading those fields.
		PackageInfo system = new PackageInfo();
		system.packageName = "com.test.system";
		system.applicationInfo = new ApplicationInfo();
		system.applicationInfo.packageName = system.packageName;
		system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);
		start();
	}

	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.list);
		settle();
	}

	private void restart() {
		controller.pause().stop().destroy();
		start();
	}

	// Runs what the filter's worker thread and the main thread have queued.
	private static void settle() {
		// The main looper is idled again afterwards, so results that the worker posted back to it
		// are delivered too.
		for (Looper looper : ShadowLooper.getAllLoopers()) {
			shadowOf(looper).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SearchableAdapter adapter() {
		return (SearchableAdapter) list.getAdapter();
	}

	// The names of the test's apps, as the list shows them.
	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < adapter().getCount(); i++) {
			if (adapter().getItem(i).getAppPackageName().startsWith("com.test")) {
				names.add(adapter().getItem(i).getAppName());
			}
		}
		return names;
	}

	private View row(String name, View recycled) {
		for (int i = 0; i < adapter().getCount(); i++) {
			if (adapter().getItem(i).getAppName().equals(name)) {
				// Passing a recycled view tests that getView rebinds every part of a reused row.
				return adapter().getView(i, recycled, list);
			}
		}
		throw new AssertionError(name + " is not listed");
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View rear(View row) {
		// The stub adds the front face first and the rear face second, so index 1 is the rear
		// face.
		return ((FlipCheckBox) row.findViewById(R.id.flipCard)).getChildAt(1);
	}

	private void search(String text) {
		((EditText) activity.findViewById(R.id.search)).setText(text);
		settle();
	}

	private void choose(int spinner, int position) {
		((Spinner) activity.findViewById(spinner)).setSelection(position);
		settle();
	}

	@Test
	public void startListsNonSystemAppsWithSizeAndDate() {
		assertEquals(Arrays.asList("Alpha", "Beta Notes", "Gamma"), names());
		View beta = row("Beta Notes", null);
		assertEquals("Size: 5.00MB", text(beta, R.id.sizeTxt));
		assertEquals("Date: 2023-05-01", text(beta, R.id.dateTxt));
		assertNotNull(((ImageView) beta.findViewById(R.id.image)).getDrawable());
		assertEquals("Size: 2.00KB", text(row("Alpha", null), R.id.sizeTxt));
		// 900 bytes shows as 0.00KB, so sizes under 1024 bytes show as zero.
		assertEquals("Size: 0.00KB", text(row("Gamma", null), R.id.sizeTxt));
	}

	@Test
	public void searchIgnoresCaseAndEmptyShowsAll() {
		// "NOT" matches only the "Not" in "Beta Notes", which shows that matching ignores case.
		search("NOT");
		assertEquals(Arrays.asList("Beta Notes"), names());
		search("");
		assertEquals(Arrays.asList("Alpha", "Beta Notes", "Gamma"), names());
	}

	@Test
	public void sortChoiceReordersAndIsRestored() {
		// For these three apps, positions 3 and 5 give the two expected orders; the restart checks
		// that the saved position is applied before any choice is made.
		choose(R.id.sortSpinner, 3);
		assertEquals(Arrays.asList("Beta Notes", "Alpha", "Gamma"), names());
		restart();
		assertEquals(Arrays.asList("Beta Notes", "Alpha", "Gamma"), names());
		choose(R.id.sortSpinner, 5);
		assertEquals(Arrays.asList("Gamma", "Alpha", "Beta Notes"), names());
	}

	@Test
	public void colourChoiceColoursCardBackAndIsRestored() {
		int red = activity.getColor(R.color.red);
		// Position 3 of the colour spinner is expected to give the red rear colour.
		choose(R.id.colorSpinner, 3);
		assertEquals(red, ((ColorDrawable) rear(row("Alpha", null)).getBackground()).getColor());
		restart();
		assertEquals(red, ((ColorDrawable) rear(row("Alpha", null)).getBackground()).getColor());
	}

	@Test
	public void tappingCardMarksItsAppAcrossSearchAndRecycling() {
		View card = row("Alpha", null);
		card.findViewById(R.id.flipCard).performClick();
		// Searching and clearing rebuilds the shown rows, so the mark must live in Alpha's
		// AppDetails and not in the view.
		search("a");
		search("");
		assertTrue(adapter().getItem(0).isChecked());
		View recycled = row("Beta Notes", card);
		// Alpha's card, reused for Beta, must show Beta's unmarked state rather than keep Alpha's
		// rear face.
		assertEquals(View.INVISIBLE, rear(recycled).getVisibility());
		recycled.findViewById(R.id.flipCard).performClick();
		assertEquals(View.VISIBLE, rear(row("Alpha", recycled)).getVisibility());
		assertTrue(adapter().getItem(0).isChecked() && adapter().getItem(1).isChecked());
	}

	@Test
	public void uninstallAsksForEachMarkedApp() {
		// In the default order, index 0 is Alpha and index 2 is Gamma.
		adapter().getItem(0).setChecked(true);
		adapter().getItem(2).setChecked(true);
		activity.findViewById(R.id.uninstall).performClick();
		List<String> asked = new ArrayList<String>();
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			assertEquals(Intent.ACTION_DELETE, intent.getAction());
			asked.add(intent.getDataString());
		}
		// Sorted, because the test checks which apps are asked for, not in what order.
		asked.sort(null);
		assertEquals(Arrays.asList("package:com.test.alpha", "package:com.test.gamma"), asked);
	}

	@Test
	public void removedPackageLeavesListDuringSearchAndIsIgnoredWithoutActivity() {
		// "a" matches all three names, so the removal happens while a filter is active.
		search("a");
		removed("com.test.alpha");
		assertEquals(Arrays.asList("Beta Notes", "Gamma"), names());
		// After destroy, uninstallInterface is null, so the second removal must change nothing.
		controller.pause().stop().destroy();
		removed("com.test.beta");
		assertEquals(Arrays.asList("Beta Notes", "Gamma"), names());
	}

	private void removed(String packageName) {
		Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName));
		// The explicit component sends the broadcast straight to UninstallBroadcastReceiver.
		intent.setComponent(new ComponentName(activity, UninstallBroadcastReceiver.class));
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		settle();
	}
}
