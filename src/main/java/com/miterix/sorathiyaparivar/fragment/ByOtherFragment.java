/*
 * Inflates fragment_by_other, reads the "position" and "name" arguments, and sets the shared
 * toolbar title from name on each resume, falling back to str_sanstha when it is null or empty.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;

public class ByOtherFragment extends Fragment {

    private Activity activity;
    View rootView;
    private String position;
    private String name;

    public ByOtherFragment() {
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_by_other, null);
        // The fragment expects its arguments to be set, and a missing key reads as null.
        Bundle bundle = getArguments();
        position= bundle.getString("position");
        name= bundle.getString("name");
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the title is set again when the fragment returns from the
        // back stack.
        if (TextUtils.isEmpty(name)) {
            MainActivity.txt_title.setText(getString(R.string.str_sanstha));
        } else {
            MainActivity.txt_title.setText(name);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A builder with no detect calls yields a VM policy that checks nothing, and setVmPolicy
        // installs it for the whole process in place of the current one.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }
}
