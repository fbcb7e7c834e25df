/*
 * Tests the text reports from Licenses on expiry and remaining maintenance, using a minimal
 * license for product "p", version 1.0.
 */
package com.clarkparsia.license;

import org.junit.Test;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

public class LicensesTest {

	@Test public void expiryIsReportedInWholeDays() {
		assertEquals("The license does not expire.", Licenses.getDurationInfo(builder().build()));
		// 36 hours, less the moments since the build, truncate to one day
		assertEquals("1 days", Licenses.getDurationInfo(builder().expiresIn(36, TimeUnit.HOURS).build()));
	}

	@Test public void maintenanceIsReportedInWholeDaysUntilItElapses() {
		// With no support period set, the report says the license has no maintenance at all.
		assertEquals("The license does not include maintenance.", Licenses.getDaysLeftWithMaintenance(builder().build()));
		// The same whole-day truncation applies as for expiry. A support end one second in the
		// past is reported as elapsed, not as zero or negative days.
		assertEquals("1 days", Licenses.getDaysLeftWithMaintenance(builder().supportFor(36, TimeUnit.HOURS).build()));
		assertEquals("The license's maintenance window has elapsed",
					 Licenses.getDaysLeftWithMaintenance(builder().supportUntil(new Date(System.currentTimeMillis() - 1000)).build()));
	}

	private static DefaultLicense.Builder builder() {
		return DefaultLicense.to("Jane", "jane@example.com", null).product("p").version("1.0");
	}
}
