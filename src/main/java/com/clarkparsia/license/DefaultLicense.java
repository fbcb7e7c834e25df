/*
 * Holds a license as an immutable value and offers a fluent Builder for making one. Callers start
 * with to(...), set fields on the Builder, then call build(). build() checks the required fields,
 * fills in missing ones (version issued, issue date, id) and passes everything to the constructor.
 * The constructor copies the metadata map, so later changes to the builder's map do not reach the
 * license. Equality and hashing cover every field, so two licenses that differ only in note or id
 * are unequal.
 */
package com.clarkparsia.license;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * License information.
 */
public final class DefaultLicense implements License {

	private final int mQuantity;
	private final LicenseType mType;

	private final LicenseVariant mVariant;
	private final Person mPerson;
	private final ImmutableMap<String, String> mMetadata;
	private final String mVersion;
	private final String mProductId;

	private final Date mIssueDate;

	private final String mVersionIssued;
	private final Date mExpirationDate;
	private final Date mSupportEndDate;
	private final String mNote;

	private final UUID mId;

	private final boolean mFloating;

	private final boolean mDownload;

	public DefaultLicense(final Person theLicensee,
						  final UUID theId,
						  final String theProductId,
						  final String theVersion,
						  final String theVersionIssued,
						  final LicenseVariant theVariant,
						  final LicenseType theType,
						  final int theQuantity,
						  final Date theIssueDate,
						  final Date theExpirationDate,
						  final Date theSupportEnd,
						  final boolean theDownload,
						  final boolean theFloating,
						  final String theNote,
						  final Map<String, String> theMetadata) {
		// Only the licensee and product are checked here. The version check lives in the builder,
		// so a direct constructor call may leave version, dates or id null.
		Preconditions.checkArgument(theLicensee != null, "You must supply an email address for the licensee");
		Preconditions.checkArgument(theProductId != null, "You must supply a product to be licensed.");

		mDownload = theDownload;
		mFloating = theFloating;
		mIssueDate = theIssueDate;
		mSupportEndDate = theSupportEnd;
		mExpirationDate = theExpirationDate;
		mPerson = theLicensee;
		mProductId = theProductId;
		// ImmutableMap.copyOf throws NullPointerException for a null map or for null keys or
		// values.
		mMetadata = ImmutableMap.copyOf(theMetadata);
		mVersion = theVersion;
		mVersionIssued = theVersionIssued;
		mQuantity = theQuantity;
		mType = theType;
		mVariant = theVariant;
		mNote = theNote;

		mId = theId;
	}

	@Override public String getNote() {
		return mNote;
	}

	@Override public boolean isDownload() {
		return mDownload;
	}

	@Override public boolean isFloating() {
		return mFloating;
	}

	@Override public UUID getUUID() {
		return mId;
	}

	@Override public ImmutableMap<String, String> getData() {
		return mMetadata;
	}

	@Override public Date getExpirationDate() {
		return mExpirationDate;
	}

	@Override public Date getIssueDate() {
		return mIssueDate;
	}

	@Override public Date getSupportEndDate() {
		return mSupportEndDate;
	}

	@Override public Person getLicensee() {
		return mPerson;
	}

	@Override public String getProduct() {
		return mProductId;
	}

	@Override public String getVersion() {
		return mVersion;
	}

	@Override public String getVersionIssued() {
		return mVersionIssued;
	}

	@Override public int getQuantity() {
		return mQuantity;
	}

	@Override public LicenseType getType() {
		return mType;
	}

	@Override public LicenseVariant getVariant() {
		return mVariant;
	}

	@Override public int hashCode() {
		// Uses the same fields as equals so that equal licenses hash alike; keep the two lists in
		// step when adding a field.
		return Objects.hashCode(mId, mVersion, mIssueDate, mExpirationDate, mSupportEndDate, mProductId,
								mMetadata, mVariant, mType,
								mPerson, mQuantity, mFloating, mVersionIssued, mNote, mDownload);
	}

	@Override public boolean equals(final Object theObj) {
		if (theObj == this) return true;

		if (theObj instanceof DefaultLicense) {
			final DefaultLicense aLicense = (DefaultLicense) theObj;

			return Objects.equal(mVersion, aLicense.mVersion)
				   && Objects.equal(mIssueDate, aLicense.mIssueDate)
				   && Objects.equal(mExpirationDate, aLicense.mExpirationDate)
				   && Objects.equal(mSupportEndDate, aLicense.mSupportEndDate)
				   && Objects.equal(mProductId, aLicense.mProductId)
				   && Objects.equal(mMetadata, aLicense.mMetadata)
				   && Objects.equal(mVariant, aLicense.mVariant)
				   && Objects.equal(mType, aLicense.mType)
				   && Objects.equal(mPerson, aLicense.mPerson)
				   && Objects.equal(mId, aLicense.mId)
				   && Objects.equal(mFloating, aLicense.mFloating)
				   && Objects.equal(mDownload, aLicense.mDownload)
				   && Objects.equal(mVersionIssued, aLicense.mVersionIssued)
				   && Objects.equal(mNote, aLicense.mNote)
				   && Objects.equal(mQuantity, aLicense.mQuantity);
		}
		else {
			return false;
		}
	}

	public static Builder to(final Person theLicensee) {
		return new Builder(theLicensee);
	}

	/**
	 * A null company name yields a Person without a company; name and email must be non-null or
	 * PersonImpl throws.
	 */
	public static Builder to(final String theName, final String theEmail, final String theCompany) {
		final Company c = theCompany == null ? null : new CompanyImpl(theCompany);
		return to(new PersonImpl(theName, theEmail, c));
	}

	public static final class Builder {
		/**
		 * Sentinels for expiresIn and supportFor meaning no expiry or no support end. Passing one
		 * clears the date to null instead of adding a duration.
		 */
		public static final long NO_DURATION = Long.MIN_VALUE;
		public static final long NO_MAINTENANCE = Long.MIN_VALUE;

		private String mVersionIssued;
		private Date mExpirationDate = null;
		private String mProductId;
		/**
		 * Mutable map owned by this builder. addMetadata writes into it, while metadata(...)
		 * replaces it with the caller's map, so a later addMetadata writes into the caller's map.
		 */
		private Map<String, String> mMetadata = Maps.newHashMap();
		private String mVersion;
		/**
		 * Defaults are a quantity of one and the Community variant unless set.
		 */
		private int mQuantity = 1;
		private LicenseType mType;
		private LicenseVariant mVariant = LicenseVariant.Community;
		private Date mSupportEndDate = null;
		private Date mIssueDate;
		private Person mPerson;
		private UUID mId;
		private boolean mFloating;
		private boolean mDownload;
		private String mNote;

		public Builder(final Person thePerson) {
			mPerson = thePerson;
		}

		public Builder note(String theNote) {
			mNote = theNote;

			return this;
		}

		public Builder download(boolean theDownload) {
			mDownload = theDownload;

			return this;
		}

		public Builder floating(boolean theFloating) {
			mFloating = theFloating;

			return this;
		}

		public Builder uuid(final UUID theId) {
			mId = theId;
			return this;
		}

		public Builder issued(final Date theDate) {
			mIssueDate = theDate;
			return this;
		}

		public Builder versionIssued(final String theVersion) {
			mVersionIssued = theVersion;
			return this;
		}

		public Builder variant(final LicenseVariant theVariant) {
			mVariant = theVariant;
			return this;
		}

		public Builder expiresIn(final long theDuration, final TimeUnit theUnit) {
			if (theDuration == NO_DURATION) {
				mExpirationDate = null;
			}
			else {
				// Expiry is measured from the clock at this call, not at build() or the issue
				// date; e.g. expiresIn(30, DAYS) sets now plus 2,592,000,000 ms.
				mExpirationDate = new Date(System.currentTimeMillis() + theUnit.toMillis(theDuration));
			}
			return this;
		}

		public Builder expiresOn(final Date theDate) {
			mExpirationDate = theDate;

			return this;
		}

		public Builder product(final String theProduct) {
			mProductId = theProduct;

			return this;
		}

		public Builder version(final String theVersion) {
			// The version passes through VersionValidator.cleanVersion, and the cleaned form is
			// both validated and stored. An invalid one throws IllegalArgumentException here
			// rather than in build().
			String aVersion = VersionValidator.cleanVersion(theVersion);

			Preconditions.checkArgument(VersionValidator.isValidVersionExpression(aVersion), "%s is not a valid version number.", aVersion);

			mVersion = aVersion;

			return this;
		}

		public Builder metadata(final Map<String, String> theMeta) {
			mMetadata = theMeta;

			return this;
		}

		public Builder addMetadata(final String theKey, final String theValue) {
			mMetadata.put(theKey, theValue);

			return this;
		}

		public Builder quantity(final int theQuantity) {
			mQuantity = theQuantity;
			return this;
		}

		public Builder type(final LicenseType theType) {
			mType = theType;
			return this;
		}

		public Builder supportFor(final long theDuration, final TimeUnit theUnit) {
			if (theDuration == NO_MAINTENANCE) {
				mSupportEndDate = null;
			}
			else {
				// Same clock rule as expiresIn: the support end is the current time plus the
				// duration.
				mSupportEndDate = new Date(System.currentTimeMillis() + theUnit.toMillis(theDuration));
			}
			return this;
		}

		public Builder supportUntil(final Date theDate) {
			mSupportEndDate = theDate;
			return this;
		}

		/**
		 * Throws IllegalArgumentException for a missing licensee, product or version, checked in
		 * that order.
		 */
		public DefaultLicense build() {
			Preconditions.checkArgument(mPerson != null, "You must supply an email address for the licensee");
			Preconditions.checkArgument(mProductId != null, "You must supply a product to be licensed.");
			Preconditions.checkArgument(mVersion != null, "Version must be specified.");

			// A wildcard version cannot stand for the issued version, so versionIssued is filled
			// in only from a concrete version. For example, version "2.1" with no versionIssued
			// gives "2.1", while a version containing "*" with no versionIssued fails the next
			// check.
			if (mVersionIssued == null && !mVersion.contains("*")) {
				mVersionIssued = mVersion;
			}

			Preconditions.checkArgument(mVersionIssued != null, "Version issued must be specified.");
			Preconditions.checkArgument(!mVersionIssued.contains("*"), "Version issued cannot contain wildcard numbers.");

			// Issue date and id default to now and a random UUID. These defaults are written back
			// into the builder, so a second build() reuses the same id and date.
			if (mIssueDate == null) {
				mIssueDate = new Date();
			}

			if (mId == null) {
				mId = UUID.randomUUID();
			}

			return new DefaultLicense(mPerson, mId, mProductId,
									  mVersion, mVersionIssued,
									  mVariant, mType, mQuantity,
									  mIssueDate, mExpirationDate, mSupportEndDate, mDownload, mFloating,
									  mNote, mMetadata);
		}
	}
}
