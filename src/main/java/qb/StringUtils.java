package qb;

/** Library name: kotlin.text.StringsKt, as app.text.StringUtils. */
public final class StringUtils extends app.text.StringUtils {
}
