package app.holder;

/**
 * Same fields as FontCacheEntry, with a cached flag added beside the typeface and timestamp.
 */
public final class TimedFontCacheEntry extends a.a_2 {
   public o2.w_2 typeface;
   public long timestamp;
   public boolean cached;
}
