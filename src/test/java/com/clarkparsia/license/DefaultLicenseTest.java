/*
 * Tests for the DefaultLicense builder. They cover how build() cleans the version and fills in
 * defaults, when two builds count as equal, and which incomplete or malformed inputs are refused
 * with IllegalArgumentException. They also check that the NO_DURATION and NO_MAINTENANCE sentinels
 * undo an expiry or support period set earlier. Each test starts from DefaultLicense.to(name,
 * email, company) and chains setters before build().
 */
package com.clarkparsia.license;

import org.junit.Test;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class DefaultLicenseTest {

	@Test public void buildCleansTheVersionAndFillsInTheDefaults() {
		// The version " 2.1-SNAPSHOT " is trimmed and cut at the dash, as
		// VersionValidator.cleanVersion does, giving "2.1". No versionIssued is set, so the test
		// expects it to take the cleaned version.
		final DefaultLicense aLicense = DefaultLicense.to("Jane", "jane@example.com", null).product("p").version(" 2.1-SNAPSHOT ").build();

		assertEquals("2.1", aLicense.getVersion());
		assertEquals("2.1", aLicense.getVersionIssued());
		assertEquals(LicenseVariant.Community, aLicense.getVariant());
		assertEquals(1, aLicense.getQuantity());
		assertNotNull(aLicense.getIssueDate());
		assertNotNull(aLicense.getUUID());
		// With a null company, the licensee prints as the name with the email in parentheses and
		// nothing after it.
		assertEquals("Jane (jane@example.com)", aLicense.getLicensee().toString());
	}

	@Test public void buildsWithTheSameIdAndIssueDateAreEqual() {
		// The uuid and issue date are pinned on the builder, so every build from it shares them
		// and equality can hold.
		final DefaultLicense.Builder aBuilder = DefaultLicense.to("Jane", "jane@example.com", "Acme")
			.product("p").version("2.*").versionIssued("2.0").uuid(UUID.randomUUID()).issued(new Date());
		final DefaultLicense aLicense = aBuilder.build();

		assertEquals(aLicense, aBuilder.build());
		assertEquals(aLicense.hashCode(), aBuilder.build().hashCode());
		// note() changes the same builder, and the test expects a different note to make the
		// licenses unequal.
		assertFalse(aLicense.equals(aBuilder.note("changed").build()));
		assertEquals("Jane (jane@example.com), Acme", aLicense.getLicensee().toString());
	}

	@Test public void incompleteLicensesAreRefused() {
		// The test expects refusal at build() in three cases: no product, a wildcard version with
		// no versionIssued, and a versionIssued that is itself a wildcard.
		assertRefused(DefaultLicense.to("Jane", "jane@example.com", null).version("2.0"));
		assertRefused(DefaultLicense.to("Jane", "jane@example.com", null).product("p").version("2.*"));
		assertRefused(DefaultLicense.to("Jane", "jane@example.com", null).product("p").version("2.*").versionIssued("2.*"));
		try {
			// A malformed expression fails inside version() itself, before build(), with the
			// message from VersionValidator.forExpression.
			DefaultLicense.to("Jane", "jane@example.com", null).version("2.x");
			fail();
		}
		catch (IllegalArgumentException e) {
			assertEquals("2.x is not a valid version number.", e.getMessage());
		}
	}

	@Test public void theSentinelsClearTheDates() {
		// Each sentinel comes after a real duration and is expected to clear the date that the
		// call before it set.
		final DefaultLicense aLicense = DefaultLicense.to("Jane", "jane@example.com", null).product("p").version("2.0")
			.expiresIn(1, TimeUnit.DAYS).expiresIn(DefaultLicense.Builder.NO_DURATION, TimeUnit.DAYS)
			.supportFor(1, TimeUnit.DAYS).supportFor(DefaultLicense.Builder.NO_MAINTENANCE, TimeUnit.DAYS)
			.build();

		assertNull(aLicense.getExpirationDate());
		assertNull(aLicense.getSupportEndDate());
	}

	/**
	 * Passes only if build() throws IllegalArgumentException. fail() raises an AssertionError,
	 * which this catch does not swallow.
	 */
	private static void assertRefused(DefaultLicense.Builder theBuilder) {
		try {
			theBuilder.build();
			fail();
		}
		catch (IllegalArgumentException e) {
			// expected
		}
	}
}
