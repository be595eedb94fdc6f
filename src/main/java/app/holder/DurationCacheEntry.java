/*
 * Mutable record extending a.a_2 that carries a single long duration.
 */
package app.holder;

public final class DurationCacheEntry extends a.a_2 {
   public long duration;
}
