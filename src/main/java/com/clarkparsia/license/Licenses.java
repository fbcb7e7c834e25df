/*
 * Formats the remaining license and maintenance time as text for display.
 */
package com.clarkparsia.license;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class Licenses {
	public static String getDurationInfo(License theInfo) {
		if (theInfo.getExpirationDate() == null) {
			return "The license does not expire.";
		}

		Date aDate = theInfo.getExpirationDate();
		// Whole days from now to expiry, truncated toward zero; e.g. 36 hours left gives "1 days".
		return TimeUnit.DAYS.convert(aDate.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS) + " days";
	}

	public static String getDaysLeftWithMaintenance(License theInfo) {
		if (theInfo.getSupportEndDate() == null) {
			return "The license does not include maintenance.";
		}

		Date aDate = theInfo.getSupportEndDate();

		// A past end date gets its own message, so the day count below is never negative.
		if (aDate.before(new Date())) {
			return "The license's maintenance window has elapsed";
		}

		return TimeUnit.DAYS.convert(aDate.getTime() - System.currentTimeMillis(), TimeUnit.MILLISECONDS) + " days";
	}
}
