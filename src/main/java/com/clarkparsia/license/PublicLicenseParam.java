package com.clarkparsia.license;

import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;

/**
 * Parameters for checking one product's licenses against the issuer's public keystore.
 */
final class PublicLicenseParam extends DefaultLicenseParam implements LicenseConstants {

	PublicLicenseParam(final String theProduct) {
		// No preferences node: licenses are checked from their bytes alone, and with a user node
		// TrueLicense would demand consumer type "User" and amount 1. A checker holds no key password.
		super(theProduct, null,
			  new DefaultKeyStoreParam(PublicLicenseParam.class, PUBLIC_KEYSTORE, ALIAS, STORE_PWD, null),
			  new DefaultCipherParam());
	}
}
