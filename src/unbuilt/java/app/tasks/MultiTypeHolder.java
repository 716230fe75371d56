/*
 * Packs many unrelated helpers into one object: a payload in value and an int in count, whose
 * meanings are fixed by kind at construction, with only toString switching on kind. Each method
 * group casts value to the type it expects, so calling a method whose cast does not match the
 * stored value throws ClassCastException. The groups are a String cursor, a growable long list, an
 * int array of inclusive code point ranges, a 1-based min-heap of sc.b_2 nodes, bitmap
 * re-encoding, a bottom-sheet state setter, a delegating w1.c_2 wrapper and a variable-length
 * integer reader. Range building goes through appendRange, compact sorts and merges, and
 * trimmedInts hands the result out.
 */
package app.tasks;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import c6.c0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import j6.z_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import l9.a0_2;

import o2.f0_2;

import t1.k0_2;

import video.mate.downloader.videomate.services.PlaybackService;

import w1.i0_2;

import y3.r1_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holder whose {@code value} and {@code count} are interpreted according to {@code kind}.
 */
public final class MultiTypeHolder implements r0.n_2, f0_2, o6.a_2, w1.c_2 {
    /**
     * Payload whose type depends on the group in use: String, long[], int[] of start/end pairs,
     * sc.b_2[] heap, compress format, behavior or delegate.
     */
    public Object value;
    /**
     * Cursor index for the String group, used length for the long[] and int[] groups (two ints per
     * range), heap size, compression quality, bottom-sheet state, or bytes consumed by readVarInt.
     */
    public int count;
    /**
     * Fixed at construction; other methods rely on the caller pairing them with the right payload.
     */
    public final int kind;

    // Sorts [start, end] pairs by start ascending, then by end descending.
    public static void sortRanges(int st, int en, int[] r) {
        // st and en are the even indices of the first and last pair, both inclusive; &~1 rounds
        // the middle down to an even index so the pivot is a whole pair, e.g. st=0, en=6 gives
        // index 2 and pivot (r[2], r[3]).
        int pivotStart = r[((en + st) / 2) &~ 1];
        int pivotEnd = r[(((en + st) / 2) &~ 1) + 1];
        int index = st;
        int last = en;

        while (index <= last) {
            // Skips pairs ordering before the pivot: a smaller start, or the same start with a
            // larger end, which makes pivotEnd minus end negative; stops at en so index stays
            // inside the segment.
            while (index < en) {
                int comparef = r[index] - pivotStart;
                if (comparef == 0) comparef = pivotEnd - r[index + 1];
                if (comparef >= 0) break;
                index += 2;
            }

            // Mirror scan from the right, skipping pairs that order after the pivot and stopping
            // at st.
            while (last > st) {
                int comparel = r[last] - pivotStart;
                if (comparel == 0) comparel = pivotEnd - r[last + 1];
                if (comparel <= 0) break;
                last -= 2;
            }

            // Both ints of a pair move together so a start never separates from its end; stepping
            // past after the swap keeps the scans moving even when index equals last.
            if (index <= last) {
                if (index != last) {
                    int temp = r[index];
                    r[index] = r[last];
                    r[last] = temp;
                    temp = r[index + 1];
                    r[index + 1] = r[last + 1];
                    r[last + 1] = temp;
                }
                index += 2;
                last -= 2;
            }
        }

        // Both parts stay pair-aligned because every step is by two.
        if (st < last) sortRanges(st, last, r);
        if (index < en) sortRanges(index, en, r);
    }

    /**
     * Kind 4 only stores the list; count stays 0.
     */
    public MultiTypeHolder(ArrayList ref) {
        this.kind = 4;
        this.value = ref;
    }

    /**
     * Kind 0 passes the argument to c7.v_2.f before keeping it, with idx kept in count.
     */
    public MultiTypeHolder(z6.b_2 byteString, int idx) {
        this.kind = 0;
        c7.v_2.f(byteString);
        this.value = byteString;
        this.count = idx;
    }

    public MultiTypeHolder(int[] dataValue, int bitsValue) {
        this.kind = 8;
        this.count = bitsValue;
        // Null or empty input shares the single k9.a_2.v instance; anything else wraps a copy, so
        // later changes to the caller's array are not seen. count is printed as major by toString.
        this.value = dataValue != null ? (dataValue.length == 0 ? k9.a_2.v : new k9.a_2(Arrays.copyOf(dataValue, dataValue.length))) : k9.a_2.v;
    }

    /**
     * Kind 6 over an array the caller filled completely, so count equals its length and the next
     * unmerged appendRange must grow it.
     */
    public MultiTypeHolder(int[] r) {
        this.kind = 6;
        this.value = r;
        this.count = r.length;
    }

    public MultiTypeHolder(int capacity) {
        this.kind = 12;
        value = new long[capacity];
    }

    /**
     * The byte parameter only selects this overload; its value is ignored and kind picks the
     * initial payload.
     */
    public MultiTypeHolder(int kind, byte unused) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.value = ga.i_2.a;
                this.count = 0;
                break;
            case 9:
                value = Collections.singletonList(null);
                count = 1;
                break;
            case 10:
                // JPEG at quality 100 are the settings n uses to re-encode bitmaps.
                value = Bitmap.CompressFormat.JPEG;
                count = 100;
                break;
            case 11:
                break;
            default: 
                // A w1.t_2 built with 8 is the payload shape readVarInt expects.
                this.value = new w1.t_2(8);
                break;
        }
    }

    public MultiTypeHolder(boolean value1, boolean value2, boolean value3) {
        this.kind = 3;

        // Kind 3 keeps only whether any flag was set, as count 1 or 0.
        if (value1 || value2 || value3) {
            this.count = 1;
        } else {
            this.count = 0;
        }
    }

    public MultiTypeHolder(int count, int kind, Object value) {
        this.kind = kind;
        this.value = value;
        this.count = count;
    }

    public MultiTypeHolder(int kind, Object value) {
        this.kind = kind;
        this.count = 0;
        this.value = value;
    }

    /**
     * String group: value is the text and count the cursor. Tests the char at the cursor without
     * advancing; throws when the cursor is at or past the end.
     */
    public boolean matchChar(char chr) {
        String localStr = (String) value;
        return localStr.charAt(count) == chr;
    }

    /**
     * Returns text from bp up to, not including, the cursor, so bp must not exceed count; e.g.
     * text "abcdef", bp 1, count 4 gives "bcd".
     */
    public String substringFrom(int bp) {
        String localStr = (String) value;
        return localStr.substring(bp, count);
    }

    public boolean startsWith2(String sequence) {
        String rString = remainingString();
        return rString.startsWith(sequence);
    }

    /**
     * Joins a surrogate pair into one code point when present, without moving the cursor.
     */
    public int peekCodePoint() {
        String sValue = (String) value;
        return sValue.codePointAt(count);
    }

    public int nextCodePoint() {
        String sValue = (String) value;
        int resultChar = sValue.codePointAt(count);
        // Advances by one char for a BMP code point and two for a supplementary one, so a pair it
        // reads is never split.
        count += Character.charCount(resultChar);
        return resultChar;
    }

    public boolean hasRemaining() {
        String sValue = (String) value;
        return count < sValue.length();
    }

    public String remainingString() {
        String sValue = (String) value;
        return sValue.substring(count);
    }

    /**
     * No bounds check: the cursor may pass the end, after which hasRemaining is false and the
     * reading methods throw.
     */
    public void skip(int countValue) {
        count += countValue;
    }

    public void addLong(long newLong) {
        // Long group: value is the long[] and count the used length. A full array doubles, e.g. 4
        // of 4 used becomes capacity 8.
        if (count == ((long[]) value).length) {
            value = Arrays.copyOf(((long[]) value), count * 2);
        }
        ((long[]) value)[count++] = newLong;
    }

    public void addLongs(long[] newLongs) {
        int requiredCapacity = count + newLongs.length;
        if (requiredCapacity > ((long[]) value).length) {
            // Grows to at least what is needed: capacity 4 with 3 used plus 10 new gives max(8,
            // 13) = 13.
            value = Arrays.copyOf(((long[]) value), Math.max(((long[]) value).length * 2, requiredCapacity));
        }
        System.arraycopy(newLongs, 0, (long[]) value, count, newLongs.length);
        count = requiredCapacity;
    }

    public long getLong(int index) {
        // Checks against count, not the array length, so spare capacity is never readable.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + count);
        }
        return ((long[]) value)[index];
    }

    public int[] trimmedInts() {
        // An exactly full array is returned itself, not a copy, so caller writes show up in this
        // holder; otherwise only the first count ints are copied out.
        if (count == ((int[]) value).length) return (int[]) value;
        int[] trimmedArray = new int[count];
        System.arraycopy((int[]) value, 0, trimmedArray, 0, count);
        return trimmedArray;
    }

    /**
     * value must be the playback service; the intent names the service's runtime class as explicit
     * component, takes its data from context.a.b and carries only a key-down event for keyCode.
     */
    public Intent buildMediaIntent(r1_2 context, int keyCode) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setData(context.a.b);
        Class<?> cls = ((PlaybackService) this.value).getClass();
        intent.setComponent(new ComponentName(((PlaybackService) this.value), cls));
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return intent;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Pairs print in hex, as one value when start equals end, e.g. pairs (10,10) and
            // (10,15) give [0xa 0xa-0xf].
            case 6:
                int idx = 0;
                int[] p = (int[]) this.value;
                int pC = this.count;
                StringBuilder sb = new StringBuilder("[");
                while (idx < pC) {
                    if (idx > 0) sb.append(' ');
                    int pLow = p[idx];
                    int pHigh = p[idx + 1];
                    if (pLow == pHigh) sb.append("0x").append(Integer.toHexString(pLow));
                    else sb.append("0x").append(Integer.toHexString(pLow)).append("-0x").append(Integer.toHexString(pHigh));
                    idx += 2;
                }
                return sb.append(']').toString();
            case 7:
                return remainingString();
            case 8:
                k9.a_2 b = (k9.a_2) this.value;
                ArrayList sB = new ArrayList<>(b.u);
                for (int i = 0; i < b.u; i++) sB.add(i0_2.P(b.a(i)));
                return "UnsupportedBrands{major=" + i0_2.P(this.count) + ", compatible=" + sB + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean a(View v) {
        BottomSheetBehavior<View> behavior = (BottomSheetBehavior<View>) this.value;
        int state = this.count;
        behavior.I(state);
        return true;
    }

    @Override
    public a0_2 b(Uri uri) {
        // b, c and d forward to the wrapped w1.c_2 and pass its result, with an x9.b_2 built from
        // 9 and this holder, to AppStatics.v.
        return com.bumptech.glide.AppStatics.v(((w1.c_2) this.value).b(uri), new x9.b_2(9, this));
    }

    @Override
    public a0_2 c(byte[] data) {
        return com.bumptech.glide.AppStatics.v(((w1.c_2) this.value).c(data), new x9.b_2(9, this));
    }

    @Override
    public a0_2 d(k0_2 model) {
        a0_2 n = ((w1.c_2) this.value).d(model);
        // Unlike b and c, a null result from the delegate is returned as null without wrapping.
        if (n == null) { return null; } else { return com.bumptech.glide.AppStatics.v(n, new x9.b_2(9, this)); }
    }

    @Override
    public c0_2 n(c0_2 resource, a6.i_2 options) {
        Bitmap bitmap = (Bitmap) resource.get();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes with the stored format and count as quality; b is called on the input resource
        // only after encoding, and a new z_2 wraps the bytes.
        bitmap.compress((Bitmap.CompressFormat) this.value, this.count, stream);
        resource.b();
        return new z_2(stream.toByteArray());
    }

    public void setFromSet(ga.a_2 rangeSet, boolean invert) {
        // A false flag applies the pairs as given; a true flag first expands them with case-folded
        // code points via addRange in a temporary kind 6 holder, sorts and merges them, then
        // applies that. rangeSet.a is the sign that selects the complement.
        if (!invert) { applyRanges(rangeSet.b, rangeSet.a); } else {
            MultiTypeHolder multiTypeHolder = new MultiTypeHolder(6, (byte) 0);

            for (int rIdx = 0; rIdx < rangeSet.b.length; rIdx += 2) {
                multiTypeHolder.addRange(rangeSet.b[rIdx], rangeSet.b[rIdx + 1]);
            }
            multiTypeHolder.compact();
            applyRanges(multiTypeHolder.trimmedInts(), rangeSet.a);
        }
    }

    // A negative sign appends the complement of the given ranges up to 0x10FFFF.
    public void applyRanges(int[] ranges, int R) {
        if (R < 0) {
            // The complement walks gaps between consecutive ranges, so ranges must be sorted and
            // non-overlapping; e.g. [10,20, 30,40] appends [0,9], [21,29] and [41,1114111].
            int previousEnd = 0;
            for (int idx = 0; idx < ranges.length; idx += 2) {
                int rangeStart = ranges[idx];
                int rangeEndInclusive = ranges[idx + 1];
                int exclusiveEnd = rangeStart - 1;
                // A range starting at 0 or right after the previous one leaves no gap, so nothing
                // is appended.
                if (previousEnd <= exclusiveEnd) {
                    appendRange(previousEnd, exclusiveEnd);
                }
                previousEnd = rangeEndInclusive + 1;
            }
            if (previousEnd <= 1114111) {
                appendRange(previousEnd, 1114111);
            }
        } else {
            int rIdx = 0;
            while (rIdx < ranges.length) {
                appendRange(ranges[rIdx], ranges[rIdx + 1]);
                rIdx += 2;
            }
        }
    }

    // Adds the range together with the case-folded equivalents of its code points.
    public void addRange(int start, int end) {
        // A range covering all of 65..66639, or lying fully outside it, is appended unchanged
        // without folding.
        if (start <= 65 && end >= 66639) {
            appendRange(start, end);
            return;
        }
        if (end < 65 || start > 66639) {
            appendRange(start, end);
            return;
        }
        // Otherwise the parts below 65 and above 66639 are split off unchanged and only the middle
        // is folded.
        if (start < 65) {
            appendRange(start, 64);
            start = 65;
        }
        if (end > 66639) {
            appendRange(66640, end);
            end = 66639;
        }
        while (start <= end) {
            appendRange(start, start);
            // Appends each member of the chain ga.i_2.d produces from the code point until it
            // returns to the start, so every chain must cycle back for the loop to end.
            for (int d2 = ga.i_2.d(start); d2 != start; d2 = ga.i_2.d(d2)) {
                appendRange(d2, d2);
            }
            start++;
        }
    }

    /**
     * Rows are start, inclusive end and step; step 1 appends the whole span, other steps single
     * values, e.g. [10,16,3] appends 10, 13 and 16.
     */
    public void addRangeTable(int[][] rangeTable) {
        for (int idx = 0; idx < rangeTable.length; idx++) {
            int rangeStart = rangeTable[idx][0];
            int rangeEndInclusive = rangeTable[idx][1];
            int stepSize = rangeTable[idx][2];
            if (stepSize == 1) {
                appendRange(rangeStart, rangeEndInclusive);
            } else {
                while (rangeStart <= rangeEndInclusive) {
                    appendRange(rangeStart, rangeStart);
                    rangeStart += stepSize;
                }
            }
        }
    }

    // Sorts the ranges and merges overlapping or adjacent ones.
    public void compact() {
        // Fewer than four ints means at most one pair, already compact.
        if (this.count < 4) return;
        int[] q = (int[]) this.value;
        sortRanges(0, this.count - 2, q);
        // The first pair is kept as is, so writing and reading start at the second pair.
        int writeIdx = 2;
        int readIdx = 2;
        while (readIdx < this.count) {
            int qLow = q[readIdx];
            int qHigh = q[readIdx + 1];
            // A start at most one past the kept end overlaps or touches it and only extends the
            // end, e.g. [1,3] then [4,6] become [1,6]; equal starts sort longest first, so a later
            // shorter pair never shrinks it.
            if (qLow <= q[writeIdx - 1] + 1) { if (qHigh > q[writeIdx - 1]) { q[writeIdx - 1] = qHigh; } } else {
                q[writeIdx] = qLow;
                q[writeIdx + 1] = qHigh;
                writeIdx += 2;
            }
            readIdx += 2;
        }
        // Only count shrinks; ints beyond it stay in the array and are ignored.
        this.count = writeIdx;
    }

    // Tries to merge into one of the last two ranges before appending a new one.
    public void appendRange(int newStart, int newEnd) {
        if (this.count > 0) {
            // s=2 tests the last pair and s=4 the one before; a new range overlapping or adjacent
            // to either widens that pair, e.g. [10,20] and [21,25] give [10,25]. The widened pair
            // is not re-merged with its neighbour, so compact may still be needed.
            for (int s = 2; s <= 4; s += 2) {
                if (this.count >= s) {
                    int[] pCache = (int[]) this.value;
                    int pStart = pCache[this.count - s];
                    int pEnd = pCache[this.count - s + 1];
                    if (newStart <= pEnd + 1 && pStart <= newEnd + 1) {
                        if (newStart < pStart) pCache[this.count - s] = newStart;
                        if (newEnd > pEnd) pCache[this.count - s + 1] = newEnd;
                        return;
                    }
                }
            }
        }

        int requiredLength = this.count + 2;
        int[] pArray = (int[]) this.value;
        if (pArray.length < requiredLength) {
            // Grows to the larger of double the used length and the length needed, so an empty
            // array grows to 2.
            int newCapacity = this.count * 2;
            int[] newArray = new int[requiredLength < newCapacity ? newCapacity : requiredLength];
            System.arraycopy((int[]) this.value, 0, newArray, 0, this.count);
            this.value = newArray;
        }
        int[] p_ = (int[]) this.value;
        p_[this.count++] = newStart;
        p_[this.count++] = newEnd;
    }

    // Reads an integer whose byte length is given by the leading zero bits of its first byte;
    // a zero first byte yields Long.MIN_VALUE.
    public long readVarInt(o2.k inputData) {
        byte[] tempBuffer = ((w1.t_2) this.value).a;
        inputData.e(tempBuffer, 0, 1, false);
        int firstByteVal = tempBuffer[0] & 0xFF;

        if (firstByteVal == 0) return Long.MIN_VALUE;
        int markerBit = 128;
        int lenIndicator = 0;
        // Each leading zero bit adds one byte; the marker is then cleared. E.g. first byte 0x41
        // has one leading zero and keeps 0x01; a next byte 0x02 gives (1 << 8) + 2 = 258 and count
        // rises by 2.
        while ((firstByteVal & markerBit) == 0) {
            markerBit >>= 1;
            lenIndicator++;
        }
        firstByteVal &= markerBit - 1;
        inputData.e(((w1.t_2) this.value).a, 1, lenIndicator, false);
        for (int i = 0; i < lenIndicator; i++) firstByteVal = (firstByteVal << 8) + (((w1.t_2) this.value).a[i + 1] & 0xFF);
        // count totals bytes over all calls; the zero-byte case returns earlier and leaves it
        // unchanged.
        count += lenIndicator + 1;
        return firstByteVal;
    }

    // Min-heap on g; each node keeps its 1-based heap index in f.
    public void siftUp(int indexSift, sc.b_2 nodePhant) {
        // Slot 0 is unused, so parent index 0 means the root was passed. Parents move down only
        // while the new node's g is strictly smaller, so a tie stops the climb; each moved parent
        // gets its new index in f.
        while (true) {
            int ptIdx = indexSift >> 1;
            if (ptIdx == 0) break;
            sc.b_2 curNode = ((sc.b_2[]) this.value)[ptIdx];
            Intrinsics.checkNotNull(curNode);
            long dNodePh = curNode.g;
            long dNodeSep = nodePhant.g - dNodePh;
            if (0L < dNodeSep || 0L == dNodeSep) break;
            curNode.f = indexSift;
            ((sc.b_2[]) this.value)[indexSift] = curNode;
            indexSift = ptIdx;
        }
        ((sc.b_2[]) this.value)[indexSift] = nodePhant;
        nodePhant.f = indexSift;
    }

    public void removeNode(sc.b_2 node) {
        // f of -1 marks a node outside the heap; count is both the size and the last slot's index.
        int pctN = node.f;
        if (pctN == -1) throw new IllegalArgumentException("Failed requirement.");
        int cEntry = this.count;
        sc.b_2 lastSes = ((sc.b_2[]) this.value)[cEntry];
        Intrinsics.checkNotNull(lastSes);
        node.f = -1;
        ((sc.b_2[]) this.value)[cEntry] = null;
        this.count = cEntry - 1;

        // The last node is taken out first; if it is the removed node there is no hole to fill.
        if (node == lastSes) return;
        long itemComp = lastSes.g - node.g;
        // -1 when the last node's g is larger than the removed node's, 1 when smaller, 0 when
        // equal: equal fills the hole, larger sinks, smaller rises via siftUp.
        int dCompResult = 0L >= itemComp ? (0L == itemComp ? 0 : 1) : -1;

        if (dCompResult == 0) {
            ((sc.b_2[]) this.value)[pctN] = lastSes;
            lastSes.f = pctN;
            return;
        }

        if (dCompResult < 0) {
            while (true) {
                int ch1 = pctN << 1;
                int ch2 = ch1 + 1;

                sc.b_2 child1;
                // Picks the child with smaller g, preferring the right one on a tie; a left index
                // past count means the hole is a leaf.
                if (ch2 <= this.count) {
                    child1 = ((sc.b_2[]) this.value)[ch1];
                    Intrinsics.checkNotNull(child1);
                    sc.b_2 child2 = ((sc.b_2[]) this.value)[ch2];
                    Intrinsics.checkNotNull(child2);
                    long childCompRes = child1.g - child2.g;
                    if (0L < childCompRes || 0L == childCompRes) child1 = child2;
                } else {
                    if (ch1 > this.count) break;
                    child1 = ((sc.b_2[]) this.value)[ch1];
                    Intrinsics.checkNotNull(child1);
                }

                long compRes2 = child1.g - lastSes.g;
                if (0L < compRes2 || 0L == compRes2) break;

                // The child's own f gives the slot it vacates, so every f must be accurate.
                int cIndV = child1.f;
                child1.f = pctN;
                ((sc.b_2[]) this.value)[pctN] = child1;
                pctN = cIndV;
            }
            ((sc.b_2[]) this.value)[pctN] = lastSes;
            lastSes.f = pctN;
        } else siftUp(pctN, lastSes);
    }

}
