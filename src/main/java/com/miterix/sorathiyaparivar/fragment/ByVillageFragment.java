/*
 * Lists the families of one city, each with a contact number, and opens ByMemberDetailFragment for
 * the family that is tapped. The city id and title come from the "id" and "name" arguments read in
 * onCreateView. onActivityCreated sets up the list and opens a database handle. It then either
 * calls GetByVillage for the web list or builds the list itself from parivar_master and
 * member_master. Both paths end in ByVillageAdapter, whose row click passes the family's id and
 * name on to the detail fragment. onDestroyView closes the handle.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.miterix.sorathiyaparivar.model.ByVillageModel;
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

public class ByVillageFragment extends Fragment {

    private Activity activity;
    private RecyclerView recycle_by_village;
    /**
     * The city id. It is used by the web call and by the cityid filter of the offline query.
     */
    private String  id;
    private String name;
    private SQLiteDatabase database;

    /**
     * Built only on the offline path and cleared there first, so running that path again does not
     * duplicate rows.
     */
    List<ByVillageModel> byVillageModelList = new ArrayList<>();

    public ByVillageFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_by_village, null);

        Bundle bundle = getArguments();
        id = bundle.getString("id");
        name = bundle.getString("name");

        recycle_by_village = rootView.findViewById(R.id.recycle_by_village);

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty covers both null and "", and this runs again whenever the fragment
        // returns from the back stack.
        if (TextUtils.isEmpty(name)) {
            MainActivity.txt_title.setText(getString(R.string.str_conatct));
        } else {
            MainActivity.txt_title.setText(name);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycle_by_village.setHasFixedSize(true);
        recycle_by_village.setLayoutManager(layoutManager);
        recycle_by_village.setItemAnimator(new DefaultItemAnimator());
        recycle_by_village.setNestedScrollingEnabled(false);

        // Opened before the branch so the unconditional close in onDestroyView always has a
        // handle, even when only the web path runs.
        database = getActivity().openOrCreateDatabase(DataBaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);

        if (MyProgressDialog.isNetworkAvailable(getActivity())) {
            GetByVillage();
        } else {
            // Offline: list active families of the city with their flagged member's mobile number
            byVillageModelList.clear();

            // A separate DataBaseHelper connection reads parivar_master, while member_master is
            // read through database. Each is closed on its own.
            DataBaseHelper dbh = new DataBaseHelper(getActivity());

            dbh.openDatabase();
            Cursor allrecords = null;
            try {
                // sqlEscapeString wraps the id in single quotes and doubles any quote inside it,
                // so an id of 12 gives cityid='12'.
                allrecords = dbh.Getrecords("select * from parivar_master where cityid="
                        + DatabaseUtils.sqlEscapeString(String.valueOf(id)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            allrecords.moveToFirst();

            for (int i = 0; i < allrecords.getCount(); i++) {

                // String.matches needs the whole column to match, so only a status of exactly
                // "Active" passes. Column 0 holds the family id and column 1 its name.
                if (allrecords.getString(7).matches("Active")) {

                    ByVillageModel byVillageModel = new ByVillageModel();
                    byVillageModel.setParivarId(allrecords.getString(0));
                    byVillageModel.setName(allrecords.getString(1));

                    String sSQL = "SELECT * FROM member_master WHERE parivar_id=?";
                    // The family id is bound as a query argument.
                    Cursor c = database.rawQuery(sSQL, new String[]{String.valueOf(allrecords.getString(0))});
                    c.moveToFirst();

                    for (int j = 0; j < c.getCount(); j++) {

                        // Only members whose column 9 is exactly "Yes" count, and column 6
                        // supplies the number. The first such member lists the family once. With
                        // none, the family is not listed at all.
                        if (c.getString(9).matches("Yes")) {

                            byVillageModel.setMobileno1(c.getString(6));
                            byVillageModelList.add(byVillageModel);
                            break;
                        }
                        c.moveToNext();
                    }
                    // Runs whether the loop ended at the break or by running out of rows.
                    c.close();
                }
                // Advances for every family, active or not, so the loop count stays in step with
                // the cursor's rows.
                allrecords.moveToNext();
            }
            allrecords.close();
            // Closed after the family cursor, once nothing else is read through this helper.
            dbh.closeDataBase();

            ByVillageAdapter byVillageAdapter = new ByVillageAdapter(activity, byVillageModelList);
            recycle_by_village.setAdapter(byVillageAdapter);
            byVillageAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        database.close();
    }

    private void GetByVillage() {
        // The progress dialog is shown only while the activity is not finishing.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }
        AppInterface apiInterface = AppConstant.getService().create(AppInterface.class);
        Call<List<ByVillageModel>> call = apiInterface.getByVillage(id);
        call.enqueue(new Callback<List<ByVillageModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ByVillageModel>> call,
                                   @NonNull Response<List<ByVillageModel>> response) {
                if (activity != null) {
                    // The dismissal comes before the body check, so the dialog closes for every
                    // status code.
                    MyProgressDialog.dismiss();
                }
                List<ByVillageModel> apiResponse = response.body();

                        // A null body (an error status) and an empty list only show a toast and
                        // leave the current adapter in place.
                        if (apiResponse != null && apiResponse.size() != 0) {
                            ByVillageAdapter byVillageAdapter = new ByVillageAdapter(activity,
                                    apiResponse);
                            recycle_by_village.setAdapter(byVillageAdapter);
                            byVillageAdapter.notifyDataSetChanged();

                        } else {
                            Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                        }
            }

            @Override
            public void onFailure(@NonNull Call<List<ByVillageModel>> call, @NonNull Throwable t) {
                // Retrofit calls this when the request cannot complete or the response cannot be
                // processed. The toast and dismissal are skipped when activity is null.
                if (activity != null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Binds ByVillageModel rows to raw_by_village. Each row shows a family name and number, dials
     * on the icon and opens the family's details on tap.
     */
    private class ByVillageAdapter extends RecyclerView.Adapter<ByVillageAdapter.VillageHolder> {
        Context activity;
        List<ByVillageModel> apiResponse;

        ByVillageAdapter(Context activity, List<ByVillageModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public VillageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.raw_by_village, viewGroup, false);
            return new VillageHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull VillageHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.txt_name.setText(apiResponse.get(position).getName());
            holder.txt_phone.setText(apiResponse.get(position).getMobileno1());

            // A null or empty number hides both the phone text and the call icon. The else branch
            // shows them again when a holder is bound once more.
            if(apiResponse.get(position).getMobileno1()==null || apiResponse.get(position).getMobileno1().isEmpty()){
                holder.txt_phone.setVisibility(View.GONE);
                holder.img_call.setVisibility(View.GONE);
            }else {
                holder.txt_phone.setVisibility(View.VISIBLE);
                holder.img_call.setVisibility(View.VISIBLE);
            }


            holder.img_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. ACTION_DIAL only opens the dialer
                    // with the number filled in.
                    Uri number = Uri.parse("tel:" + apiResponse.get(position).getMobileno1());
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    startActivity(callIntent);
                }
            });

            holder.linear_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ByMemberDetailFragment byMemberDetailFragment = new ByMemberDetailFragment();
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // replace swaps the fragment in frame_container for the detail view.
                    // addToBackStack lets Back return to this list, and commitAllowingStateLoss
                    // lets the commit run even after the activity has saved its state.
                    fragmentTransaction.replace(R.id.frame_container, byMemberDetailFragment);
                    Bundle bundle = new Bundle();
                    // ByMemberDetailFragment reads these two keys in its onCreateView, so they are
                    // set here before the transaction is committed.
                    bundle.putString("id", apiResponse.get(position).getParivarId());
                    bundle.putString("name", apiResponse.get(position).getName());
                    byMemberDetailFragment.setArguments(bundle);
                    fragmentTransaction.addToBackStack(byMemberDetailFragment.getClass().getName());
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });


        }

        @Override
        public int getItemCount() {
            // The list passed in, either the offline field or the web response, sets the row
            // count.
            return apiResponse.size();
        }

        class VillageHolder extends RecyclerView.ViewHolder {

            CustomTextView txt_name, txt_phone;
            LinearLayout linear_back;
            ImageView img_call;

            VillageHolder(View itemView) {
                super(itemView);

               img_call = itemView.findViewById(R.id.img_call);
               txt_name = itemView.findViewById(R.id.txt_name);
               txt_phone = itemView.findViewById(R.id.txt_phone);
               linear_back = itemView.findViewById(R.id.linear_back);

            }
        }
    }
}
