package com.cynevex.app.ui.theme;

import d1.h6_2;

import f3.o0_2;

import j3.i_2;
import j3.s_2;

import o3.a_2;

public final class TypeKt {
    private static final h6_2 Typography;

    static {
        // It is built once in the static initializer. The integer constants are passed through
        // unchanged.
        o0_2 textStyle = new o0_2(0L, a_2.D(16), s_2.p, i_2.k_2, a_2.C(0.5d), 0, 0, a_2.D(24), null, 16645977);
        Typography = new h6_2(textStyle, 32255);
    }

    public static final h6_2 getTypography() {
        return Typography;
    }

}
