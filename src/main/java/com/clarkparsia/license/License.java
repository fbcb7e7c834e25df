package com.clarkparsia.license;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

public interface License {
	Person getLicensee();

	String getProduct();

	/**
	 * The product version related to the license.  This may include wildcards.
	 *
	 * @return the product version which this license represents.
	 */
	String getVersion();

	/**
	 * The concrete issued version; DefaultLicense.Builder never lets it contain wildcards.
	 */
	String getVersionIssued();

	LicenseVariant getVariant();

	LicenseType getType();

	int getQuantity();

	Map<String, String> getData();

	Date getIssueDate();

	/**
	 * Null means the license never expires.
	 */
	Date getExpirationDate();

	Date getSupportEndDate();

	UUID getUUID();

	boolean isFloating();

	boolean isDownload();

	String getNote();
}
