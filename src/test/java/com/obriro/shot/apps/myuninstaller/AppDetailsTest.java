/*
 * Checks that AppDetails' two size comparators order by the numeric byte count in both directions
 * and treat equal sizes as equal; sorted builds one AppDetails per size, sorts with the given
 * comparator and reads the sizes back.
 */
package com.obriro.shot.apps.myuninstaller;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

public class AppDetailsTest {

	private static AppDetails app(long size) {
		AppDetails app = new AppDetails();
		app.setAppSize(size);
		return app;
	}

	private static List<Long> sorted(Comparator<AppDetails> order, long... sizes) {
		List<AppDetails> apps = new ArrayList<AppDetails>();
		for (long size : sizes) {
			apps.add(app(size));
		}
		apps.sort(order);
		List<Long> result = new ArrayList<Long>();
		for (AppDetails app : apps) {
			result.add(app.getAppSize());
		}
		return result;
	}

	@Test
	public void sizeOrdersAreNumericNotTextual() {
		// Inputs start unsorted, and text order would put "10000" before "900", so only a numeric
		// comparison passes.
		assertEquals(Arrays.asList(900L, 2048L, 10000L), sorted(AppDetails.appSizeAscComparator, 10000, 900, 2048));
		assertEquals(Arrays.asList(10000L, 2048L, 900L), sorted(AppDetails.appSizeDscComparator, 2048, 10000, 900));
		assertEquals(0, AppDetails.appSizeAscComparator.compare(app(4096), app(4096)));
	}
}
