/*
 * Holds a company's name as an immutable value. Equality and hashing depend only on that name, so
 * two instances with the same name are interchangeable, including inside a person's equality
 * check.
 */
package com.clarkparsia.license;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;

public final class CompanyImpl implements Company {

    private final String mName;

    public CompanyImpl(final String theName) {
        // A null name fails here with NullPointerException, so every instance has a non-null name.
        mName = Preconditions.checkNotNull(theName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(mName);
    }

    @Override
    public boolean equals(final Object theObj) {
        if (theObj == this) return true;
        if (theObj instanceof CompanyImpl) {
            final CompanyImpl c = CompanyImpl.class.cast(theObj);
            return Objects.equal(mName, c.mName);
        }
        else return false;
    }

    @Override public String toString() {
    	return mName;
    }

    @Override
    public String getName() {
        return mName;
    }
}
