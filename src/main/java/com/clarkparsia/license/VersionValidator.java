package com.clarkparsia.license;

import com.google.common.base.Preconditions;

import java.math.BigInteger;
import java.util.regex.Pattern;

/**
 * Checks product versions against a version expression: whole numbers or '*' joined by '.'.
 */
public final class VersionValidator {

	private static final Pattern EXPRESSION = Pattern.compile("(\\d+|\\*)(\\.(\\d+|\\*))*");
	private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)*");

	private final String[] mParts;

	private VersionValidator(final String theExpression) {
		mParts = theExpression.split("\\.");
	}

	/**
	 * Trims the version and drops a qualifier from the first '-' on; null stays null.
	 */
	public static String cleanVersion(final String theVersion) {
		if (theVersion == null) {
			return null;
		}

		final String aVersion = theVersion.trim();
		final int aDash = aVersion.indexOf('-');

		return aDash < 0 ? aVersion : aVersion.substring(0, aDash);
	}

	public static boolean isValidVersionExpression(final String theExpression) {
		return theExpression != null && EXPRESSION.matcher(theExpression).matches();
	}

	public static VersionValidator forExpression(final String theExpression) {
		Preconditions.checkArgument(isValidVersionExpression(theExpression), "%s is not a valid version number.", theExpression);

		return new VersionValidator(theExpression);
	}

	/**
	 * A '*' matches any number in its place, and every later part too when it is the last part;
	 * otherwise a missing part on either side counts as 0.
	 */
	public boolean isValid(final String theVersion) {
		final String aVersion = cleanVersion(theVersion);

		if (aVersion == null || !VERSION.matcher(aVersion).matches()) {
			return false;
		}

		final String[] aParts = aVersion.split("\\.");
		final String aTail = "*".equals(mParts[mParts.length - 1]) ? "*" : "0";

		for (int i = 0; i < Math.max(mParts.length, aParts.length); i++) {
			final String aExpected = i < mParts.length ? mParts[i] : aTail;
			final String aActual = i < aParts.length ? aParts[i] : "0";

			if (!"*".equals(aExpected) && !new BigInteger(aExpected).equals(new BigInteger(aActual))) {
				return false;
			}
		}

		return true;
	}
}
