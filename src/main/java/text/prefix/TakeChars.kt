package text.prefix

/** Library name: kotlin.text.take. */
fun takeChars(count: Int, text: String): String = text.take(count)
