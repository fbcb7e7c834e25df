/*
 * Signals a license that has expired; as a LicenseException subtype it can be caught apart from
 * invalid licenses.
 */
package com.clarkparsia.license;

public class ExpiredLicenseException extends LicenseException {

	public ExpiredLicenseException(String theMsg) {
		super(theMsg);
	}

	public ExpiredLicenseException(Throwable theCause) {
		super(theCause);
	}

	public ExpiredLicenseException(String theMsg, Throwable theCause) {
		super(theMsg, theCause);
	}
}
