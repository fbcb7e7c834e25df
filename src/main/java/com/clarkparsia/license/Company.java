package com.clarkparsia.license;

/**
 * A Company object.
 */
public interface Company {
	/**
	 * Return the name of the company.
	 * @return the name of the company.
	 */
	String getName();
}
