/*
 * Shows a static page from a layout resource, with no data binding or click handling; its only
 * runtime work is setting the shared title when it resumes.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;

public class SansthaHetuFragment extends Fragment {
    private Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sanstha_hetu, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The literal equals the fourth label in SansthaFragment's list, so the title matches the
        // row tapped to reach this screen.
        MainActivity.txt_title.setText("સંસ્થાના હેતુ");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
