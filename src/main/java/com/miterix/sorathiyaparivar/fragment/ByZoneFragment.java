/*
 * Shows the people of one zone fetched from the server. onCreateView reads an id and a name from
 * the fragment arguments and finds the RecyclerView. onActivityCreated sets up that list and
 * starts GetByZone, an asynchronous Retrofit call whose callback hands the returned list to
 * ByZoneAdapter or shows a toast. onResume writes the name into the title view held statically by
 * MainActivity. Each row shows a name, a zone and a phone number, and its call icon opens the
 * dialer.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.miterix.sorathiyaparivar.model.ByZoneModel;
import com.miterix.sorathiyaparivar.utils.AppConstant;
import com.miterix.sorathiyaparivar.utils.CustomTextView;
import com.miterix.sorathiyaparivar.utils.MyProgressDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ByZoneFragment extends Fragment {

    /**
     * Both are read from the arguments in onCreateView; id is the only parameter sent to getByZone
     * and name becomes the screen title in onResume.
     */
    private String id,name;
    /**
     * Host activity captured once in onCreate and used later as the Context for the dialog, layout
     * manager, adapter and toasts, including inside the asynchronous callbacks.
     */
    private Activity activity;
    private RecyclerView recycle_by_zone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_by_zone, null);
        Bundle bundle = this.getArguments();
        // The arguments bundle must be set before the fragment is shown, since getArguments
        // returns null otherwise and these reads would throw.
        id=bundle.getString("id");
        name=bundle.getString("name");
        recycle_by_zone=view.findViewById(R.id.recycle_by_zone);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty is true for both null and "", so a missing name falls back to the
        // fixed string resource instead of clearing the title.
        if (TextUtils.isEmpty(name)){
            MainActivity.txt_title.setText(getString(R.string.str_blood));

        }else {
            MainActivity.txt_title.setText(name);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recycle_by_zone.setHasFixedSize(true);
        recycle_by_zone.setLayoutManager(mLayoutManager);
        recycle_by_zone.setItemAnimator(new DefaultItemAnimator());
        recycle_by_zone.setNestedScrollingEnabled(false);
        GetByZone();
    }

    private void GetByZone() {
        // The dialog is skipped while the activity is finishing, but the request is still
        // enqueued.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }
        Call<List<ByZoneModel>> call= AppConstant.getService().create(AppInterface.class).getByZone(id);
        call.enqueue(new Callback<List<ByZoneModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ByZoneModel>> call, @NonNull Response<List<ByZoneModel>> response) {
                // The dialog closes on every server response before the body is checked; an HTTP
                // error status gives a null body in Retrofit, which falls into the no-record
                // branch.
                if (activity!=null){
                    MyProgressDialog.dismiss();
                }
                List<ByZoneModel> apiResponse=response.body();
                // Each non-empty response gets a new adapter; a null or empty list only shows a
                // toast and leaves any adapter already set in place.
                if (apiResponse!=null && apiResponse.size()!=0) {
                    ByZoneAdapter apiAdapter = new ByZoneAdapter(activity, apiResponse);
                    recycle_by_zone.setAdapter(apiAdapter);
                    apiAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            // Reached on network or conversion errors: shows the retry message, closes the dialog
            // and leaves the list unchanged.
            @Override
            public void onFailure(@NonNull Call<List<ByZoneModel>> call, @NonNull Throwable t) {
                if (activity!=null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });
    }

    private class ByZoneAdapter extends RecyclerView.Adapter<ByZoneAdapter.ZoneHolder> {
        Context activity;
        List<ByZoneModel> apiResponse;

        ByZoneAdapter(Context activity, List<ByZoneModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public ZoneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_by_zone, parent, false);
            return new ZoneHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ZoneHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Visibility is set in both branches so a reused holder always matches its current
            // row: an empty first mobile number hides the number and the call icon together.
            if (apiResponse.get(position).getMobileno1().isEmpty()){
                holder.txt_phone.setVisibility(View.GONE);
                holder.img_call.setVisibility(View.GONE);
            }else {
                holder.txt_phone.setVisibility(View.VISIBLE);
                holder.img_call.setVisibility(View.VISIBLE);
            }
            holder.txt_name.setText(apiResponse.get(position).getName());
            holder.txt_phone.setText(apiResponse.get(position).getMobileno1());
            holder.txt_zone.setText(apiResponse.get(position).getZoneName());
            holder.img_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is final and captured at bind time, so the tap dials the number of
                    // the row as bound; a number 98765 becomes the URI tel:98765.
                    String uri = "tel:" + apiResponse.get(position).getMobileno1();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    // This is the enclosing fragment's startActivity; ACTION_DIAL opens the dialer
                    // with the number filled in and leaves placing the call to the user.
                    startActivity(intent);
                }
            });

            holder.linear_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Row clicks are intentionally ignored
                }
            });
        }

        @Override
        public int getItemCount() {
            return apiResponse.size();
        }

        /**
         * Returning the position as the view type gives every row its own type, so RecyclerView
         * reuses a holder only for the same position; onCreateViewHolder ignores viewType and
         * inflates the same layout each time.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class ZoneHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_name,txt_phone,txt_zone;
            ImageView img_call;
            LinearLayout linear_back;
            ZoneHolder(View view) {
                super(view);
                img_call = view.findViewById(R.id.img_call);
                txt_name = view.findViewById(R.id.txt_name);
                txt_phone = view.findViewById(R.id.txt_phone);
                txt_zone=view.findViewById(R.id.txt_zone);
                linear_back=view.findViewById(R.id.linear_back);
            }
        }
    }
}
