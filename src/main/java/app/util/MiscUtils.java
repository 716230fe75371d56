/*
 * Groups unrelated static helpers: long arithmetic that detects or saturates on overflow, rounded
 * division and GCD, file creation, sizing and opening for writing by plain path or by content or
 * file URI, media-type parsing, collection-to-text formatting, suspending a coroutine on a Guava
 * future, and preference and tooltip helpers. The instance side is an abstract template in which
 * insert prepares the subclass's query, binds one entity with the subclass's bind and steps the
 * statement once. Checked IOExceptions from the file-opening helpers are rethrown undeclared
 * through sneakyThrow.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import builder.CollectionBuilder;

import kotlin.text.CharsKt;

import intrinsics.Checks;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.google.android.gms.internal.measurement.CloseHelper;

import concurrent.CancelFutureHandler;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.Futures;

import kotlin.coroutines.Continuation;

import kotlin.KotlinNullPointerException;

import kotlin.io.FilesKt;

import com.google.common.util.concurrent.ListenableFuture;

import http.ContentType;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;

import listener.ResumeOnDone;

import matching.RegexMatch;

import math.MathChecks;

import output.FileOutput;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import sqlite.SqlConnection;
import sqlite.SqlStatement;

import storage.StorageFiles;

import supplier.PlainMemoizer;
import supplier.SerializableMemoizer;
import supplier.ValueSupplier;

import suspension.SuspendContinuation;

import text.GroupMatch;
import text.GroupMatches;
import text.GroupValueList;
import kotlin.text.StringsKt;

import widget.TooltipApi26;
import widget.TooltipHandler;

public abstract class MiscUtils {
    /**
     * Maps positions 0 to 5 onto 1 to 6 by scanning the fixed table, so 3 gives 4; any other
     * value, such as 6 or -1, falls through to 1.
     */
    public static int plusOneInRange(int position) {
        int[] repeatPositions = {1, 2, 3, 4, 5, 6};
        for (int repeatPosition : repeatPositions) {
            if ((repeatPosition - 1) == position) {
                return repeatPosition;
            }
        }
        return 1;
    }

    /**
     * Creates the file when it is missing, then resizes it to size bytes; a size of zero or below,
     * or a file already of that length, leaves the length untouched.
     */
    public static final void allocateFile(File file, long size) throws IOException {
        if (!file.exists()) {
            StorageFiles.createFile(file);
        }

        if (file.length() == size || size <= 0) {
            return;
        }

        // Any exception from opening or resizing is replaced by an IOException with a fixed
        // message and no attached cause.
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(size);
        } catch (Exception e) {
            throw new IOException("file_allocation_error");
        }
    }

    /**
     * Returns the value straight away when the future has already completed; otherwise it suspends
     * the continuation until the future finishes.
     */
    public static final Object awaitFuture(ListenableFuture<?> future, Continuation continuation) {
        try {
            if (future.isDone()) {
                // Futures.getDone throws CancellationException for a cancelled future, and this
                // catch block does not handle it.
                return Futures.getDone(future);
            }
        } catch (ExecutionException e) {
            // The wrapped cause is rethrown unwrapped; a missing cause becomes
            // KotlinNullPointerException.
            Throwable cause = e.getCause();
            if (cause == null) {
                KotlinNullPointerException exception = new KotlinNullPointerException();
                Checks.sanitizeStackTrace(exception, Checks.class.getName());
                throw exception;
            }
            throw sneakyThrow(cause);
        }
        // The listener runs on the direct executor, so it resumes the continuation on whichever
        // thread completes the future, and the cancellation handler ties coroutine cancellation
        // back to the future.
        SuspendContinuation cancellable = new SuspendContinuation(1, IntrinsicsKt.intercepted(continuation));
        future.addListener(new ResumeOnDone(future, cancellable, 1), MoreExecutors.directExecutor());
        cancellable.invokeOnCancellation(new CancelFutureHandler(0, future));
        Object s2 = cancellable.getResult();
        return s2;
    }

    /**
     * Marks the builder read-only after checkIsMutable has run, then returns the shared EMPTY
     * instance in its place when it holds nothing.
     */
    public static CollectionBuilder markClosed(CollectionBuilder builder) {
        builder.checkIsMutable();
        builder.isReadOnly = true;
        if (builder.size > 0) {
            return builder;
        }
        return CollectionBuilder.EMPTY;
    }

    /**
     * An overflow is only possible when both operands have the same sign (xor >= 0) and the sum's
     * sign differs from n (xor2 < 0). For Long.MAX_VALUE + 1 the sum wraps to Long.MIN_VALUE and
     * the call throws, while 5 + -3 has mixed signs and returns 2.
     */
    public static long checkedAdd(long n, long m) {
        long implDivisor = n + m;
        long xor = n ^ m;
        long xor2 = n ^ implDivisor;
        if (xor < 0 || xor2 >= 0) {
            return implDivisor;
        } else {
            throw new ArithmeticException("overflow: checkedAdd(" + n + ", " + m + ")");
        }
    }

    public static CollectionBuilder createBuffer() {
        return new CollectionBuilder(10);
    }

    /**
     * With enabled false the exact path is created and returned as given; with enabled true a free
     * name is found first and the absolute path of the created file is returned.
     */
    public static final String resolveFilePath(String filePath, boolean enabled) throws IOException {
        File file;
        Checks.checkNotNullParameter("filePath", filePath);

        if (!enabled) {
            StorageFiles.createFile(new File(filePath));
            return filePath;
        }

        String str = "";

        file = new File(filePath);
        // For an existing /a/b.txt where /a/b (1).txt is also taken, the loop settles on /a/b
        // (2).txt; a name with no extension gets no trailing dot.
        if (file.exists()) {
            String f = file.getParent() + "/";
            String s2 = FilesKt.getExtension(file);
            String t2 = FilesKt.getNameWithoutExtension(file);
            int i = 0;

            // Appends " (n)" to the name until an unused path is found
            while (file.exists()) {
                i++;
                str = t2 + " (" + i + ")";
                file = new File(f + str + (s2.isEmpty() ? "" : "." + s2));
            }
        }

        StorageFiles.createFile(file);

        String filePath2 = file.getAbsolutePath();
        Checks.checkNotNull(filePath2);

        return filePath2;
    }

    /**
     * True when current equals subConverter, or when current is wrapped whole in one balanced
     * outer pair of parentheses whose trimmed inside equals it. For example "( abc )" matches
     * "abc", while "(a)(b)" fails because depth returns to zero before the last character.
     */
    public static final boolean matchesWrapped(String current, String subConverter) {
        Checks.checkNotNullParameter("current", current);

        if (current.equals(subConverter)) {
            return true;
        }

        if (current.length() == 0) {
            return false;
        }

        int parens = 0;
        int idx = 0;

        for (int i = 0; i < current.length(); i++) {
            char ch = current.charAt(i);

            // idx always equals i, so this rejects only a first character that is not '('.
            if (idx == 0 && ch != '(') {
                return false;
            }

            if (ch == '(') {
                parens++;
            } else if (ch == ')') {
                parens--;
                if (parens == 0 && idx != current.length() - 1) {
                    return false;
                }
            }
            idx++;
        }

        if (parens != 0) {
            return false;
        }

        // Only one outer level is removed, so "((abc))" leaves "(abc)" and does not match "abc".
        String stripped = current.substring(1, current.length() - 1);
        Checks.checkNotNullExpressionValue("substring(...)", stripped);

        return Checks.areEqual(StringsKt.trim(stripped).toString(), subConverter);
    }

    /**
     * Divides with Java's truncating division, then adjusts the quotient by one according to the
     * rounding mode; a zero divisor throws ArithmeticException at the division.
     */
    public static long divideRounded(long p0, long p1, RoundingMode p2) {
        // Forces a NullPointerException when the mode is null.
        p2.getClass();

        long divide = p0 / p1;

        long diff = p0 - (p1 * divide);
        if (diff == 0) {
            return divide;
        }

        // The arithmetic shift of p0 ^ p1 gives 0 when the signs match and -1 when they differ,
        // and OR with 1 turns that into +1 or -1, the direction away from zero.
        int signum = 1 | (int) ((p0 ^ p1) >> 63);
        long absDiff = 0;
        switch (p2) {
            // Reached only with a non-zero remainder, so the check always receives false here.
            case UNNECESSARY:
                boolean z = false;
                if (diff == 0) {
                    z = true;
                }
                MathChecks.checkRoundingUnnecessary(z);
                return divide;
            case DOWN:
                return divide;
            // For -7 / 2 the quotient is -3 with remainder -1 and signum -1, so FLOOR and UP give
            // -4 while CEILING and DOWN keep -3.
            case FLOOR:
                return (signum < 0 ? (divide + signum) : divide);
            case UP:
                return divide + signum;
            case CEILING:
                return (signum > 0 ? (divide + signum) : divide);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // l = 2·|rem| − |p1| compares the remainder with half the divisor without doubling
                // a value that could overflow: negative means below half, zero exactly half,
                // positive above.
                absDiff = Math.abs(diff);
                long difference = absDiff;
                long l = 0;
                l = difference + (difference - Math.abs(p1));

                // For an exact half such as 7 / 2 (quotient 3, l = 0), HALF_UP gives 4, HALF_EVEN
                // gives 4 because 3 is odd, and HALF_DOWN gives 3; 5 / 2 under HALF_EVEN stays 2.
                if (l == 0) {
                    return ((p2 == RoundingMode.HALF_UP || (p2 == RoundingMode.HALF_EVEN && (divide & 1) != 0)) ? (divide + signum) : divide);
                }
                return (l > 0 ? (divide + signum) : divide);
            default:
                throw new AssertionError();
        }
    }

    /**
     * Puts each element on its own line with a comma between, lets trimIndent drop the blank first
     * and last lines, and closes with "},". For example ["a", "b"] becomes "a,\nb},", and an empty
     * collection gives " }".
     */
    public static final String formatBlock(Collection collection) {
        Checks.checkNotNullParameter("collection", collection);
        if (!collection.isEmpty()) {
            return StringsKt.trimIndent(CollectionsKt.joinToString(collection, ",\n", "\n", "\n", -1, "...", null)) + "},";
        }
        return " }";
    }

    // Binary GCD of two non-negative values
    public static long gcd(long a, long b) {
        MathChecks.checkNonNegative("a", a);
        MathChecks.checkNonNegative("b", b);
        if (a == 0) {
            return b;
        } else if (b == 0) {
            return a;
        }

        // Common factors of two are shifted out first and restored at the end with the smaller
        // shift. The difference of two odd numbers is even, so zeros are stripped after each
        // subtraction. For gcd(12, 18): 3 and 9, then 9 − 3 = 6 → 3, equal, and 3 << 1 = 6.
        int aOnes = Long.numberOfTrailingZeros(a);
        a >>= aOnes;
        int bOnes = Long.numberOfTrailingZeros(b);
        b >>= bOnes;
        while (a != b) {
            if (a > b) {
                a = (a - b);
                a >>= Long.numberOfTrailingZeros(a);
            } else {
                b = (b - a);
                b >>= Long.numberOfTrailingZeros(b);
            }
        }
        return (a << Math.min(aOnes, bOnes));
    }

    /**
     * Splits a media type such as "Text/HTML; charset=utf-8" into a lowercased type and subtype
     * plus a flat array of parameter name and value pairs; a missing type/subtype or an
     * unparseable parameter throws IllegalArgumentException.
     */
    public static ContentType parseMediaType(String str) {
        Checks.checkNotNullParameter("<this>", str);
        RegexMatch typeMatch = ContentType.TYPE_SUBTYPE.find(0, str);
        if (typeMatch == null) {
            throw new IllegalArgumentException("No subtype found for: \"" + str + '\"');
        }
        // The group list is built lazily and cached on the match object, so the second lookup
        // reuses it.
        GroupValueList groupValues = (GroupValueList) typeMatch.groupValues;
        if (groupValues == null) {
            groupValues = new GroupValueList(typeMatch);
            typeMatch.groupValues = groupValues;
        }
        String type = ((String) groupValues.get(1)).toLowerCase(Locale.ROOT);
        Checks.checkNotNullExpressionValue("toLowerCase(...)", type);
        GroupValueList groupValues2 = (GroupValueList) typeMatch.groupValues;
        if (groupValues2 == null) {
            groupValues2 = new GroupValueList(typeMatch);
            typeMatch.groupValues = groupValues2;
        }
        String subtype = ((String) groupValues2.get(2)).toLowerCase(Locale.ROOT);
        Checks.checkNotNullExpressionValue("toLowerCase(...)", subtype);

        ArrayList arrayList = new ArrayList();
        Matcher matcher = (Matcher) typeMatch.matcher;
        IntRange range = RangesKt.until(matcher.start(), matcher.end());
        // Parameter scanning starts at the index just past the type/subtype match.
        int i = range.getLast() + 1;
        while (true) {
            if (i < str.length()) {
                RegexMatch paramMatch = ContentType.PARAMETER.find(i, str);
                if (paramMatch == null) {
                    String substring = str.substring(i);
                    Checks.checkNotNullExpressionValue("substring(...)", substring);
                    throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + substring + "\" for: \"" + str + '\"').toString());
                }
                Matcher matcher2 = (Matcher) paramMatch.matcher;
                GroupMatches matchResult = (GroupMatches) paramMatch.groups;
                GroupMatch nameGroup = matchResult.get(1);
                String name = nameGroup != null ? nameGroup.value : null;
                if (name != null) {
                    GroupMatch tokenGroup = matchResult.get(2);
                    String token = tokenGroup != null ? tokenGroup.value : null;
                    // A value is taken from group 2, or from group 3 when group 2 did not take
                    // part. A group-2 value that starts and ends with a single quote loses them
                    // only when longer than two characters, so "''" stays as is.
                    if (token == null) {
                        GroupMatch fallbackGroup = matchResult.get(3);
                        Checks.checkNotNull(fallbackGroup);
                        token = fallbackGroup.value;
                    } else if (token.length() > 0 && CharsKt.equals(token.charAt(0), '\'', false) && token.length() > 0 && CharsKt.equals(token.charAt(StringsKt.getLastIndex(token)), '\'', false)) {
                        // Strips surrounding single quotes
                        if (token.length() > 2) {
                            token = token.substring(1, token.length() - 1);
                            Checks.checkNotNullExpressionValue("substring(...)", token);
                        }
                    }
                    // Names and values are added alternately, so the array holds pairs at even and
                    // odd indexes; a match without a name group adds nothing but still advances i.
                    arrayList.add(name);
                    arrayList.add(token);
                }
                IntRange range2 = RangesKt.until(matcher2.start(), matcher2.end());
                i = range2.getLast() + 1;
            } else {
                return new ContentType(str, type, subtype, (String[]) arrayList.toArray(new String[0]));
            }
        }
    }

    /**
     * Opens an existing file for read-write random access and throws FileNotFoundException with
     * its canonical path when it is missing. Any IOException, including from getCanonicalPath,
     * escapes undeclared.
     */
    public static final FileOutput openRandomAccess(File file) throws FileNotFoundException {
        try {
            if (!file.exists()) {
                throw new FileNotFoundException(file.getCanonicalPath() + " file_not_found");
            }
            return new FileOutput(new RandomAccessFile(file, "rw"));
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Strings that StorageFiles.isUri accepts are routed by scheme; anything else is treated as a
     * plain file path and opened with openRandomAccess.
     */
    public static final FileOutput openOutputStream(String filePath, ContentResolver resolver) {
        try {
            Checks.checkNotNullParameter("filePath", filePath);

            if (StorageFiles.isUri(filePath)) {
                Uri parse = Uri.parse(filePath);
                Checks.checkNotNullExpressionValue("parse(...)", parse);
                String scheme = parse.getScheme();
                if (scheme != null) {
                    // A content URI is opened for writing through the resolver, and the stream is
                    // built on the descriptor it returns.
                    if (scheme.equals("content")) {
                        ParcelFileDescriptor pfd = resolver.openFileDescriptor(parse, "w");
                        if (pfd == null) {
                            throw new FileNotFoundException(parse + " file_not_found");
                        }
                        FileDescriptor f = pfd.getFileDescriptor();
                        Checks.checkNotNullExpressionValue("getFileDescriptor(...)", f);
                        FileOutputStream stream = new FileOutputStream(f);
                        return new FileOutput(stream);
                    } else if (scheme.equals("file")) {
                        File file = new File(String.valueOf(parse.getPath()));
                        // A file URI to an existing, writable file is opened directly; otherwise
                        // the resolver gets the same chance as a content URI.
                        if (file.exists() && file.canWrite()) {
                            return openRandomAccess(file);
                        }
                        ParcelFileDescriptor pfd = resolver.openFileDescriptor(parse, "w");
                        if (pfd == null) {
                            throw new FileNotFoundException(parse + " file_not_found");
                        }
                        FileDescriptor f = pfd.getFileDescriptor();
                        Checks.checkNotNullExpressionValue("getFileDescriptor(...)", f);
                        FileOutputStream stream = new FileOutputStream(f);
                        return new FileOutput(stream);
                    }
                }
                // A missing scheme, or any scheme other than content or file, ends here.
                throw new FileNotFoundException(parse + " file_not_found");
            } else {
                return openRandomAccess(new File(filePath));
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Joins elements with commas on one line and appends "}", since trimIndent strips the single
     * leading space of " }". For example ["a", "b"] gives "a,b}", and an empty collection gives
     * "}".
     */
    public static final String formatObject(Collection collection) {
        return StringsKt.trimIndent(CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null)) + StringsKt.trimIndent(" }");
    }

    /**
     * Same joining as formatObject but ends with "},", so ["a", "b"] gives "a,b},".
     */
    public static final String formatObjectList(Collection collection) {
        return StringsKt.trimIndent(CollectionsKt.joinToString(collection, ",", "", "", -1, "...", null)) + StringsKt.trimIndent("},");
    }

    /**
     * Returns an immutable one-element list; Collections.singletonList also accepts a null
     * element.
     */
    public static List wrapSingle(Object element) {
        List<Object> singletonList = Collections.singletonList(element);
        Checks.checkNotNullExpressionValue("singletonList(...)", singletonList);
        return singletonList;
    }

    /**
     * Suppliers already wrapped in either memoizer come back unchanged, which avoids double
     * wrapping. Others go into SerializableMemoizer when they are Serializable, so serializability
     * carries over, and into PlainMemoizer otherwise.
     */
    public static ValueSupplier wrapValue(ValueSupplier value) {
        if (value instanceof PlainMemoizer) {
            return value;
        }
        return value instanceof SerializableMemoizer ? (SerializableMemoizer) value : value instanceof Serializable ? new SerializableMemoizer(value) : new PlainMemoizer(value);
    }

    /**
     * The synchronized method and the block both lock MiscUtils.class, the same monitor
     * setPreferenceBoolean uses.
     */
    public static synchronized SharedPreferences getPreferences(Context context) {
        synchronized (MiscUtils.class) {
            SharedPreferences prefs;
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

            return prefs;
        }
    }

    // Multiplies two longs, saturating at Long.MAX_VALUE or Long.MIN_VALUE on overflow
    public static long checkedMultiply(long a, long b) {
        // Each pair of counts measures how many bits a value needs beyond its sign. For 3 * 4 the
        // sum is 62 + 0 + 61 + 0 = 123, well above 65, so the product is returned directly. For
        // 2^32 * 2^32 it is 31 + 0 + 31 + 0 = 62, below 64, so the result saturates.
        int leadingZeros = Long.numberOfLeadingZeros(a)
                + Long.numberOfLeadingZeros(~a)
                + Long.numberOfLeadingZeros(b)
                + Long.numberOfLeadingZeros(~b);
        /*
         * If leadingZeros > Long.SIZE + 1 the product fits, if it's < Long.SIZE it overflows.
         * The leadingZeros check avoids the division below where possible.
         */
        if (leadingZeros > Long.SIZE + 1) {
            return a * b;
        }
        // the return value on overflow
        long saturated = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        // (a ^ b) >>> 63 is 1 when the signs differ, which wraps Long.MAX_VALUE + 1 to
        // Long.MIN_VALUE. A negative a times Long.MIN_VALUE always overflows (for example -1 *
        // Long.MIN_VALUE), so it is caught here before the multiplication.
        if (leadingZeros < Long.SIZE | (a < 0 & b == Long.MIN_VALUE)) {
            // overflow
            return saturated;
        }
        // The borderline widths of 64 and 65 are settled by multiplying and checking that dividing
        // back by a recovers b.
        long result = a * b;
        if ((a != 0) && (result / a != b)) {
            return saturated;
        }
        return result;
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk asynchronously, so
     * the call returns before the write finishes.
     */
    public static synchronized void setPreferenceBoolean(Context context, String key, boolean newValue) {
        synchronized (MiscUtils.class) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

            editor.putBoolean(key, newValue);
            editor.apply();
        }
    }

    /**
     * API 26 and above use the platform tooltip; older versions use TooltipHandler instances that
     * track the view they are anchored to.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipApi26.setTooltipText(view, tooltipText);
            return;
        }
        // A pending tooltip for this view is cleared first, so it cannot show after the text has
        // changed or been removed.
        TooltipHandler pending = TooltipHandler.pendingHandler;
        if (pending != null && pending.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Empty or null text removes the tooltip: it hides an active one anchored here and
        // detaches the long-click and hover listeners.
        if (TextUtils.isEmpty(tooltipText)) {
            TooltipHandler active = TooltipHandler.activeHandler;
            if (active != null && active.anchor == view) {
                active.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The new instance is not stored here, so the constructor's own side effects are what
        // attach it to the view.
        new TooltipHandler(view, tooltipText);
    }

    /**
     * A null entity is ignored. Otherwise the statement is prepared from createQuery(), filled by
     * bind, stepped once, and always closed.
     */
    public void insert(SqlConnection connection, Object entity) {
        Checks.checkNotNullParameter("connection", connection);
        if (entity == null) {
            return;
        }
        SqlStatement statement = connection.prepare(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } catch (Throwable e) {
            // On failure the statement is closed with the thrown exception passed along before
            // that exception propagates; on success it is closed with null.
            try {
                throw e;
            } finally {
                CloseHelper.closeFinally(statement, e);
            }
        }
        CloseHelper.closeFinally(statement, null);
    }

    /**
     * Must bind every parameter of the statement that createQuery() produces, before insert steps
     * it.
     */
    public abstract void bind(SqlStatement statement, Object entity);

    public abstract String createQuery();

    public abstract float getValue(Object object);

    public abstract void setValue(Object object, float value);

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception propagates unchanged; callers
        // write throw sneakyThrow(e) so the compiler sees the path end.
        throw (T) thrown;
    }
}
