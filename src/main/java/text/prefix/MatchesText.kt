// Prefix test on text.
package text.prefix

fun matchesText(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
