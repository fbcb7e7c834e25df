package com.clarkparsia.license;

/**
 * Names must exactly equal the consumer type stored in license content.
 */
public enum LicenseVariant {
	Community,
	Developer,
	Enterprise,
}
