/*
 * Lists fields of study and opens a per-study screen when one is tapped. After the view is
 * created, onActivityCreated configures the RecyclerView and chooses a source. When a network is
 * available, GetEducation fetches the list through Retrofit. Otherwise every row of the local
 * study table is read through DataBaseHelper, and those whose status column is "Active" are kept
 * in educationModelList. EducationAdapter shows the names and, on a tap, replaces frame_container
 * with ByEducationFragment, carrying the study name and id as "name" and "id" arguments on the
 * back stack. onResume sets MainActivity's shared title.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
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
import android.widget.Toast;

import com.miterix.sorathiyaparivar.AppInterface;
import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.model.EducationModel;
import com.miterix.sorathiyaparivar.utils.AppConstant;
import com.miterix.sorathiyaparivar.utils.CustomTextView;
import com.miterix.sorathiyaparivar.utils.DataBaseHelper;
import com.miterix.sorathiyaparivar.utils.MyProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EducationFragment extends Fragment {
    private Activity activity;
    /**
     * Filled only by the offline path and cleared before each fill so a repeated onActivityCreated
     * does not duplicate rows; server results bypass it.
     */
    List<EducationModel> educationModelList = new ArrayList<>();
    private RecyclerView recycle_education;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here and reused as the Context for the dialog, layout manager, adapter and
        // toasts, including in the asynchronous callbacks.
        activity=getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_education, null);
        recycle_education=view.findViewById(R.id.recycle_education);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.txt_title.setText(getString(R.string.str_education));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recycle_education.setHasFixedSize(true);
        recycle_education.setLayoutManager(mLayoutManager);
        recycle_education.setItemAnimator(new DefaultItemAnimator());
        recycle_education.setNestedScrollingEnabled(false);
        // The connectivity check only picks the source; a request that fails later does not fall
        // back to the local table.
        if (MyProgressDialog.isNetworkAvailable(getActivity())) {
            GetEducation();
        }
        else {
            // Offline: read the active studies from the local database
            educationModelList.clear();
            DataBaseHelper myDbHelper=new DataBaseHelper(getActivity());
            myDbHelper.openDatabase();
            Cursor c = null  ;
            try {
                // The query has no status condition, so the "Active" filter is applied row by row
                // in the loop below.
                c = myDbHelper
                        .Getrecords(
                                "SELECT * FROM study");

            } catch (IOException e) {
                e.printStackTrace();
            }
            // moveToFirst before the loop and moveToNext at its end visit each of the getCount
            // rows once; an empty table skips the loop.
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {

                // A model is built for every row, but only rows passing the status check are
                // added; column 0 is the study id, 1 the name and 2 the status, and matches needs
                // the whole value to be exactly "Active".
                EducationModel educationModel = new EducationModel();
                if(c.getString(2).matches("Active")) {
                    educationModel.setName(c.getString(1));
                    educationModel.setStudyid(c.getString(0));

                    educationModelList.add(educationModel);
                }
                c.moveToNext();
            }
            c.close();
            // The cursor is closed before the database, and the database stays open only for the
            // read.
            myDbHelper.closeDataBase();
            EducationAdapter pageAdapter=new EducationAdapter(activity, educationModelList);
            recycle_education.setAdapter(pageAdapter);
            pageAdapter.notifyDataSetChanged();
        }
    }

    private void GetEducation() {
        // The dialog is skipped while the activity is finishing, but the request is still sent.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }
        Call<List<EducationModel>> call= AppConstant.getService().create(AppInterface.class).getEducation();
        call.enqueue(new Callback<List<EducationModel>>() {
            // The dialog closes on every server response before the body is checked, so it does
            // not stay up when the list turns out empty.
            @Override
            public void onResponse(@NonNull Call<List<EducationModel>> call, @NonNull Response<List<EducationModel>> response) {
                if (activity!=null){
                    MyProgressDialog.dismiss();
                }
                List<EducationModel> apiResponse=response.body();
                // A null body, which Retrofit gives for an HTTP error status, and an empty list
                // both show the no-record toast and keep any adapter already set.
                if (apiResponse!=null && apiResponse.size()!=0) {
                    EducationAdapter apiAdapter = new EducationAdapter(activity, apiResponse);
                    recycle_education.setAdapter(apiAdapter);
                    apiAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion errors show the retry message and close the dialog; the list
            // stays as it was.
            @Override
            public void onFailure(@NonNull Call<List<EducationModel>> call, @NonNull Throwable t) {
                if (activity!=null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });

    }



    /**
     * Binds study names to raw_education rows and makes each row a link to the list for that
     * study.
     */
    private class EducationAdapter extends RecyclerView.Adapter<EducationAdapter.EducationHolder> {
        Context activity;
        List<EducationModel> apiResponse;

        EducationAdapter(Context activity, List<EducationModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public EducationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_education, parent, false);
            return new EducationHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull EducationHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.txt_education.setText(apiResponse.get(position).getName());
            // A new listener is set on every bind; position is final, so the click uses the study
            // bound at that moment.
            holder.linear_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ByEducationFragment simpleFragment = new ByEducationFragment();
                    // The activity is read from the fragment at click time and its fragment
                    // manager replaces whatever is in frame_container; the class name is the
                    // back-stack entry name, so Back returns here.
                    FragmentTransaction fragmentTransaction = EducationFragment.this.getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, simpleFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", apiResponse.get(position).getName());
                    bundle.putString("id", apiResponse.get(position).getStudyid());
                    simpleFragment.setArguments(bundle);
                    fragmentTransaction.addToBackStack(simpleFragment.getClass()
                            .getName());
                    // commitAllowingStateLoss lets the change go through even after the activity
                    // has saved its state, in which case it may not survive a state restore.
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            // Cycle through five row backgrounds
            int pos=position%5;
            // pos is 0 to 4 and maps 1 to bkg_2, 2 to bkg_3, 3 to bkg_1, 4 to bkg_4 and 0 to
            // bkg_5; position 8 gives 3 and bkg_1, and position 10 gives 0 and bkg_5.
            if (pos == 1) {
                // getResources is the fragment's, so the fragment must be attached when rows are
                // bound.
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_2));
            }
            else if (pos == 2) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_3));
            } else if (pos == 3) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_1));
            } else if (pos == 4) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_4));
            }
            else if (pos == 0) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_5));
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list given to the constructor, which the adapter holds by reference
            // rather than copying.
            return apiResponse.size();
        }

        /**
         * Finds the row's text and background views once per inflated row so binding does not
         * search the view tree again.
         */
        class EducationHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_education;
            LinearLayout linear_back;
            EducationHolder(View view) {
                super(view);
                txt_education = view.findViewById(R.id.txt_education);
                linear_back=view.findViewById(R.id.linear_back);
            }
        }
    }
}
