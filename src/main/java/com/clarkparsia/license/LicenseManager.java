package com.clarkparsia.license;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.LicenseNotary;
import de.schlichtherle.license.LicenseParam;
import de.schlichtherle.xml.GenericCertificate;

import java.util.Date;

/**
 * Verifies licenses as TrueLicense does, except that content past its not-after date comes back
 * as ExpiredLicenseContent instead of an exception.
 */
final class LicenseManager extends de.schlichtherle.license.LicenseManager {

	LicenseManager(final LicenseParam theParam) {
		super(theParam);
	}

	@Override protected synchronized LicenseContent verify(final byte[] theKey, final LicenseNotary theNotary) throws Exception {
		final GenericCertificate aCertificate = getPrivacyGuard().key2cert(theKey);
		theNotary.verify(aCertificate);

		return check((LicenseContent) aCertificate.getContent());
	}

	/**
	 * Runs TrueLicense's content check; expired content that passes every other check is returned
	 * as ExpiredLicenseContent with the expiry failure as its cause.
	 */
	LicenseContent check(final LicenseContent theContent) throws LicenseContentException {
		try {
			validate(theContent);

			return theContent;
		}
		catch (LicenseContentException e) {
			final Date aNotAfter = theContent.getNotAfter();

			if (aNotAfter == null || !aNotAfter.before(new Date())) {
				throw e;
			}

			final ExpiredLicenseContent aExpired = ExpiredLicenseContent.fromLicenseContent(theContent, e);
			aExpired.setNotAfter(null);
			validate(aExpired);
			aExpired.setNotAfter(aNotAfter);

			return aExpired;
		}
	}
}
