/*
 * Holds a licensee's name, email and optional company as an immutable value. equals and hashCode
 * cover all three fields, and Objects.equal lets a null company match only another null company.
 */
package com.clarkparsia.license;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public final class PersonImpl implements Person {
    private final String mName;
    private final String mEmail;
    private final Company mCompany;

    public PersonImpl(final String theName, final String theEmail, final Company theCompany) {
        // Name and email throw NullPointerException when null.
        mName = Preconditions.checkNotNull(theName);
        mEmail = Preconditions.checkNotNull(theEmail);
        // the company is optional
        mCompany = theCompany;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal persons hash alike.
        return Objects.hashCode(mName, mCompany, mEmail);
    }

    @Override
    public boolean equals(final Object theObj) {
        if (theObj == this) return true;
        if (theObj instanceof PersonImpl) {
            final PersonImpl p = PersonImpl.class.cast(theObj);
            return Objects.equal(mName, p.mName)
                   && Objects.equal(mEmail, p.mEmail)
                   && Objects.equal(mCompany, p.mCompany);
        }
        else return false;
    }

    @Override
    public String toString() {
        // The company part is added only when set, giving "name (email)" or "name (email), company
        // name".
        return String.format("%s (%s)%s", mName, mEmail, mCompany != null ? ", " + mCompany.getName() : "");
    }

    @Override
    public Company getCompany() {
        return mCompany;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getEmail() {
        return mEmail;
    }
}
