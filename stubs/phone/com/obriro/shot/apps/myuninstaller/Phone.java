// Stand-in for the phone, not a test: the README's start command (mvn -q test -Dtest=Phone) runs it
// on Robolectric. It installs the apps listed in stubs/apps.txt, or in the file given by -Dapps=FILE
// (a line each: package;label;size in bytes;install date as yyyy-MM-dd), each with an APK file of that
// size, starts MainActivity, prints the rows it lists and saves the screen as target/screen.png.
package com.obriro.shot.apps.myuninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	/** Installs an app with an APK file of the given size and the given install date. */
	public static void install(String packageName, String label, long size, String date) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.nonLocalizedLabel = label;
		// Unlike a real install, the APK is an empty temporary file of the given length, deleted
		// when the JVM exits, so only its size is real.
		File apk = File.createTempFile(packageName, ".apk");
		apk.deleteOnExit();
		try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
			file.setLength(size);
		}
		info.applicationInfo.sourceDir = apk.getPath();
		info.firstInstallTime = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void start() throws Exception {
		for (String line : Files.readAllLines(Paths.get(System.getProperty("apps", "stubs/apps.txt")))) {
			String[] field = line.split(";");
			if (field.length == 4) {
				install(field[0].trim(), field[1].trim(), Long.parseLong(field[2].trim()), field[3].trim());
			}
		}
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = activity.findViewById(R.id.list);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println(text(row, R.id.text) + " | " + text(row, R.id.sizeTxt) + " | " + text(row, R.id.dateTxt));
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
