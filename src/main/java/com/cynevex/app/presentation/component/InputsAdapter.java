/*
 * Captures every argument of a text-field call so it can be replayed later as a two-argument
 * function taking a composer and a change mask. The two constructors differ in parameter order and
 * in the types of style and state. Each constructor fixes kind, which decides in invoke which
 * wrapper receives the stored values and how style and state are cast back.
 */
package com.cynevex.app.presentation.component;

import d1.p5_2;

import f3.o0_2;

import g1.Composer;

import app.lambda.i1_2;

import lb.Function1;
import lb.Function2;

import u1.Modifier;

public final class InputsAdapter implements Function2 {

    public final String label;
    /**
     * Stored as Object because it holds an o0_2 when kind is 0 and a Modifier when kind is 1.
     * State likewise holds a p5_2 or an i1_2.
     */
    public final Object style;
    public final String hint;
    public final String tag;
    public final Object state;
    public final boolean selected;
    public final boolean visible;
    public final int width;
    public final String description;
    public final int index;
    public final Function1 callback;
    public final int flags;
    public final int kind;


    public InputsAdapter(String label, String hint, Function1 callback, String tag,
                         o0_2 style, p5_2 state,
                         boolean visible, String description, int width, boolean selected, int index, int flags) {
        // Kind 0 pairs with the o0_2 and p5_2 casts in the first branch of invoke.
        this.kind = 0;
        this.label = label;
        this.hint = hint;
        this.callback = callback;
        this.tag = tag;
        this.style = style;
        this.state = state;
        this.visible = visible;
        this.description = description;
        this.width = width;
        this.selected = selected;
        this.index = index;
        this.flags = flags;
    }

    public InputsAdapter(String label, Function1 callback, Modifier style, String hint, String tag,
                         boolean visible, String description, i1_2 state, boolean selected, int width, int index,
                         int flags) {
        // Kind 1 reaches the default branch, which casts style to Modifier and state to i1_2.
        this.kind = 1;
        this.label = label;
        this.callback = callback;
        this.style = style;
        this.hint = hint;
        this.tag = tag;
        this.visible = visible;
        this.description = description;
        this.state = state;
        this.selected = selected;
        this.width = width;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object param, Object param2) {
        switch (this.kind) {
            case 0:
                return InputsKt.appTextFieldWrapper(this.label, this.hint, this.callback, this.tag,
                        (o0_2) this.style, (p5_2) this.state, this.visible, this.description,
                        this.width, this.selected, this.index, this.flags, (Composer) param,
                        (Integer) param2);
            // Only kinds 0 and 1 are ever set, so default here means kind 1. The arguments go out
            // in the same order the second constructor takes them.
            default:
                return InputsKt.appInputWrapper(this.label, this.callback, (Modifier) this.style, this.hint, this.tag, this.visible,
                        this.description, (i1_2) this.state, this.selected, this.width, this.index, this.flags,
                        (Composer) param, (Integer) param2);
        }
    }
}
