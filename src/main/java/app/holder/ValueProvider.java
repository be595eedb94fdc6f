/*
 * Supplies a value from a FocusBoundsNode each time it is called. Mode 0 returns the node's
 * currentValue, and any other mode returns a rectangle from its focus target or null.
 */
package app.holder;

import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {
   public final int mode;

   public final FocusBoundsNode source;

   public ValueProvider(FocusBoundsNode source, int mode) {
      this.mode = mode;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0:
            return this.source.currentValue;
         default:
            {
               // Rectangle taken from the focus target, or null
               z1.c0_2 node = this.source.focusTarget;
               boolean attached = ((u1.q) node).k_2.x;
               a2.c_2 rect = null;
               // The result stays null unless the node is attached and b1().a() holds. When b()
               // also holds, the rectangle comes from the node's own Z0(null). Otherwise the
               // focused node reported by the focus owner supplies it, measured relative to this
               // node, and the result is null if nothing is focused.
               if (attached) {
                  z1.a0_2 state = node.b1();
                  if (state.a()) {
                     if (state.b()) {
                        rect = node.Z0(null);
                     } else {
                        z1.c0_2 focused = ((z1.p_2) ((v2.w_2) u2.l_2.w(node)).getFocusOwner()).f();
                        if (focused != null) {
                           rect = focused.Z0(u2.l_2.u(node));
                        }
                     }
                  }
               }
               return rect;
            }
      }
   }
}
