/*
 * License kinds; LicenseContentLicense maps stored type names to these by exact name.
 */
package com.clarkparsia.license;

public enum LicenseType {
	Trial,
	Subscription,
	Perpetual
}
