/*
 * Signals a license that failed verification or checks; LicenseValidator wraps other failures in
 * it.
 */
package com.clarkparsia.license;

public class InvalidLicenseException extends LicenseException {

	public InvalidLicenseException(String theMsg) {
		super(theMsg);
	}

	public InvalidLicenseException(Throwable theCause) {
		super(theCause);
	}

	public InvalidLicenseException(String theMsg, Throwable theCause) {
		super(theMsg, theCause);
	}
}
