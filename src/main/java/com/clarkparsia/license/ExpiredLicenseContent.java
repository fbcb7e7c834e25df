/*
 * Carries the fields of a LicenseContent together with the error that marked it expired, letting
 * expired content be passed on as a value. fromLicenseContent copies each field through the
 * setters, so the extra data goes through the overridden setExtra.
 */
package com.clarkparsia.license;

import de.schlichtherle.license.LicenseContent;

import java.util.Map;

public class ExpiredLicenseContent extends LicenseContent {

	private Throwable mCause;
	private Map<String, String> mOverriddenExtra;

	private ExpiredLicenseContent() {

	}

	public static ExpiredLicenseContent fromLicenseContent(LicenseContent theLicenseContent, Throwable theCause) {
		ExpiredLicenseContent aELC = new ExpiredLicenseContent();
		aELC.setHolder(theLicenseContent.getHolder());
		aELC.setIssuer(theLicenseContent.getIssuer());
		aELC.setSubject(theLicenseContent.getSubject());
		aELC.setIssued(theLicenseContent.getIssued());
		aELC.setNotBefore(theLicenseContent.getNotBefore());
		aELC.setNotAfter(theLicenseContent.getNotAfter());
		aELC.setConsumerType(theLicenseContent.getConsumerType());
		aELC.setConsumerAmount(theLicenseContent.getConsumerAmount());
		aELC.setInfo(theLicenseContent.getInfo());
		aELC.setExtra(theLicenseContent.getExtra());
		aELC.setCause(theCause);

		return aELC;
	}

	public void setCause(final Throwable t) {
		mCause = t;
	}

	/**
	 * A Map extra is kept in mOverriddenExtra, which is what getExtra returns; any other value
	 * goes to the superclass setter.
	 */
	@Override public void setExtra(Object theExtra) {
		if (theExtra instanceof Map) {
			mOverriddenExtra = (Map<String,String>) theExtra;
		}
		else {
			super.setExtra(theExtra);
		}
	}

	public Throwable getCause() {
		return mCause;
	}

	@Override public Map<String,String> getExtra() {
		return mOverriddenExtra;
	}
}
