package com.clarkparsia.license;

/**
 * A person object
 */
public interface Person {
	/**
	 * Return the person's name.
	 * @return the person's name.
	 */
	String getName();

	/**
	 * Return the person's email address.
	 * @return the person's email address.
	 */
	String getEmail();

	/**
	 * Return the company which the person is associated with.
	 * @return the company which the person is associated with.
	 */
	Company getCompany();
}
