package com.clarkparsia.license;

/**
 * Exception thrown when a license is presented which is for a version of a product which differs from
 * the version of the product for which the license is being applied.
 */
public class InvalidLicenseVersionException extends InvalidLicenseException {

	/**
	 * Thrown when the license's version expression rejects the running version.
	 */
	public InvalidLicenseVersionException(String theMessage) {
		super(theMessage);
	}
}
