/*
 * A plain TextView subclass whose only constructor is the (Context, AttributeSet) one that layout
 * inflation calls.
 */
package com.miterix.sorathiyaparivar.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of the row layouts.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
