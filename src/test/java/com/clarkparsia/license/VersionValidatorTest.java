/*
 * Tests VersionValidator: cleaning a version, deciding which expressions are well formed, and
 * matching part by part with wildcards and implicit zeros.
 */
package com.clarkparsia.license;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class VersionValidatorTest {

	@Test public void cleanVersionTrimsAndDropsTheQualifier() {
		assertNull(VersionValidator.cleanVersion(null));
		assertEquals("2.1.0", VersionValidator.cleanVersion(" 2.1.0-SNAPSHOT "));
		assertEquals("2.1", VersionValidator.cleanVersion("2.1"));
	}

	@Test public void expressionsAreNumbersOrWildcardsJoinedByDots() {
		for (String aExpression : new String[] { "2", "2.1.3", "2.*", "*" }) {
			assertTrue(aExpression, VersionValidator.isValidVersionExpression(aExpression));
		}
		// "" fails because at least one part is required, and "2." and "2..1" fail because they
		// hold an empty part.
		for (String aExpression : new String[] { null, "", "2.", "2..1", "2.x", "v2" }) {
			assertFalse(aExpression, VersionValidator.isValidVersionExpression(aExpression));
		}
	}

	@Test public void anInvalidExpressionIsRefused() {
		try {
			VersionValidator.forExpression("2.x");
			fail();
		}
		catch (IllegalArgumentException e) {
			assertEquals("2.x is not a valid version number.", e.getMessage());
		}
	}

	@Test public void versionsMatchPartByPart() {
		// "2.*" ends in '*', so any further parts such as "5.1" match. " 2.5-beta " is cleaned to
		// "2.5" first.
		assertMatches("2.*", "2", "2.0", "2.5.1", " 2.5-beta ");
		// "2.x" and "" fail the version pattern after cleaning, and null stays null, so isValid
		// returns false.
		assertRefuses("2.*", "3.0", "2.x", "", null);
		// The expression's missing third part counts as 0 against "2.1.0". Parts compare as
		// BigInteger, so "02" equals "2".
		assertMatches("2.1", "2.1.0", "02.1");
		// "2" is padded to "2.0", and 0 differs from the expected 1.
		assertRefuses("2.1", "2.1.1", "2", "2.2");
		assertMatches("*.1", "7.1", "7.1.0");
		// "*.1" does not end in '*', so the 3 in "7.1.3" is compared with 0 and fails.
		assertRefuses("*.1", "7.2", "7.1.3");
	}

	private static void assertMatches(String theExpression, String... theVersions) {
		for (String aVersion : theVersions) {
			assertTrue(theExpression + " " + aVersion, VersionValidator.forExpression(theExpression).isValid(aVersion));
		}
	}

	private static void assertRefuses(String theExpression, String... theVersions) {
		for (String aVersion : theVersions) {
			assertFalse(theExpression + " " + aVersion, VersionValidator.forExpression(theExpression).isValid(aVersion));
		}
	}
}
