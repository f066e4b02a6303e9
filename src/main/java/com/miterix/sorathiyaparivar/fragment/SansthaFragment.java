/*
 * Shows a fixed list of four section labels and, on a tap, swaps the main content area for a
 * detail screen. onCreateView finds the RecyclerView, and onActivityCreated attaches the inner
 * adapter. Each row's click listener builds a fragment transaction: the last row opens
 * SansthaHetuFragment, and the others open MainCommitteFragment with the row's index and label as
 * arguments. onResume resets the shared title in MainActivity.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.utils.CustomTextView;

public class SansthaFragment extends Fragment {
    private Activity activity;
    private RecyclerView recycle_sanstha;
    /**
     * Row labels; index 3 is handled specially in the click handler, and indexes 0 to 2 are passed
     * on as the "position" argument, so reordering changes which content each row opens.
     */
    private String[] sanstha = {"મેઈન કમિટી", "સહાયક કમિટી", "જોન મંત્રીઓ", "સંસ્થાના હેતુ"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sanstha, null);
        recycle_sanstha = view.findViewById(R.id.recycle_sanstha);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title lives in a static view shared by all fragments; coming back from a detail
        // screen through the back stack resumes this fragment, and it sets its own heading again.
        MainActivity.txt_title.setText(getString(R.string.str_sanstha));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on recycle_sanstha having been found in onCreateView, which the framework calls
        // before this method.
        LinearLayoutManager llayout = new LinearLayoutManager(activity);
        recycle_sanstha.setHasFixedSize(true);
        recycle_sanstha.setLayoutManager(llayout);
        recycle_sanstha.setItemAnimator(new DefaultItemAnimator());
        recycle_sanstha.setNestedScrollingEnabled(false);
        SansthaAdapter sansthaAdapter = new SansthaAdapter(activity);
        recycle_sanstha.setAdapter(sansthaAdapter);
        sansthaAdapter.notifyDataSetChanged();
    }

    private class SansthaAdapter extends RecyclerView.Adapter<SansthaAdapter.SansthaHolder> {
        Context context;

        SansthaAdapter(Context mActivity) {
            context = mActivity;
        }

        @NonNull
        @Override
        public SansthaHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_sanstha, viewGroup, false);
            return new SansthaHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull SansthaHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.txt_sanstha.setText(sanstha[position]);
            holder.txt_sanstha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Row 3 opens a screen that takes no arguments; rows 0, 1 and 2 share one
                    // fragment class and are told apart only by the bundle built below.
                    if (position == 3) {
                        SansthaHetuFragment homeFragment = new SansthaHetuFragment();
                        // Both branches replace whatever sits in frame_container and push the
                        // change onto the back stack under the fragment's class name, so Back pops
                        // it and restores this list; commitAllowingStateLoss lets the commit
                        // proceed even after the activity state was saved, at the cost that the
                        // change may be lost on restore.
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.frame_container, homeFragment);
                        ft.addToBackStack(homeFragment.getClass().getName());
                        ft.commitAllowingStateLoss();
                    } else {
                        MainCommitteFragment mainCommitteFragment = new MainCommitteFragment();
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.replace(R.id.frame_container, mainCommitteFragment);
                        Bundle args = new Bundle();
                        // The index travels as a string: the second row, for example, sends "1"
                        // along with its label under "name", so the receiver has to read both with
                        // getString.
                        args.putString("position", String.valueOf(position));
                        args.putString("name", sanstha[position]);
                        mainCommitteFragment.setArguments(args);
                        ft.addToBackStack(mainCommitteFragment.getClass().getName());
                        ft.commitAllowingStateLoss();
                    }
                }
            });
            // Five backgrounds cycle by index; with four rows, positions 0 to 3 get bkg_5, bkg_2,
            // bkg_3 and bkg_1, and bkg_4 would only appear for a fifth row.
            int color = position % 5;
            if (color == 1) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_2));
            } else if (color == 2) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_3));
            } else if (color == 3) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_1));
            } else if (color == 4) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_4));
            } else if (color == 0) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_5));
            }
        }

        @Override
        public int getItemCount() {
            return sanstha.length;
        }

        class SansthaHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_sanstha;
            LinearLayout linear_back;

            SansthaHolder(View itemView) {
                super(itemView);
                txt_sanstha = itemView.findViewById(R.id.txt_sanstha);
                linear_back=itemView.findViewById(R.id.linear_back);
            }
        }
    }
}
