/*
 * Supplies many orderings behind one Comparator, selected by kind, and each ordering casts both
 * arguments to the type it expects. Some orderings build on others: kind 5 creates instances of
 * kinds 8 and 9 to pick the largest element of each list before comparing them.
 */
package app.player.track;

import app.player.track.j0_2;

import g9.u1_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {

  // Selects which ordering this comparator applies.
  public final int kind;

  public SortComparator(int i) {
    this.kind = i;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    switch (this.kind) {
      case 1: {
        j0_2 entry = (j0_2) obj;
        j0_2 entry2 = (j0_2) obj2;
        // The arguments are swapped, so larger a sorts first; ties fall to c and then d, also
        // descending.
        int compare = Integer.compare(entry2.a, entry.a);
        if (compare == 0) {
          compare = entry2.c.compareTo(entry.c);
          if (compare == 0) {
            compare = entry2.d.compareTo(entry.d);
          }
        }
        return compare;
      }
      case 0: {
        j0_2 entry = (j0_2) obj;
        j0_2 entry2 = (j0_2) obj2;
        // Larger b sorts first, but ties on c and d are broken ascending, unlike kind 1.
        int compare = Integer.compare(entry2.b, entry.b);
        if (compare == 0) {
          compare = entry.c.compareTo(entry2.c);
          if (compare == 0) {
            compare = entry.d.compareTo(entry2.d);
          }
        }
        return compare;
      }
      case 14:
        return Integer.compare(((u3.d_2) obj).a.b, ((u3.d_2) obj2).a.b);
      case 6:
        List list = (List) obj;
        List list2 = (List) obj2;
        return ((j2.f_2) Collections.max(list)).c((j2.f_2) Collections.max(list2));
      case 3:
        Integer num = (Integer) obj;
        Integer num2 = (Integer) obj2;
        // -1 sorts before every other value and two -1 values compare equal; other values compare
        // by difference, so (-1, 5) gives -1, (5, -1) gives 1 and (3, 7) gives -4.
        if (num.intValue() == -1) {
          return num2.intValue() == -1 ? 0 : -1;
        }
        return num2.intValue() == -1 ? 1 : num.intValue() - num2.intValue();
      case 9:
        j2.p_2 info = (j2.p_2) obj;
        j2.p_2 info2 = (j2.p_2) obj2;
        boolean z = info.x;
        int i3 = info.C;
        u1_2 compareFalseFirst = (z && info.A) ? j2.q_2.D : j2.q_2.D.a();
        boolean z2 = info.y.F;
        // Only the first argument's fields x, A and y.F decide whether C is compared first and
        // whether D or D.a() is used.
        return (z2 ? g9.a0_2.a.b(Integer.valueOf(i3), Integer.valueOf(info2.C), j2.q_2.D.a()) : g9.a0_2.a).b(info.D, info2.D, compareFalseFirst).b(i3, info2.C, compareFalseFirst).e();
      case 2:
        t1.q_2 format = (t1.q_2) obj;
        t1.q_2 format2 = (t1.q_2) obj2;
        // Larger j sorts first: j values of 800 and 500 give 500 - 800 = -300, which puts the 800
        // entry ahead.
        return format2.j - format.j;
      case 5:
        List list3 = (List) obj;
        List list4 = (List) obj2;
        // Lists are compared by their largest element under kind 8, then by size, then by their
        // largest element under kind 9; an empty list makes Collections.max throw.
        return g9.y_2.f(j2.p_2.c(
                (j2.p_2) Collections.max(list3, new SortComparator(8)),
                (j2.p_2) Collections.max(list4, new SortComparator(8)))).a(list3.size(), list4.size()).b((j2.p_2) Collections.max(list3, new SortComparator(9)), (j2.p_2) Collections.max(list4, new SortComparator(9)), new SortComparator(9)).e();
      case 4:
        List list5 = (List) obj;
        List list6 = (List) obj2;
        // Only the first element of each list is compared, so an empty list throws
        // IndexOutOfBoundsException.
        return Integer.compare(((j2.g_2) list5.get(0)).y, ((j2.g_2) list6.get(0)).y);
      case 7:
        List list7 = (List) obj;
        List list8 = (List) obj2;
        return ((j2.m_2) list7.get(0)).c((j2.m_2) list8.get(0));
      case 8:
        return j2.p_2.c((j2.p_2) obj, (j2.p_2) obj2);
      case 10:
        return ((k2.o_2) obj).a - ((k2.o_2) obj2).a;
      case 11:
        return Float.compare(((k2.o_2) obj).c, ((k2.o_2) obj2).c);
      case 12:
        return Integer.compare(((m3.d_2) obj2).b, ((m3.d_2) obj).b);
      case 13:
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = (byte[]) obj2;
        // Shorter arrays sort first; for equal lengths the first differing byte decides as a
        // signed value, so {1, 5} against {1, 3} gives 2, and -1 sorts below 1.
        if (bArr.length != bArr2.length) {
          return bArr.length - bArr2.length;
        }
        for (int i4 = 0; i4 < bArr.length; i4++) {
          byte b = bArr[i4];
          byte b2 = bArr2[i4];
          if (b != b2) {
            return b - b2;
          }
        }
        return 0;
      default:
        // Any negative kind, or any kind from 15 upward, lands here and orders by the long field b
        // ascending.
        u3.c_2 first = (u3.c_2) obj;
        u3.c_2 second = (u3.c_2) obj2;
        return Long.compare(first.b, second.b);
    }
  }
}
