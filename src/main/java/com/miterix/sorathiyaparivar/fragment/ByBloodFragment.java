/*
 * Lists the members of the blood group passed in the "name" argument, each with a phone number and
 * a dial button. Online, Retrofit's getByBlood(name) supplies the list. Offline, member_master is
 * queried for rows with that blood_group and status 'Active', ordered by first name. In that case
 * columns 3 to 5 are joined into the display name and column 6 is the mobile number. onResume
 * shows the group as the title, or the generic blood title when none was given.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.miterix.sorathiyaparivar.model.ByBloodModel;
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

public class ByBloodFragment extends Fragment {

    private Activity activity;
    private RecyclerView recycle_by_blood;
    /**
     * Group label read in onCreateView from the arguments; it is used for the title, the API call
     * and the SQL filter.
     */
    private String name;
    List<ByBloodModel> byBloodModelList = new ArrayList<>();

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
        View rootView = inflater.inflate(R.layout.fragment_by_blood, null);

        // getArguments() must not be null here; each listener in BloodFragment sets a bundle with
        // "name" before committing.
        name = getArguments().getString("name");
        recycle_by_blood = rootView.findViewById(R.id.recycle_by_blood);

        return rootView;
    }

    /* --------------------------------------------------------onResume------------------------------------------------------ */
    @Override
    public void onResume() {
        super.onResume();
        // A null or empty name falls back to the generic blood title.
        if (TextUtils.isEmpty(name)) {
            MainActivity.txt_title.setText(getString(R.string.str_blood));
        } else {
            MainActivity.txt_title.setText(name);
        }
    }

    /* --------------------------------------------------------onActivityCreated------------------------------------------------------ */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager recycle_layout = new LinearLayoutManager(activity);
        // Same RecyclerView setup as the business list: a fixed size, a vertical linear layout and
        // no nested scrolling.
        recycle_by_blood.setHasFixedSize(true);
        recycle_by_blood.setLayoutManager(recycle_layout);
        recycle_by_blood.setItemAnimator(new DefaultItemAnimator());
        recycle_by_blood.setNestedScrollingEnabled(false);

        // Network availability chooses the source; a failed network call shows a toast and does
        // not fall back to the database.
        if (MyProgressDialog.isNetworkAvailable(getActivity()))
        {
            GetByBlood();
        }
        else
        {
            // Offline: read active members of this blood group from the local database
            byBloodModelList.clear();
            // The helper is opened here and closed after the cursor at the end of this branch.
            DataBaseHelper myDbHelper = new DataBaseHelper(getActivity());
            myDbHelper.openDatabase();
            Cursor mcursor = null;
            try {
                // Escape single quotes so the value stays inside the SQL literal
                mcursor = myDbHelper.Getrecords("SELECT * FROM member_master where blood_group = '"+String.valueOf(name).replace("'", "''")+"'" +
                        "\t\t\t\t\t\t\t\t\t\t\tAND member_master.status = 'Active'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tORDER BY member_master.fname ASC");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The loop visits each row once; an empty result gives a count of 0 and an empty list.
            mcursor.moveToFirst();
            for (int i = 0; i < mcursor.getCount(); i++) {
                    ByBloodModel byBloodModel = new ByBloodModel();
                    // The display name joins columns 3, 4 and 5 with single spaces, so the values
                    // a, b and c become "a b c".
                    byBloodModel.setName(mcursor.getString(3) + " "+mcursor.getString(4) +" "+ mcursor.getString(5));
                    // Column 6 is the mobile number; the adapter hides the phone views when it is
                    // null or empty.
                    byBloodModel.setMobileno1(mcursor.getString(6));
                    byBloodModelList.add(byBloodModel);
                mcursor.moveToNext();
            }
            mcursor.close();
            myDbHelper.closeDataBase();
            ByBloodAdapter byBloodAdapter = new ByBloodAdapter(activity, byBloodModelList);
            recycle_by_blood.setAdapter(byBloodAdapter);
            byBloodAdapter.notifyDataSetChanged();

        }

    }
    /* ----------------------------------------------------------get By Blood--------------------------------------------------------- */
    private void GetByBlood() {
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }

        // name is sent as the group parameter of getByBlood.
        Call<List<ByBloodModel>> call = AppConstant.getService().create(AppInterface.class).getByBlood(name);
        call.enqueue(new Callback<List<ByBloodModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ByBloodModel>> call, @NonNull Response<List<ByBloodModel>> response) {
                if (activity != null) {
                    MyProgressDialog.dismiss();
                }
                // A null body (an unsuccessful HTTP response) and an empty list both show
                // no_record.
                List<ByBloodModel> apiResponse = response.body();
                if (apiResponse != null && apiResponse.size() != 0) {
                    ByBloodAdapter byBloodAdapter = new ByBloodAdapter(activity, apiResponse);
                    recycle_by_blood.setAdapter(byBloodAdapter);
                    byBloodAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ByBloodModel>> call, @NonNull Throwable t) {
                if (activity != null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });

    }
/* --------------------------------------------------------------------------------------------------------------------------------------- */
private class ByBloodAdapter extends RecyclerView.Adapter<ByBloodAdapter.BloodHolder> {
    Context activity;
    List<ByBloodModel> apiResponse;

    ByBloodAdapter(Context activity, List<ByBloodModel> apiResponse) {
        this.activity = activity;
        this.apiResponse = apiResponse;
    }

    @Override
    @NonNull
    public ByBloodAdapter.BloodHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows reuse the raw_by_village layout, which must contain img_call, txt_name, txt_phone
        // and linear_back.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_by_village, parent, false);

        return new BloodHolder(v);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final BloodHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Visibility is set in both branches so that each bind fully decides whether the phone
        // text and call icon are shown; a row with no number shows neither.
        if (apiResponse.get(position).getMobileno1() == null || apiResponse.get(position).getMobileno1().isEmpty() || apiResponse.get(position).getMobileno1().matches("")) {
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
                // ACTION_DIAL opens the dialer with the tel: number filled in but does not place
                // the call, so it needs no call permission.
                Uri number = Uri.parse("tel:" + apiResponse.get(position).getMobileno1());
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                // Started from the fragment, so the dialer opens over the host activity.
                startActivity(callIntent);
            }
        });

        // Setting a listener makes the row clickable, and taps on it do nothing.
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
        // Every position gets its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }
    /**
     * Holds the call icon, the name and phone texts, and the row container.
     */
    class BloodHolder extends RecyclerView.ViewHolder {
        ImageView img_call;
        CustomTextView txt_name, txt_phone;
        LinearLayout linear_back;

        BloodHolder(View v) {
            super(v);
            img_call = v.findViewById(R.id.img_call);
            txt_name = v.findViewById(R.id.txt_name);
            txt_phone = v.findViewById(R.id.txt_phone);
            linear_back = v.findViewById(R.id.linear_back);
        }
    }
}
}
