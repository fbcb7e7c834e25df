/*
 * Base checked exception for license failures, carrying a message, a cause, or both.
 */
package com.clarkparsia.license;

public class LicenseException extends Exception {

	public LicenseException(String theMsg) {
		super(theMsg);
	}

	public LicenseException(Throwable theCause) {
		super(theCause);
	}

	public LicenseException(String theMsg, Throwable theCause) {
		super(theMsg, theCause);
	}
}
