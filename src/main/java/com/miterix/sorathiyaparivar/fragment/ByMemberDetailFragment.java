/*
 * Shows one family's address, city, zone and member rows. The data comes from the web service when
 * MyProgressDialog.isNetworkAvailable reports a connection, and from the local SQLite tables when
 * it does not. onCreateView reads the "id" and "name" arguments and finds the views.
 * onActivityCreated, which the fragment lifecycle runs after onCreateView, then uses those values
 * to set up the list and pick a source. Both sources end by handing ByMemberDetailAdapter a list
 * of MemberDetailModel rows. The database handle opened in onActivityCreated serves the offline
 * queries and is closed in onDestroyView.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miterix.sorathiyaparivar.AppInterface;
import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.model.MemberDetailModel;
import com.miterix.sorathiyaparivar.model.ParivarDetailModel;
import com.miterix.sorathiyaparivar.utils.AppConstant;
import com.miterix.sorathiyaparivar.utils.CustomTextView;
import com.miterix.sorathiyaparivar.utils.DataBaseHelper;
import com.miterix.sorathiyaparivar.utils.MyProgressDialog;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ByMemberDetailFragment extends Fragment {

    private Activity activity;
    View rootView;
    RecyclerView rvMember;
    TextView txt_zone,txt_city,txt_current_address;

    /**
     * The family id from the "id" argument. It keys both the web call and the parivar_id filter of
     * the two offline queries.
     */
    private String id;
    /**
     * The title text applied in onResume. When it is null or empty, the generic contact string is
     * shown instead.
     */
    private String name;
    List<ParivarDetailModel> parivarDetailModels = new ArrayList<>();
    /**
     * Filled only on the offline path. The online path gives the adapter the response's own member
     * list and leaves this field alone.
     */
    List<MemberDetailModel> memberDetailModels = new ArrayList<>();
    /**
     * Opened in onActivityCreated and closed in onDestroyView, so it is only valid between those
     * two calls.
     */
    private SQLiteDatabase database;

    public ByMemberDetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_by_member_detail, null);

        // The fragment expects its arguments to be set before it is shown. A missing key reads as
        // null rather than failing.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        name = bundle.getString("name");

        txt_zone = rootView.findViewById(R.id.txt_zone);
        txt_city = rootView.findViewById(R.id.txt_city);
        txt_current_address = rootView.findViewById(R.id.txt_current_address);
        rvMember = rootView.findViewById(R.id.recycle_member);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats null and "" alike. Because this runs on every resume, the
        // shared toolbar title is set again when the fragment comes back from the back stack.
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
        rvMember.setHasFixedSize(true);
        rvMember.setLayoutManager(layoutManager);
        rvMember.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so the list scrolls with its enclosing layout instead of
        // on its own.
        rvMember.setNestedScrollingEnabled(false);

        // Opened before the online/offline branch so the unconditional close in onDestroyView
        // always has a handle to close.
        database = getActivity().openOrCreateDatabase(DataBaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);

        if (MyProgressDialog.isNetworkAvailable(getActivity())) {
            getMemberDetail();
        } else {
            // Offline: read the family and its members from the local database
            String sSQL = "SELECT parivar_id, parivar_name, address,name FROM parivar_master INNER JOIN city ON parivar_master.cityid = city.cityid where parivar_id=?";

            // The id is passed as a bound argument, not spliced into the SQL text. Columns follow
            // the SELECT order: 0 parivar_id, 1 parivar_name, 2 address, 3 the city's name.
            Cursor c = database.rawQuery(sSQL, new String[]{String.valueOf(id)});
            c.moveToFirst();

            // Every row writes the same two views, so with several rows the last one shows, and
            // with none the views keep their layout text. The zone view is not set on this path.
            for (int i = 0; i < c.getCount(); i++) {
                txt_current_address.setText(c.getString(2));
                txt_city.setText(c.getString(3));
                c.moveToNext();

            }
            c.close();

            String sSQL1 = "SELECT\n" +
                    "  member_master.parivar_id AS parivar_id,\n" +
                    "  member_master.fname AS fname, \n" +
                    "  member_master.mname AS mname, \n" +
                    "  member_master.lname AS lname, \n" +
                    "  member_master.mobileno1 AS mobileno,\n" +
                    "  member_master.relation AS relation,\n" +
                    "  member_master.dob AS dob, \n" +
                    "  business.name AS businename, \n" +
                    "  study.name AS studyname\n" +
                    "FROM \n" +
                    " member_master \n" +
                    " LEFT JOIN business ON member_master.business = business.businessid\n" +
                    " LEFT JOIN study ON member_master.education = study.studyid\n" +
                    " WHERE\n" +
                    " parivar_id =?";

            // The LEFT JOINs keep members with no matching business or study row, and those two
            // columns then read as null.
            Cursor cs = database.rawQuery(sSQL1, new String[]{String.valueOf(id)});
            cs.moveToFirst();

            for (int j = 0; j < cs.getCount(); j++) {
                MemberDetailModel detailModel = new MemberDetailModel();
                // Indexes follow the SELECT list. The name joins fname, mname and lname with
                // single spaces, so "Ravi", "K", "Patel" gives "Ravi K Patel".
                detailModel.setName(cs.getString(1) + " " + cs.getString(2) + " " + cs.getString(3));
                detailModel.setRelation(cs.getString(5));
                detailModel.setMobileno1(cs.getString(4));
                detailModel.setDob(cs.getString(6));
                detailModel.setBusiness(cs.getString(7));
                detailModel.setStudy(cs.getString(8));
                memberDetailModels.add(detailModel);
                cs.moveToNext();

            }
            cs.close();

            // The adapter reads the memberDetailModels field, the same list the loop above filled.
            ByMemberDetailAdapter byMemberDetailAdapter = new ByMemberDetailAdapter(activity, memberDetailModels);
            rvMember.setAdapter(byMemberDetailAdapter);
            byMemberDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the handle from onActivityCreated. If the view is created again,
        // onActivityCreated opens a fresh one.
        database.close();
    }

    /**
     * Builds the service from AppConstant.getService() and queues the call asynchronously.
     * Retrofit on Android delivers both callbacks on the main thread, which is why they can touch
     * views directly.
     */
    private void getMemberDetail() {
        AppInterface apiInterface = AppConstant.getService().create(AppInterface.class);
        Call<List<ParivarDetailModel>> call = apiInterface.getMemberDetail(id);
        call.enqueue(new Callback<List<ParivarDetailModel>>() {
            @Override
            public void onResponse(Call<List<ParivarDetailModel>> call, Response<List<ParivarDetailModel>> response) {
                // Only status 200 fills the views. Any other code, and onFailure, log and show
                // try_later, and the list stays empty.
                if (response.code() == HttpURLConnection.HTTP_OK) {

                    // Only the first family in the response is used. The zone is wrapped as " -
                    // zone,", so a zone of North is shown as " - North,".
                    Log.d("ResponseParivarNAme", response.body().get(0).getParivarName());
                    txt_current_address.setText(response.body().get(0).getAddress());
                    txt_zone.setText(" - "+response.body().get(0).getZone()+",");
                    txt_city.setText(response.body().get(0).getCity());

                    List<MemberDetailModel> memberDetailModel = response.body().get(0).getMemberDetails();

                    // The adapter takes the response's member list directly and leaves
                    // memberDetailModels untouched.
                    ByMemberDetailAdapter byMemberDetailAdapter = new ByMemberDetailAdapter(activity, memberDetailModel);
                    rvMember.setAdapter(byMemberDetailAdapter);
                    byMemberDetailAdapter.notifyDataSetChanged();

                } else {
                    Log.d("Response", "Error");
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ParivarDetailModel>> call, Throwable t) {
                // Concatenating with "" makes the logged message a String even when getMessage()
                // returns null.
                Log.d("Error", "" + t.getMessage());
                Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Adapter for member rows.
     */
    private class ByMemberDetailAdapter extends RecyclerView.Adapter<ByMemberDetailAdapter.MemberHolder> {
        Context activity;
        /**
         * The backing list, used as given. getItemCount and every bind read it by position.
         */
        List<MemberDetailModel> apiResponse;

        ByMemberDetailAdapter(Context activity, List<MemberDetailModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public MemberHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflating with the parent but attachToRoot false gives the row the RecyclerView's
            // layout params while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.raw_member_detail, viewGroup, false);
            return new MemberHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MemberHolder holder, @SuppressLint("RecyclerView") final int position) {

            // The phone text and call icon are hidden only for an empty number. The else branch
            // makes them visible again after an earlier bind may have hidden them.
            if(apiResponse.get(position).getMobileno1().isEmpty()){
                holder.txt_phone.setVisibility(View.GONE);
                holder.img_call.setVisibility(View.GONE);
            }else{
                holder.txt_phone.setVisibility(View.VISIBLE);
                holder.img_call.setVisibility(View.VISIBLE);
            }

            holder.txt_name.setText(apiResponse.get(position).getName());
            holder.txt_pote.setText(apiResponse.get(position).getRelation());
            holder.txt_phone.setText(apiResponse.get(position).getMobileno1());
            holder.txt_business.setText(apiResponse.get(position).getBusiness());
            holder.txt_bdate.setText(apiResponse.get(position).getDob());
            holder.txt_study.setText(apiResponse.get(position).getStudy());


            holder.img_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time. ACTION_DIAL opens the dialer with the
                    // number filled in and places no call by itself.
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
            // Returning the position makes each row its own view type, so a holder made for one
            // position is never reused for another.
            return position;
        }

        /**
         * Caches the row's view lookups from raw_member_detail so binding does not search the
         * layout again.
         */
        class MemberHolder extends RecyclerView.ViewHolder {

            CustomTextView txt_name, txt_pote, txt_phone, txt_business, txt_bdate, txt_study;
            LinearLayout linear_back;
            ImageView img_call;

            MemberHolder(View itemView) {
                super(itemView);

                img_call = itemView.findViewById(R.id.img_call);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_pote = itemView.findViewById(R.id.txt_pote);
                txt_phone = itemView.findViewById(R.id.txt_phone);
                txt_business = itemView.findViewById(R.id.txt_business);
                txt_bdate = itemView.findViewById(R.id.txt_bdate);
                txt_study = itemView.findViewById(R.id.txt_study);
                linear_back = itemView.findViewById(R.id.linear_back);

            }
        }
    }
}
