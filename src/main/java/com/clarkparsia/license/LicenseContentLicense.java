/*
 * Presents a verified LicenseContent as a License by reading fields on demand. Most fields come
 * from the extra map under the LicenseConstants keys, while variant, quantity, issue date and
 * expiry date come from the content's own properties. Nothing is cached, so each getter copies the
 * extra map again.
 */
package com.clarkparsia.license;

import com.google.common.collect.ImmutableMap;

import de.schlichtherle.license.LicenseContent;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

final class LicenseContentLicense implements License, LicenseConstants {

	private final LicenseContent mLicenseContent;

	LicenseContentLicense(final LicenseContent theLicenseContent) {
		mLicenseContent = theLicenseContent;
	}

	@Override public ImmutableMap<String, String> getData() {
		// Copies the extra into an ImmutableMap on each call; the extra must be a Map of strings,
		// and copyOf throws on a null map or null entries.
		return ImmutableMap.copyOf((Map<String, String>) mLicenseContent.getExtra());
	}

	@Override public boolean isFloating() {
		// A missing key reads as false, as does any value other than "true" ignoring case.
		return getData().containsKey(FLOATING) && Boolean.parseBoolean(getData().get(FLOATING));
	}

	@Override public Person getLicensee() {
		return new PersonImpl(
			 getData().get(NAME),
			 getData().get(EMAIL),
			 new CompanyImpl(getData().get(COMPANY)));
	}

	@Override public String getNote() {
		return getData().get(NOTE);
	}

	@Override public String getVersionIssued() {
		return getData().get(VERSION_ISSUED);
	}

	@Override public LicenseVariant getVariant() {
		return LicenseVariant.valueOf(mLicenseContent.getConsumerType());
	}

	@Override public LicenseType getType() {
		final String aName = getData().get(TYPE);

		if (aName == null) {
			// With no stored type, the type is inferred: download means Trial, an expiry date
			// means Subscription, otherwise Perpetual.
			return isDownload() ? LicenseType.Trial : (getExpirationDate() != null ? LicenseType.Subscription : LicenseType.Perpetual);
		}

		return LicenseType.valueOf(aName);
	}

	@Override public boolean isDownload() {
		return getData().containsKey(DOWNLOAD) && Boolean.parseBoolean(getData().get(DOWNLOAD));
	}

	@Override public Date getExpirationDate() {
		if (mLicenseContent.getNotAfter() == null) {
			return null;
		}

		return mLicenseContent.getNotAfter();
	}

	@Override public Date getSupportEndDate() {
		if (getData().containsKey(MAINTENANCE)) {
			// The value is parsed as epoch milliseconds; a non-numeric value throws
			// NumberFormatException.
			return new Date(Long.parseLong(getData().get(MAINTENANCE)));
		}

		return null;
	}

	@Override public String getProduct() {
		return getData().get(PRODUCT_ID);
	}

	@Override public String getVersion() {
		return getData().get(PRODUCT_VERSION); 
	}

	@Override
	public int getQuantity() {
		return mLicenseContent.getConsumerAmount();
	}

	@Override public Date getIssueDate() {
		return mLicenseContent.getIssued();
	}

	@Override public UUID getUUID() {
		return UUID.fromString(getData().get(LICENSE_ID));
	}
}
