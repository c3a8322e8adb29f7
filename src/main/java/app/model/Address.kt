/*
 * Fills a template by replacing every occurrence of the bracketed keys, so "[ZIP] [CITY]" becomes
 * the stored zip and city.
 */
package app.model

class Address(
	private val street: String,
	private val zip: String,
	private val city: String
) {
	fun format(format: String): String =
		format
			.replace(KEY_STREET, street)
			.replace(KEY_ZIP, zip)
			.replace(KEY_CITY, city)

	companion object {
		const val KEY_STREET = "[STREET]"
		const val KEY_ZIP = "[ZIP]"
		const val KEY_CITY = "[CITY]"
	}
}
