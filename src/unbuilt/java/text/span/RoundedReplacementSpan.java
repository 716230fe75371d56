/*
 * An abstract ReplacementSpan subclass that declares no members of its own.
 */
package text.span;

import android.text.style.ReplacementSpan;

public abstract class RoundedReplacementSpan extends ReplacementSpan {}
