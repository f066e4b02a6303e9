/*
 * Shows a fixed screen inflated from fragment_developed. It loads no data, reads no arguments and
 * does not set the title, and its lifecycle overrides only call through to the superclass.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miterix.sorathiyaparivar.R;

public class ByDeveloped extends Fragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root parameters are not resolved against the container;
        // the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_developed, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
