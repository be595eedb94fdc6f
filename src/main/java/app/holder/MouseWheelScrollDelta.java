/*
 * Immutable value that combines a packed scroll delta, a time in milliseconds and a flag for
 * immediate application. plus merges two such values. equals, hashCode and toString all cover all
 * three fields.
 */
package app.holder;

public final class MouseWheelScrollDelta {
   public final long value;
   public final long timeMillis;
   public final boolean shouldApplyImmediately;

   public MouseWheelScrollDelta(long value, long timeMillis, boolean shouldApplyImmediately) {
      this.value = value;
      this.timeMillis = timeMillis;
      this.shouldApplyImmediately = shouldApplyImmediately;
   }

   /**
    * Combines the values through a2.b_2.f, keeps the later of the two times and keeps this delta's
    * flag. For example, times 100 and 250 give 250 whatever the other delta's flag is.
    */
   public final MouseWheelScrollDelta plus(MouseWheelScrollDelta other) {
      return new MouseWheelScrollDelta(a2.b_2.f(this.value, other.value), Math.max(this.timeMillis, other.timeMillis), this.shouldApplyImmediately);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof MouseWheelScrollDelta) {
            MouseWheelScrollDelta otherDelta = (MouseWheelScrollDelta) other;
            // value is compared through a2.b_2.b, while time and flag must match exactly.
            if (a2.b_2.b(this.value, otherDelta.value)
                  && this.timeMillis == otherDelta.timeMillis
                  && this.shouldApplyImmediately == otherDelta.shouldApplyImmediately) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // The hash is built from the same three fields that equals compares, so equal deltas hash
      // alike.
      int timeHash = t.a_2.d(Long.hashCode(this.value) * 31, 31, this.timeMillis);
      int shouldHash = Boolean.hashCode(this.shouldApplyImmediately);
      return shouldHash + timeHash;
   }

   @Override
   public final String toString() {
      return "MouseWheelScrollDelta(value=" + a2.b_2.h(this.value) + ", timeMillis=" + this.timeMillis + ", shouldApplyImmediately=" + this.shouldApplyImmediately
            + ")";
   }
}
