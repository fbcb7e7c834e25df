/*
 * Tests license checking at two levels. validate() is run on files that hold no license, and
 * LicenseManager.check is run on hand-built LicenseContent, which skips signature verification.
 * Every manager here is for product "p", so content whose subject is "q" fails the subject check.
 */
package com.clarkparsia.license;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LicenseValidatorTest {

	/**
	 * One day in milliseconds (86,400,000), used to put dates well before or after now.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it after the test.
	 */
	@Rule public TemporaryFolder mFolder = new TemporaryFolder();

	@Test public void aMissingFileIsRefused() throws Exception {
		// The file is named but never created, so validate meets a missing file.
		assertRefused(new File(mFolder.getRoot(), LicenseConstants.DEFAULT_LICENSE));
	}

	@Test public void bytesThatAreNoLicenseAreRefused() throws Exception {
		final File aFile = mFolder.newFile();
		Files.write(aFile.toPath(), "no license".getBytes("UTF-8"));
		assertRefused(aFile);
	}

	@Test public void currentContentPassesTheContentCheck() throws Exception {
		final LicenseContent aContent = content("p", new Date(System.currentTimeMillis() + DAY));
		// assertSame: content that passes is returned as the same object, not as a copy.
		assertSame(aContent, new LicenseManager(new PublicLicenseParam("p")).check(aContent));
	}

	@Test public void expiredContentComesBackMarked() throws Exception {
		final Date aNotAfter = new Date(System.currentTimeMillis() - DAY);
		// check catches the expiry failure and revalidates a copy with no not-after date. It then
		// restores the date, so getNotAfter still returns the original day.
		final LicenseContent aResult = new LicenseManager(new PublicLicenseParam("p")).check(content("p", aNotAfter));

		assertTrue(aResult instanceof ExpiredLicenseContent);
		assertEquals(aNotAfter, aResult.getNotAfter());
		assertTrue(((ExpiredLicenseContent) aResult).getCause() instanceof LicenseContentException);
	}

	@Test(expected = LicenseContentException.class)
	public void expiredContentOfAnotherProductIsRefused() throws Exception {
		// The revalidation without a not-after date still fails on the subject, so that exception
		// propagates instead of an expired copy.
		new LicenseManager(new PublicLicenseParam("p")).check(content("q", new Date(System.currentTimeMillis() - DAY)));
	}

	@Test(expected = LicenseContentException.class)
	public void contentNotYetValidIsRefused() throws Exception {
		final LicenseContent aContent = content("p", null);
		// A future not-before date fails the check. The not-after date is null, so check rethrows
		// at once.
		aContent.setNotBefore(new Date(System.currentTimeMillis() + DAY));
		new LicenseManager(new PublicLicenseParam("p")).check(aContent);
	}

	private static void assertRefused(File theFile) throws Exception {
		try {
			LicenseValidator.forProduct("p").withVersion("1.0").validate(theFile);
			fail();
		}
		catch (InvalidLicenseException e) {
			// expected
		}
	}

	/**
	 * Minimal content for the given subject. A null not-after date means no expiry, and the
	 * consumer type is a LicenseVariant name with amount 1.
	 */
	static LicenseContent content(String theSubject, Date theNotAfter) {
		final LicenseContent aContent = new LicenseContent();
		aContent.setSubject(theSubject);
		aContent.setHolder(new X500Principal("CN=holder"));
		aContent.setIssuer(new X500Principal("CN=issuer"));
		aContent.setIssued(new Date());
		aContent.setNotAfter(theNotAfter);
		aContent.setConsumerType(LicenseVariant.Community.name());
		aContent.setConsumerAmount(1);
		return aContent;
	}
}
