/*
 * Lists the active members who have one education id, which arrives in the fragment arguments
 * along with a display name used as the screen title. Once the activity exists, the list is filled
 * from a Retrofit call when the network is available, or otherwise from a joined SQL query on the
 * local database. Both paths hand their rows to the inner adapter, which shows each member's name,
 * study and business. onCreateView must run before onActivityCreated, because it reads id and
 * finds the RecyclerView that the later step configures.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.miterix.sorathiyaparivar.AppInterface;
import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.model.ByEducationModel;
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

public class ByEducationFragment extends Fragment {

    private RecyclerView recycle_by_education;
    /**
     * Filled only by the offline path; the online path gives the adapter the list from the
     * response instead.
     */
    List<ByEducationModel> byEducationModelList = new ArrayList<>();
    /**
     * Captured in onCreate and used as the context for the progress dialog, the toasts and the
     * adapters, including inside the network callbacks.
     */
    private Activity activity;
    /**
     * Both are read from the arguments in onCreateView: id selects the education in the query and
     * the API call, and name becomes the toolbar title.
     */
    private String id, name;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root parameters are not resolved against the container;
        // the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_by_education, null);

        // The arguments bundle must hold "id" and "name"; id has to be set here before
        // onActivityCreated builds the query or the request from it.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        name = bundle.getString("name");
        recycle_by_education = view.findViewById(R.id.recycle_by_education);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // isEmpty is true for both null and "", so a missing name falls back to the generic
        // education title; setting the title on every onResume restores it whenever this fragment
        // returns to the front.
        if (TextUtils.isEmpty(name)) {

            MainActivity.txt_title.setText(getString(R.string.str_education));
        } else {
            MainActivity.txt_title.setText(name);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Cursor mCursor = null;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycle_by_education.setHasFixedSize(true);
        recycle_by_education.setLayoutManager(linearLayoutManager);
        recycle_by_education.setItemAnimator(new DefaultItemAnimator());
        recycle_by_education.setNestedScrollingEnabled(false);

        // The network check alone picks the data source; nothing from the online call is written
        // to the local database here.
        if (MyProgressDialog.isNetworkAvailable(getActivity())) {
            GetByEducation();
        } else {
            // Offline: read the members with this education from the local database
            byEducationModelList.clear();
            // Because byEducationModelList was just cleared, a second run of this method on the
            // same instance rebuilds the rows instead of appending to them.
            DataBaseHelper helper = new DataBaseHelper(getActivity());
            helper.openDatabase();

            try {
                // The WHERE clause requires study.status and business.status to be 'Active', so a
                // member with no matching business or study row (whose joined status is NULL) is
                // dropped despite the LEFT JOINs. sqlEscapeString quotes id as a literal, so an id
                // of 7 becomes education = '7'.
                mCursor = helper.Getrecords("SELECT\n" +
                        " member_master.parivar_id AS parivar_id,\n" +
                        "member_master.fname AS fname,\n" +
                        "member_master.mname AS mname,\n" +
                        "member_master.lname AS lname,\n" +
                        "business.name AS businename,\n" +
                        "study.name AS studyname\n" +
                        "FROM\n" +
                        "member_master\n" +
                        "LEFT JOIN business ON member_master.business = business.businessid\n" +
                        "LEFT JOIN study ON member_master.education = study.studyid\n" +
                        "WHERE \n" +
                        "study.status = 'Active'\n" +
                        "AND business.status = 'Active'\n" +
                        "AND member_master.status = 'Active'\n" +
                        "AND education = " + DatabaseUtils.sqlEscapeString(id) + "\n" +
                        "ORDER BY member_master.fname ASC");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // With an empty result getCount is 0, so the loop body never runs and an empty adapter
            // is still set: the list shows no rows and no toast appears.
            mCursor.moveToFirst();
            for (int i = 0; i < mCursor.getCount(); i++) {

                ByEducationModel byEducationModel = new ByEducationModel();
                // Column indexes follow the SELECT aliases: 0 is parivar_id, 1 to 3 are the name
                // parts joined by spaces, 4 is the business name and 5 is the study name.
                byEducationModel.setName(mCursor.getString(1) + " " + mCursor.getString(2) + " " + mCursor.getString(3));
                // The hal field receives the business name from column 4, which the adapter shows
                // in txt_hal.
                byEducationModel.setHal(mCursor.getString(4));
                byEducationModel.setStudy(mCursor.getString(5));

                byEducationModelList.add(byEducationModel);
                mCursor.moveToNext();

            }
            // The cursor is closed before the database that produced it.
            mCursor.close();
            helper.closeDataBase();

            ByEducationAdapter byEducationAdapter = new ByEducationAdapter(activity, byEducationModelList);
            recycle_by_education.setAdapter(byEducationAdapter);
            byEducationAdapter.notifyDataSetChanged();
        }

    }

    private void GetByEducation() {

        // The dialog is skipped when the activity is already finishing, but the request is sent
        // either way.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }
        AppInterface api = AppConstant.getService().create(AppInterface.class);
        // enqueue sends the request asynchronously, and exactly one of onResponse or onFailure
        // runs afterward.
        Call<List<ByEducationModel>> getEducation = api.getByEducation(id);
        getEducation.enqueue(new Callback<List<ByEducationModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ByEducationModel>> call, @NonNull Response<List<ByEducationModel>> response) {
                // The dialog is dismissed on any HTTP response, whether success or error status,
                // before the body is examined.
                if (activity != null) {

                    MyProgressDialog.dismiss();
                }

                List<ByEducationModel> byEducationModels = response.body();

                // A null body (an error status) and an empty list only show the no_record toast,
                // and no new adapter is set.
                if (byEducationModels != null && byEducationModels.size() != 0) {
                    ByEducationAdapter byEducationAdapter = new ByEducationAdapter(activity, byEducationModels);
                    recycle_by_education.setAdapter(byEducationAdapter);
                    byEducationAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ByEducationModel>> call, @NonNull Throwable t) {
                if (activity != null) {

                    // A transport or conversion failure shows try_later instead of no_record and
                    // leaves the list as it was.
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds ByEducationModel rows from either the response list or the offline list. Without a
     * getItemViewType override, holders are recycled across positions.
     */
    private class ByEducationAdapter extends RecyclerView.Adapter<ByEducationAdapter.EducationHolder> {
        Context activity;
        List<ByEducationModel> apiResponse;

        ByEducationAdapter(Context activity, List<ByEducationModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public EducationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_by_education, parent, false);
            return new EducationHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull EducationHolder holder, @SuppressLint("RecyclerView") int position) {

            // Every bind sets all three texts, so a recycled holder never shows text left over
            // from an earlier item.
            holder.txt_name.setText(apiResponse.get(position).getName());
            // A fixed label is placed before the study name; the SetTextI18n suppression covers
            // this concatenation.
            holder.txt_education.setText("અભ્યાસ : " + apiResponse.get(position).getStudy());
            holder.txt_hal.setText(apiResponse.get(position).getHal());

            holder.linear_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            return apiResponse.size();
        }

        /**
         * Each holder looks up its views once at creation, so binding only sets text and the row
         * listener.
         */
        class EducationHolder extends RecyclerView.ViewHolder {
            LinearLayout linear_back;
            CustomTextView txt_name;
            CustomTextView txt_education;
            CustomTextView txt_hal;

            EducationHolder(View itemView) {
                super(itemView);

                txt_name = itemView.findViewById(R.id.txt_name);
                txt_education = itemView.findViewById(R.id.txt_education);
                txt_hal = itemView.findViewById(R.id.txt_hal);
                linear_back = itemView.findViewById(R.id.linear_back);
            }
        }
    }

}
