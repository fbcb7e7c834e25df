/*
 * Tests LicenseContentLicense, which reads License terms from a LicenseContent, and the copy made
 * by ExpiredLicenseContent.fromLicenseContent. Each content comes from
 * LicenseValidatorTest.content. Entries in its extra map, keyed by LicenseConstants, then supply
 * the licensee, id, maintenance end and type.
 */
package com.clarkparsia.license;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import de.schlichtherle.license.LicenseContent;

import org.junit.Test;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class LicenseContentLicenseTest {

	@Test public void theTermsAreReadFromTheContent() {
		final UUID aId = UUID.randomUUID();
		final LicenseContent aContent = LicenseValidatorTest.content("p", null);
		// The consumer type carries the variant's enum name, which the license reads back as its
		// variant.
		aContent.setConsumerType(LicenseVariant.Enterprise.name());
		// Every extra value is a string: the id is UUID text, and the maintenance end is epoch
		// milliseconds as text, expected back as new Date(123456789L).
		aContent.setExtra(ImmutableMap.builder().put(LicenseConstants.NAME, "Jane").put(LicenseConstants.EMAIL, "jane@example.com")
						  .put(LicenseConstants.COMPANY, "Acme").put(LicenseConstants.LICENSE_ID, aId.toString())
						  .put(LicenseConstants.MAINTENANCE, "123456789").build());
		final License aLicense = new LicenseContentLicense(aContent);

		assertEquals(new PersonImpl("Jane", "jane@example.com", new CompanyImpl("Acme")), aLicense.getLicensee());
		assertEquals(LicenseVariant.Enterprise, aLicense.getVariant());
		assertEquals(aId, aLicense.getUUID());
		assertEquals(new Date(123456789L), aLicense.getSupportEndDate());
	}

	@Test public void theTypeEntryWinsElseDownloadAndExpiryDecide() {
		// A TYPE entry names the type directly. Without one, and with a not-after date, DOWNLOAD
		// "true" gives Trial and "false" gives Subscription. With neither entry and no not-after
		// date, the result is Perpetual.
		assertEquals(LicenseType.Perpetual, type(new Date(), LicenseConstants.TYPE, "Perpetual"));
		assertEquals(LicenseType.Trial, type(new Date(), LicenseConstants.DOWNLOAD, "true"));
		assertEquals(LicenseType.Subscription, type(new Date(), LicenseConstants.DOWNLOAD, "false"));
		assertEquals(LicenseType.Perpetual, type(null, LicenseConstants.NOTE, "none"));
	}

	@Test public void anExpiredCopyKeepsEveryFieldAndTheCause() {
		final LicenseContent aContent = LicenseValidatorTest.content("p", new Date());
		aContent.setNotBefore(new Date(0));
		aContent.setInfo("info");
		aContent.setExtra(ImmutableMap.of(LicenseConstants.TYPE, LicenseConstants.TRIAL));
		final Exception aCause = new Exception();
		final ExpiredLicenseContent aExpired = ExpiredLicenseContent.fromLicenseContent(aContent, aCause);

		// The copy must equal the original and keep its extra map, and getCause must return the
		// very exception object passed in.
		assertEquals(aContent, aExpired);
		assertEquals(aContent.getExtra(), aExpired.getExtra());
		assertSame(aCause, aExpired.getCause());
	}

	/**
	 * Builds content for product "p" with the given not-after date and a single extra entry, and
	 * returns the type the license derives from them.
	 */
	private static LicenseType type(Date theNotAfter, String theKey, String theValue) {
		final LicenseContent aContent = LicenseValidatorTest.content("p", theNotAfter);
		final Map<String, String> aExtra = Maps.newHashMap();
		aExtra.put(theKey, theValue);
		aContent.setExtra(aExtra);
		return new LicenseContentLicense(aContent).getType();
	}
}
