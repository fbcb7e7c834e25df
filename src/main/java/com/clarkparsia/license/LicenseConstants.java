package com.clarkparsia.license;

import de.schlichtherle.util.ObfuscatedString;

public interface LicenseConstants {
	String LICENSE_META_VERSION = "2";

	String DEFAULT_LICENSE = "license.bin";

	String PRODUCT_ID = "product_id";
	String PRODUCT_VERSION = "product_version";
	String VERSION_ISSUED = "version_issued";
	String LICENSE_ID = "license_id";
	String EMAIL = "email";

	String NAME = "name";
	String COMPANY = "company";

	String TYPE = "type";

	String FLOATING = "floating";
	String DOWNLOAD = "download";
	String NOTE = "note";

	String META_VERSION = "meta_version";

	/**
	 * Compared with the TYPE entry of expired content to choose the expiry message.
	 */
	String TRIAL = "Trial";
	String SUBSCRIPTION = "Subscription";

	/**
	 * Key of the support end date, which LicenseContentLicense reads as milliseconds since the
	 * epoch.
	 */
	String MAINTENANCE = "maintenance";


	String ALIAS = new ObfuscatedString(new long[]{
			3358506732775081663L,
			1678769015066882932L,
			5735477489144506645L
	}).toString();
	String STORE_PWD = new ObfuscatedString(new long[]{
			-2224004090708151816L,
			-4564651349334634995L,
			-8010471472757019785L
	}).toString();
	String CIPHER_PWD = new ObfuscatedString(new long[]{
			1488270010106662628L,
			-8688367825057211552L,
			-7458672229563058423L,
			395524817774678272L
	}).toString();
	String KEY_PWD = new ObfuscatedString(new long[]{
			5698590127729085022L,
			-634196205157849763L,
			-7673842468963774438L
	}).toString();
	String PRIVATE_KEYSTORE = new ObfuscatedString(new long[]{
			8068305098919585761L,
			453963311090748115L,
			1752092932647075400L
	}).toString();
	String PUBLIC_KEYSTORE = new ObfuscatedString(new long[]{
			2431543667033911853L,
			-6772360131378213757L,
			-3804072361584117697L
	}).toString();
}
