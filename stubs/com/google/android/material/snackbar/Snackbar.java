package com.google.android.material.snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Material's Snackbar: shows its text as a bar at the bottom of the given view's
 * group (the view itself when it is one).
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    private final ViewGroup parent;
    private final TextView bar;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        this.bar = new TextView(parent.getContext());
        bar.setText(text);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getParent(), text);
    }

    public void show() {
        parent.addView(bar);
    }
}
