/*
 * Wraps one private format string and exposes no way to read it.
 */
package ui.info

class InfoTextFormat(private val infoTextFormat: String)
