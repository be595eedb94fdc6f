// Part of the stand-in for the Cynevex backend, which cannot be had here: the seam to the online payment
// gateway. The gateway is billing, so the stand-in always answers "unpaid"; a test may install its own.
package stub.backend;

/** Asked by the verify routes and the gateway callback whether the payment with this authority was made. */
@FunctionalInterface
public interface PaymentGateway {
    PaymentGateway UNPAID = authority -> false;

    boolean isPaid(String authority);
}
