/*
 * Shows eight blood-group images; tapping one opens ByBloodFragment for that group. onCreate keeps
 * the host activity, and onCreateView inflates the layout and finds the eight image views.
 * onActivityCreated then gives each image a listener, so the views must already exist. Each
 * listener replaces whatever is in frame_container with a new ByBloodFragment, passes the group
 * label under the argument key "name", and pushes the change onto the back stack. onResume writes
 * this screen's title into the static MainActivity.txt_title, which the other fragments also set.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;

public class BloodFragment extends Fragment {

    /**
     * Root of the inflated fragment_blood layout, kept so the image lookups below can search it.
     */
    View rootView;
    /**
     * Host activity, taken in onCreate once the fragment is attached.
     */
    Activity activity;
    /**
     * One image per blood group (A, B, O and AB, each positive and negative); found in
     * onCreateView and given listeners in onActivityCreated.
     */
    ImageView img_a_plus, img_a_minus, img_b_plus, img_b_minus, img_o_plus,img_o_minus,
            img_ab_plus,img_ab_minus;
    /**
     * Label of the group tapped last; each listener sets it just before copying it into the new
     * fragment's arguments, so the bundle always gets the label of the tap being handled.
     */
    String blood_name;

    /* --------------------------------------------------------onCreate------------------------------------------------------ */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() returns the host here because onCreate runs only after the fragment is
        // attached.
        activity = getActivity();
    }

    /* --------------------------------------------------------onCreateView------------------------------------------------------ */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment manager adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_blood, null);
        // Each id must exist in fragment_blood, or the matching setOnClickListener call in
        // onActivityCreated gets a null view.
        img_a_plus = rootView.findViewById(R.id.img_a_plus);
        img_a_minus = rootView.findViewById(R.id.img_a_minus);
        img_b_plus = rootView.findViewById(R.id.img_b_plus);
        img_b_minus = rootView.findViewById(R.id.img_b_minus);
        img_o_plus = rootView.findViewById(R.id.img_o_plus);
        img_o_minus = rootView.findViewById(R.id.img_o_minus);
        img_ab_plus = rootView.findViewById(R.id.img_ab_plus);
        img_ab_minus = rootView.findViewById(R.id.img_ab_minus);

        return rootView;
    }

    /* --------------------------------------------------------onResume------------------------------------------------------ */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs when the back stack pops ByBloodFragment, which had put the group
        // label in the title, so this puts the blood title back.
        MainActivity.txt_title.setText(getString(R.string.str_blood));
    }

    /* --------------------------------------------------------onActivityCreated------------------------------------------------------ */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so all eight image fields are set by the time the listeners are
        // attached below.
        super.onActivityCreated(savedInstanceState);

        // A+ traced: blood_name becomes "A+", a new ByBloodFragment gets {"name": "A+"}, it
        // replaces frame_container, and Back returns to this grid; the seven listeners below
        // repeat this with their own label.
        img_a_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "A+";
                // A fresh instance on every tap, so each opened list holds only its own arguments.
                Fragment newFragment = new ByBloodFragment();
                // Uses the activity's support fragment manager, so the replacement happens in the
                // activity's frame_container and not in a child container of this fragment.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                // setArguments runs before commit, and commit only schedules the transaction, so
                // the arguments are in place before ByBloodFragment reaches onCreateView and reads
                // "name".
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                // The back stack entry is named after the class, so pressing Back pops it and
                // shows this grid again.
                transaction.addToBackStack(newFragment.getClass().getName());
                // Does not throw if the activity has already saved its state; in that case the
                // transaction may be lost if the activity is later restored.
                transaction.commitAllowingStateLoss();
            }
        });

        // Same flow as A+, with the label "A-".
        img_a_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "A-";
                Fragment newFragment = new ByBloodFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });

        // Same flow, with the label "B+".
        img_b_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "B+";
                Fragment newFragment = new ByBloodFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });

        // Same flow, with the label "B-".
        img_b_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "B-";
                Fragment newFragment = new ByBloodFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });


        // Same flow, with the label "O+".
        img_o_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "O+";
                Fragment newFragment = new ByBloodFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });

        // Same flow, with the label "O-".
        img_o_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "O-";
                Fragment newFragment = new ByBloodFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });

        // Same flow, with the label "AB+".
        img_ab_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "AB+";
                Fragment newFragment = new ByBloodFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });

        // Same flow, with the label "AB-".
        img_ab_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blood_name = "AB-";
                Fragment newFragment = new ByBloodFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                args.putString("name", blood_name);
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });
    }
}
