/*
 * Mutable record extending a.a_2 that pairs an o2.w_2 typeface with a long timestamp.
 */
package app.holder;

public final class FontCacheEntry extends a.a_2 {
   public o2.w_2 typeface;
   public long timestamp;
}
