/*
 * Checks a license file against a product, an optional version and required feature values. The
 * factory and the with/using methods each return a new immutable validator, so a configured
 * instance can be shared and reused. validate reads the file, verifies its bytes with a
 * LicenseManager for the product, rejects expired content, checks the version and features, and
 * returns the license view. Any failure other than expiry ends up as InvalidLicenseException.
 */
package com.clarkparsia.license;

import com.google.common.base.Throwables;
import com.google.common.collect.ImmutableMap;
import com.google.common.io.ByteStreams;

import de.schlichtherle.license.LicenseContent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

public final class LicenseValidator implements LicenseConstants {

    private final String mProduct;
    private final String mVersion;

    /**
     * Required extra-map entries; each must be present in the license with an equal value.
     */
    private final ImmutableMap<String, String> mFeatures;

    private LicenseValidator(final String theProduct, final String theVersion, final ImmutableMap<String, String> theMap) {
        mProduct = theProduct;
        mVersion = theVersion;
        mFeatures = theMap;
    }

    public static LicenseValidator forProduct(final String theProduct) {
        return new LicenseValidator(theProduct, null, ImmutableMap.<String, String>of());
    }

    public LicenseValidator withVersion(final String theVersion) {
        return new LicenseValidator(mProduct, theVersion, mFeatures);
    }

    public LicenseValidator usingFeature(final String theKey, final String theValue) {
        // Adding a key that is already present makes ImmutableMap.Builder.build throw
        // IllegalArgumentException for the duplicate.
        return new LicenseValidator(mProduct, mVersion, ImmutableMap.<String, String>builder().
                putAll(mFeatures).put(theKey, theValue).build());
    }

    public License validate(final File theFile) throws InvalidLicenseException, ExpiredLicenseException, IOException {
        LicenseManager aManager = new LicenseManager(new PublicLicenseParam(mProduct));

        FileInputStream aInput = null;
        try {
            aInput = new FileInputStream(theFile);
            LicenseContent aContent = aManager.verify(ByteStreams.toByteArray(aInput));
            // verify can yield ExpiredLicenseContent, so expiry is detected by type. The stored
            // type picks the message, and any other or missing type gets the generic one.
            if (aContent instanceof ExpiredLicenseContent) {
                String aType = ((ExpiredLicenseContent) aContent).getExtra().get(LicenseConstants.TYPE);

                if (aType != null) {
                    if (aType.equals(LicenseConstants.TRIAL)) {
                        throw new ExpiredLicenseException("This trial license has expired.");
                    }
                    else if (aType.equals(LicenseConstants.SUBSCRIPTION)) {
                        throw new ExpiredLicenseException("This subscription has ended as of "
                                                          + aContent.getNotAfter().toString()
                                                          + ".\n"
                                                          + "Please contact sales to renew");
                    }
                }

                throw new ExpiredLicenseException("This license has expired.");
            }

            License aInfo = new LicenseContentLicense(aContent);

            if (mVersion != null) {
                // Checked only when withVersion was called; the license's version may be a
                // wildcard expression matched against the running version.
                boolean isValid = VersionValidator.forExpression(aInfo.getVersion()).isValid(mVersion);

                if (!isValid) {
                    throw new InvalidLicenseVersionException(
                        String.format("The license is for version %s, the current version of the product is %s.",
                                      aInfo.getVersion(), mVersion));
                }
            }

            // Values are compared exactly; a missing entry and a differing one get distinct
            // messages.
            for (Map.Entry<String, String> aEntry : mFeatures.entrySet()) {
                String aValue = aInfo.getData().get(aEntry.getKey());
                if (aValue == null) {
                    throw new InvalidLicenseException("The license is missing a required feature");
                }
                if (!aValue.equals(aEntry.getValue())) {
                    throw new InvalidLicenseException("The license has an invalid value for a required feature");
                }
            }

            return aInfo;
        }

        catch (ExpiredLicenseException e) {
            // Rethrown first so the generic handler below does not wrap it as invalid.
            throw e;
        }

        catch (Exception e) {
            // InvalidLicenseException and its subtypes pass through unchanged. Everything else,
            // including an IOException while reading, is wrapped.
            Throwables.propagateIfInstanceOf(e, InvalidLicenseException.class);

            throw new InvalidLicenseException(e);
        }

        finally {
            if (aInput != null) {
                aInput.close();
            }
        }
    }
}
