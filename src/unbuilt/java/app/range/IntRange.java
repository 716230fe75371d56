/*
 * Inclusive int range from first to last, where first greater than last means empty.
 */
package app.range;

public final class IntRange extends IntProgression {

   /**
    * 1..0 serves as the shared empty range because 1 > 0.
    */
   public static final IntRange EMPTY = new IntRange(1, 0, 1);


   public final boolean isEmpty() {
      return this.first > this.last;
   }

   /**
    * Any two empty ranges are equal, and otherwise only first and last are compared, so step is
    * ignored.
    */
   public final boolean equals(Object other) {
      if (other instanceof IntRange) {
         if (this.isEmpty() && ((IntRange)other).isEmpty()) {
            return true;
         }

         IntRange range = (IntRange)other;
         if (this.first == range.first && this.last == range.last) {
            return true;
         }
      }

      return false;
   }

   public final int hashCode() {
      // Every empty range hashes to -1, which keeps hashing consistent with equals. For example,
      // 2..5 hashes to 2*31+5 = 67.
      return this.isEmpty()?-1:this.first * 31 + this.last;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.first);
      builder.append("..");
      builder.append(this.last);
      return builder.toString();
   }

   public IntRange(int first, int last, int step) {
      super(first, last, step);
   }
}
