/*
 * Shared singleton constants: a padding value built by u.d_2.q and one DefaultCallback instance
 * that is reused as a no-op callback.
 */
package app.holder;

public final class Defaults {
   public static final Defaults INSTANCE = new Defaults();
   public static final u.c1_2 DEFAULT_PADDING = u.d_2.q(0.0F, 0.0F, null, 7);
   public static final DefaultCallback NO_OP_CALLBACK = new DefaultCallback();

}
