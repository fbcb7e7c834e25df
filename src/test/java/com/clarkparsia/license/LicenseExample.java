/*
 * Command-line demonstration of both halves of the library. It builds an in-memory DefaultLicense
 * for the given product and version and prints its fields and the Licenses reports. It then
 * validates a license file with LicenseValidator and prints its terms or the reason it is refused.
 * The two steps are independent: a failure in the first is printed, and the second still runs.
 */
package com.clarkparsia.license;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The library's example: describes a license of a product and version, then checks a license
 * file for them. Arguments: product, version and license file (default license.bin).
 */
public final class LicenseExample {

	public static void main(final String[] theArgs) throws Exception {
		// Without both product and version, only the usage line is printed and main returns.
		if (theArgs.length < 2) {
			System.out.println("Arguments: product version [license file]");
			return;
		}

		final String aProduct = theArgs[0];
		final String aVersion = theArgs[1];
		// A relative path such as the default name resolves against the working directory.
		final File aFile = new File(theArgs.length > 2 ? theArgs[2] : LicenseConstants.DEFAULT_LICENSE);

		try {
			// The version may be an expression. A wildcard with no versionIssued, for example
			// "2.*", is refused by build() and lands in the catch below.
			final License aLicense = DefaultLicense.to("Jane Doe", "jane@example.com", "Example Inc.")
				.product(aProduct)
				.version(aVersion)
				.expiresIn(30, TimeUnit.DAYS)
				.supportFor(365, TimeUnit.DAYS)
				.build();

			System.out.println("Described a license for " + aLicense.getLicensee());
			System.out.println("  version " + aLicense.getVersion() + ", issued for " + aLicense.getVersionIssued());
			System.out.println("  id " + aLicense.getUUID());
			System.out.println("  expires in " + Licenses.getDurationInfo(aLicense));
			System.out.println("  maintenance: " + Licenses.getDaysLeftWithMaintenance(aLicense));
		}
		catch (IllegalArgumentException e) {
			System.out.println("Cannot describe the license: " + e.getMessage());
		}

		try {
			// A missing, unreadable or non-matching file ends in LicenseException, whose message
			// is printed instead of the terms.
			final License aLicense = LicenseValidator.forProduct(aProduct).withVersion(aVersion).validate(aFile);

			System.out.println(aFile + " is valid for " + aLicense.getLicensee());
			System.out.println("  " + aLicense.getProduct() + " " + aLicense.getVersion() + ", " + aLicense.getType()
							   + ", " + aLicense.getVariant());
			System.out.println("  expires " + aLicense.getExpirationDate() + ", support ends " + aLicense.getSupportEndDate());
		}
		catch (LicenseException e) {
			System.out.println(aFile + " is refused: " + e.getMessage());
		}
	}
}
