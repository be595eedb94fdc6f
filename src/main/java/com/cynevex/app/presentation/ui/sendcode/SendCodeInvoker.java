package com.cynevex.app.presentation.ui.sendcode;

import s1.f_2;
import s1.k;
import s1.m_2;

/** One-argument callback whose behaviour is selected by {@code kind}. */
public final class SendCodeInvoker implements lb.c_2 {
    public final int kind;
    public final lb.c_2 delegate;

    public SendCodeInvoker(lb.c_2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 forwards an OTP string, kind 1 builds a snapshot through the delegate and records
        // it, and any other value passes a Long straight to the delegate.
        switch (kind) {
            case 0:
                return SendCodeScreenKt.onOtpValueChanged((java.lang.String) obj, delegate);
            case 1: {
                // Throws ClassCastException if obj is not a k or the delegate returns something
                // other than f_2.
                final f_2 snapshot = (f_2) delegate.invoke((k) obj);
                // Record the new snapshot's id in the shared set under the global lock.
                synchronized (m_2.c) {
                    m_2.d = m_2.d.f(snapshot.g());
                }
                return snapshot;
            }
            default:
                return delegate.invoke((java.lang.Long) obj);
        }
    }
}
