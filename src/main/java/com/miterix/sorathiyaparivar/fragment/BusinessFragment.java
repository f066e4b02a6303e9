/*
 * Lists business names and opens ByBusinessFragment for the one tapped. When the network is
 * available, Retrofit's getBusiness call fills the list. Otherwise the list comes from the local
 * business table, keeping only rows whose status column is exactly "Active", ordered by name. Both
 * paths hand a list to the inner BusinessAdapter. The adapter binds each name, passes its name and
 * id to the next screen, and gives rows one of five backgrounds in turn.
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
import com.miterix.sorathiyaparivar.model.BusinessModel;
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

public class BusinessFragment extends Fragment {

    /**
     * Host activity from onCreate; it is used as the Context for the layout manager, adapter,
     * toasts and progress dialog.
     */
    private Activity activity;
    private RecyclerView recycle_business;
    /**
     * Filled only by the offline path; the online path gives the response list straight to the
     * adapter.
     */
    List<BusinessModel> businessModelList = new ArrayList<>();

    /* --------------------------------------------------------onCreate------------------------------------------------------ */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    /* --------------------------------------------------------onCreateView------------------------------------------------------ */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the RecyclerView is looked up; it is set up later, in onActivityCreated.
        View rootView = inflater.inflate(R.layout.fragment_business, null);

        recycle_business = rootView.findViewById(R.id.recycle_business);

        return rootView;
    }

    /* --------------------------------------------------------onResume------------------------------------------------------ */
    @Override
    public void onResume() {
        super.onResume();
        // Runs again when Back returns from ByBusinessFragment, putting this screen's title back
        // into the shared toolbar text.
        MainActivity.txt_title.setText(getString(R.string.str_business));
    }

    /* --------------------------------------------------------onActivityCreated------------------------------------------------------ */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager must be attached before an adapter is set, or the RecyclerView cannot
        // lay out any rows.
        LinearLayoutManager recycle_layout = new LinearLayoutManager(activity);
        // Tells the RecyclerView that its own size does not depend on how many items the adapter
        // holds.
        recycle_business.setHasFixedSize(true);
        recycle_business.setLayoutManager(recycle_layout);
        recycle_business.setItemAnimator(new DefaultItemAnimator());
        // Turns off nested scrolling, so the list does not pass its scroll events to a
        // nested-scrolling parent.
        recycle_business.setNestedScrollingEnabled(false);

        // The source is chosen once, from network availability; if the network call then fails, a
        // toast is shown and the database is not read.
        if (MyProgressDialog.isNetworkAvailable(getActivity()))
        {
            GetBusiness();
        }
        else
        {
            // Offline: read active businesses from the local database
            businessModelList.clear();
            // The helper is opened here and closed after the cursor, at the end of this branch.
            DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
            myDbHelper.openDatabase();
            Cursor mcursor = null;
            try {
                // select * returns columns in table order; the loop reads index 0 as the id, 1 as
                // the name and 2 as the status.
                mcursor = myDbHelper.Getrecords("select * from business ORDER BY business.name ASC");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Moving to the first row and then calling moveToNext getCount() times visits each row
            // once; an empty table gives a count of 0, so the loop body never runs.
            mcursor.moveToFirst();
            for (int i = 0; i < mcursor.getCount(); i++) {
                // matches treats "Active" as a regex that must match the whole string, so this is
                // an exact, case-sensitive test; a row with "active" or "Inactive" is skipped, but
                // the cursor still advances.
                if (mcursor.getString(2).matches("Active")) {
                    BusinessModel businessModel = new BusinessModel();
                    businessModel.setBusinessid(mcursor.getString(0));
                    businessModel.setName(mcursor.getString(1));

                    businessModelList.add(businessModel);

                }

                mcursor.moveToNext();
            }
                // The cursor is closed before its database.
                mcursor.close();
                myDbHelper.closeDataBase();
                // A new adapter over the list just filled.
                BusinessAdapter businessAdapter = new BusinessAdapter(activity, businessModelList);
                recycle_business.setAdapter(businessAdapter);
                businessAdapter.notifyDataSetChanged();

        }
    }
    /* ----------------------------------------------------------get Business--------------------------------------------------------- */
    private void GetBusiness() {
        // The progress dialog is shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }

        // Runs asynchronously; with Retrofit on Android, the callbacks below run on the main
        // thread, so they can update views directly.
        Call<List<BusinessModel>> call = AppConstant.getService().create(AppInterface.class).getBusiness();
        call.enqueue(new Callback<List<BusinessModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<BusinessModel>> call, @NonNull Response<List<BusinessModel>> response) {
                if (activity != null) {
                    MyProgressDialog.dismiss();
                }
                // body() is null for an unsuccessful HTTP response; a null body and an empty list
                // both lead to the no_record toast.
                List<BusinessModel> apiResponse = response.body();
                if (apiResponse != null && apiResponse.size() != 0) {
                    BusinessAdapter businessAdapter = new BusinessAdapter(activity, apiResponse);
                    recycle_business.setAdapter(businessAdapter);
                    businessAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<BusinessModel>> call, @NonNull Throwable t) {
                // A transport or conversion failure shows try_later and closes the dialog.
                if (activity != null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });

    }
/* --------------------------------------------------------------------------------------------------------------------------------------- */
private class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessHolder> {
    /**
     * Context passed in by the fragment and stored on the adapter.
     */
    Context activity;
    List<BusinessModel> apiResponse;

    BusinessAdapter(Context activity, List<BusinessModel> apiResponse) {
        this.activity = activity;
        this.apiResponse = apiResponse;
    }

    @Override
    @NonNull
    public BusinessAdapter.BusinessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent to get its layout params, but not attached, because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_business, parent, false);

        return new BusinessHolder(v);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final BusinessHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.txt_business.setText(apiResponse.get(position).getName());

        // position is captured when the row is bound, so the tap reads that row's name and id from
        // apiResponse.
        holder.txt_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment newFragment = new ByBusinessFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replace whatever is in the fragment_container view with this fragment,
                // and add the transaction to the back stack if needed
                transaction.replace(R.id.frame_container, newFragment);
                Bundle args = new Bundle();
                // ByBusinessFragment receives the display name under "name" and the business id
                // under "id".
                args.putString("name", apiResponse.get(position).getName());
                args.putString("id", apiResponse.get(position).getBusinessid());
                newFragment.setArguments(args);
                transaction.addToBackStack(newFragment.getClass().getName());
                transaction.commitAllowingStateLoss();
            }
        });

        // Cycle through five backgrounds by row position
        int i = position % 5;
        // position % 5 gives 0 to 4, and each value sets a background, so a reused row is always
        // redrawn: row 0 gets bkg_5, row 1 gets bkg_1, and row 7 (7 % 5 = 2) gets bkg_2.
        if (i == 1) {
            holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_1));
        } else if (i == 2) {
            holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_2));
        } else if (i == 3) {
            holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_3));
        } else if (i == 4) {
            holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_4));
        } else if (i == 0) {
            holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_5));
        }
    }
    @Override
    public int getItemCount() {
        // The count is the size of whichever list the adapter was built with.
        return apiResponse.size();
    }

    /**
     * Holds the name text and the row container whose background is cycled.
     */
    class BusinessHolder extends RecyclerView.ViewHolder {
        CustomTextView txt_business;
        LinearLayout linear_back;

        BusinessHolder(View v) {
            super(v);
            txt_business = v.findViewById(R.id.txt_business);
            linear_back = v.findViewById(R.id.linear_back);
        }
    }
}
}
