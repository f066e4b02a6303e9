/*
 * Lists the active members tied to one business id, which arrives in the fragment arguments along
 * with a display name used as the screen title. Once the activity exists, the list is filled from
 * a Retrofit call when the network is available, or otherwise from a SQL query on the local
 * database. Both paths hand their rows to the inner adapter, which shows each member's name and
 * phone and opens the dialer from the call icon. onCreateView must run before onActivityCreated,
 * because it reads id and finds the RecyclerView that the later step configures.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.miterix.sorathiyaparivar.AppInterface;
import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.model.ByBusinessModel;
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

public class ByBusinessFragment extends Fragment {

    private RecyclerView recycle_by_business;
    /**
     * Captured in onCreate and used as the context for the progress dialog, the toasts and the
     * adapters, including inside the network callbacks.
     */
    private Activity activity;
    /**
     * Filled only by the offline path; the online path gives the adapter the list from the
     * response instead.
     */
    List<ByBusinessModel> byBusinessModelList = new ArrayList<>();
    /**
     * Both are read from the arguments in onCreateView: id keys the SQL query and the API call,
     * and name becomes the toolbar title.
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
        View view = inflater.inflate(R.layout.fragment_by_business, null);

        // The arguments bundle must hold "id" and "name"; id has to be set here before
        // onActivityCreated builds the query or the request from it.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        name = bundle.getString("name");
        recycle_by_business = view.findViewById(R.id.recycle_by_business);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // isEmpty is true for both null and "", so a missing name falls back to the generic
        // business title; setting the title on every onResume restores it whenever this fragment
        // returns to the front.
        if (TextUtils.isEmpty(name)) {

            MainActivity.txt_title.setText(getString(R.string.str_business));
        } else {
            MainActivity.txt_title.setText(name);

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Cursor mCursor = null;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycle_by_business.setHasFixedSize(true);
        recycle_by_business.setLayoutManager(linearLayoutManager);
        recycle_by_business.setItemAnimator(new DefaultItemAnimator());
        recycle_by_business.setNestedScrollingEnabled(false);

        // The network check alone picks the data source; nothing from the online call is written
        // to the local database here.
        if (MyProgressDialog.isNetworkAvailable(getActivity())) {
            GetByBusiness();
        } else {
            // Offline: read the members of this business from the local database
            byBusinessModelList.clear();
            // Because byBusinessModelList was just cleared, a second run of this method on the
            // same instance rebuilds the rows instead of appending to them.
            DataBaseHelper helper = new DataBaseHelper(getActivity());
            helper.openDatabase();
            try {
                // sqlEscapeString quotes id as an SQL literal and doubles any single quote inside
                // it, so an id of 12 becomes '12'; the tabs and newlines are only whitespace. Only
                // Active members are returned, ordered by first name.
                mCursor = helper.Getrecords("SELECT * FROM member_master where business = " + DatabaseUtils.sqlEscapeString(id) +
                        "\t\t\t\t\t\t\t\t\t\t\tAND member_master.status = 'Active'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tORDER BY member_master.fname ASC");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // With an empty result getCount is 0, so the loop body never runs and an empty adapter
            // is still set: the list shows no rows and no toast appears.
            mCursor.moveToFirst();

            for (int i = 0; i < mCursor.getCount(); i++) {

                ByBusinessModel byBusinessModel = new ByBusinessModel();
                // SELECT * returns member_master's columns in table order, so the name is columns
                // 3, 4 and 5 joined by spaces and the mobile number is column 6; a NULL column
                // appears as the text null in the joined name.
                byBusinessModel.setName(mCursor.getString(3) + " " + mCursor.getString(4) + " " + mCursor.getString(5));
                byBusinessModel.setMobileno1(mCursor.getString(6));
                byBusinessModelList.add(byBusinessModel);

                mCursor.moveToNext();
            }
            // The cursor is closed before the database that produced it.
            mCursor.close();
            helper.closeDataBase();

            ByBusinessAdapter byBusinessAdapter = new ByBusinessAdapter(activity, byBusinessModelList);
            recycle_by_business.setAdapter(byBusinessAdapter);
            byBusinessAdapter.notifyDataSetChanged();
        }

    }

    private void GetByBusiness() {
        // The dialog is skipped when the activity is already finishing, but the request is sent
        // either way.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }
        AppInterface api = AppConstant.getService().create(AppInterface.class);
        // enqueue sends the request asynchronously, and exactly one of onResponse or onFailure
        // runs afterward.
        Call<List<ByBusinessModel>> getByBusiness = api.getByBusiness(id);
        getByBusiness.enqueue(new Callback<List<ByBusinessModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ByBusinessModel>> call, @NonNull Response<List<ByBusinessModel>> response) {
                // The dialog is dismissed on any HTTP response, whether success or error status,
                // before the body is examined.
                if (activity != null) {

                    MyProgressDialog.dismiss();
                }

                List<ByBusinessModel> byBusinessModels = response.body();
                // A null body (an error status) and an empty list only show the no_record toast,
                // and no new adapter is set.
                if (byBusinessModels != null && byBusinessModels.size() != 0) {
                    ByBusinessAdapter byBusinessAdapter = new ByBusinessAdapter(activity, byBusinessModels);
                    recycle_by_business.setAdapter(byBusinessAdapter);
                    byBusinessAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ByBusinessModel>> call, @NonNull Throwable t) {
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
     * Binds ByBusinessModel rows from either the response list or the offline list; it keeps the
     * list it is given, so the rows shown are the items in that list.
     */
    private class ByBusinessAdapter extends RecyclerView.Adapter<ByBusinessAdapter.BusinessHolder> {
        List<ByBusinessModel> apiResponse;
        Context activity;

        ByBusinessAdapter(Context activity, List<ByBusinessModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public BusinessHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_by_business, parent, false);

            return new BusinessHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull BusinessHolder holder, @SuppressLint("RecyclerView") final int position) {

            // An empty mobile number hides both the number and the call icon; both branches set
            // visibility, so a bound view never keeps the state of another item.
            if (apiResponse.get(position).getMobileno1().isEmpty()) {
                holder.txt_phone.setVisibility(View.GONE);
                holder.img_call.setVisibility(View.GONE);
            } else {
                holder.txt_phone.setVisibility(View.VISIBLE);
                holder.img_call.setVisibility(View.VISIBLE);
            }

            holder.txt_name.setText(apiResponse.get(position).getName());
            holder.txt_phone.setText(apiResponse.get(position).getMobileno1());

            holder.img_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_DIAL opens the dialer with the tel: number filled in and leaves
                    // placing the call to the user; position is the value captured at bind time.
                    Uri number = Uri.parse("tel:" + apiResponse.get(position).getMobileno1());
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    startActivity(callIntent);
                }
            });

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

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, so holders are pooled per
            // position and a holder is never rebound to a different position's row.
            return position;
        }

        /**
         * Each holder looks up its views once at creation, so binding only sets text, visibility
         * and listeners.
         */
        class BusinessHolder extends RecyclerView.ViewHolder {
            ImageView img_call;
            LinearLayout linear_back;
            CustomTextView txt_name;
            CustomTextView txt_phone;

            BusinessHolder(View itemView) {
                super(itemView);
                img_call = itemView.findViewById(R.id.img_call);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_phone = itemView.findViewById(R.id.txt_phone);
                linear_back = itemView.findViewById(R.id.linear_back);
            }
        }
    }
}
