/*
 * Keeps a growable vector of pending requests, with room for 16 at the start, and finishes them in
 * bulk. resumeAll resumes each continuation with Unit in index order and then empties the vector.
 * cancelAll cancels each continuation with the given cause and afterwards expects the vector to be
 * empty.
 */
package app.holder;

import java.util.concurrent.CancellationException;

import kotlin.Unit;

public final class RequestQueue {
   // Pending requests, each resumed or cancelled through its continuation
   public final i1.e_2 requests;

   public RequestQueue(int kind) {
      switch (kind) {
         // Kind 1 backs the vector with g0.l_2 slots. resumeAll and cancelAll cast each entry to
         // PendingRequest.
         case 1 -> this.requests = new i1.e_2(0, new g0.l_2[16]);
         default -> this.requests = new i1.e_2(0, new PendingRequest[16]);
      }
   }

   public void resumeAll() {
      i1.e_2 requests = this.requests;
      rb.b_2 indices = n8.i_2.Q(0, requests.m);
      int start = indices.k;
      int end = indices.l;

      // The loop is skipped when start is above end, and otherwise visits every index from start
      // to end inclusive.
      if (start <= end) {
         while (true) {
            ((PendingRequest) requests.k[start]).continuation.resumeWith(Unit.INSTANCE);
            if (start == end) {
               break;
            }
            ++start;
         }
      }

      this.requests.g();
   }

   public void cancelAll(CancellationException cause) {
      i1.e_2 requests = this.requests;
      int size = requests.m;

      // Copy first: cancelling may remove entries from the vector
      xb.f_2[] jobs = new xb.f_2[size];
      for (int j = 0; j < size; ++j) {
         jobs[j] = ((PendingRequest) requests.k[j]).continuation;
      }

      for (int i = 0; i < size; ++i) {
         jobs[i].g(cause);
      }

      // Any request still present after cancelling leads to a call to c0.a_2.c with a message.
      if (this.requests.m == 0) {
         return;
      }
      c0.a_2.c("uncancelled requests present");
   }
}
