/*
 * Shows one of three committee member lists in a single RecyclerView, chosen by the "position"
 * argument: "0" gives members grouped under designation headings, "1" gives names with a city, and
 * "2" gives names with a zone. When the network is reachable each list comes from a Retrofit call.
 * Otherwise it is read from the local SQLite database through DataBaseHelper, with cursor columns
 * read by index into model objects. onCreateView must run first to read the arguments and find the
 * RecyclerView, then onActivityCreated sets up the list, opens the database handle and loads data,
 * and onDestroyView closes that handle. Four inner adapters render the rows, and the designation
 * adapter nests a member adapter inside each of its rows.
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
import android.support.v7.widget.GridLayoutManager;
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
import com.miterix.sorathiyaparivar.model.ByMainCommitteeDataModel;
import com.miterix.sorathiyaparivar.model.ByMainCommitteeModel;
import com.miterix.sorathiyaparivar.model.MainCommitteeModel;
import com.miterix.sorathiyaparivar.model.ZoneMatriModel;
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

public class MainCommitteFragment extends Fragment {

    /**
     * position selects the list and is compared to "0", "1" and "2"; name is the optional screen
     * title. Both come from the arguments bundle in onCreateView, so the fragment must be created
     * with arguments set.
     */
    private String position, name;
    private RecyclerView recycle_by_blood;
    /**
     * Cached in onCreate and used as the Context for adapters, Toasts and the progress dialog,
     * including inside the asynchronous Retrofit callbacks.
     */
    private Activity activity;

    /**
     * Opened in onActivityCreated and closed in onDestroyView. Only the offline designation branch
     * queries through it, for the per-designation member lookups.
     */
    SQLiteDatabase database;

    /**
     * The four lists below are filled only by the offline branches. Each branch clears its lists
     * first, so a second run of onActivityCreated rebuilds them instead of appending duplicate
     * rows.
     */
    List<ZoneMatriModel> zoneMatriModelList = new ArrayList<>();

    List<MainCommitteeModel> sahayakModelList = new ArrayList<>();

    /**
     * Holds one entry per designation, and each entry carries its own member list built in the
     * offline loop.
     */
    List<ByMainCommitteeModel> byMainCommitteeModelList = new ArrayList<>();
    /**
     * Collects every member from all designations in load order, alongside the per-designation
     * lists.
     */
    List<ByMainCommitteeDataModel> byMainCommitteeDataModelList = new ArrayList<>();

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, so this
     * one must stay.
     */
    public MainCommitteFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored once here so later lifecycle methods and callbacks share the same Activity
        // reference.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The parent is passed as null, so the inflated view is not attached here; the Fragment
        // machinery adds the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_by_blood, null);
        Bundle bundle = getArguments();
        // These values must be set before onActivityCreated runs, because that method branches on
        // position right away. getString returns null for a missing key.
        position = bundle.getString("position");
        name = bundle.getString("name");

        recycle_by_blood = view.findViewById(R.id.recycle_by_blood);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing name falls back to the
        // default title string.
        if (TextUtils.isEmpty(name)) {
            // txt_title is a static view on MainActivity, so whichever fragment resumes last
            // decides the title shown.
            MainActivity.txt_title.setText(getString(R.string.str_sanstha));
        } else {
            MainActivity.txt_title.setText(name);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recycle_by_blood.setHasFixedSize(true);
        recycle_by_blood.setLayoutManager(linearLayoutManager);
        recycle_by_blood.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling lets an enclosing scrolling container handle the scroll
        // gestures for this list.
        recycle_by_blood.setNestedScrollingEnabled(false);

        // Opens the app database by name in private mode. It is separate from the DataBaseHelper
        // instances opened in each offline branch below.
        database = getActivity().openOrCreateDatabase(DataBaseHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);

        // matches with a plain digit pattern succeeds only when the whole string is that digit.
        // Any other value loads nothing and leaves the list without an adapter.
        if (position.matches("0")) {
            // Chooses the data source. Online calls fill the list asynchronously, while the
            // offline branches below build it synchronously on the main thread.
            if (MyProgressDialog.isNetworkAvailable(getActivity())) {
                GetMainCommite();
            } else {
                // Offline: build the list from the local database
                byMainCommitteeModelList.clear();
                byMainCommitteeDataModelList.clear();

                DataBaseHelper memberMasterHelper = new DataBaseHelper(getActivity());
                memberMasterHelper.openDatabase();
                Cursor c = null;
                // Returns one row per designation because of GROUP BY, ordered by desi_sort_no.
                // Each row is read only for its designation text at column index 16.
                String query = "SELECT * FROM member_master WHERE main_committee = 'Main Committee' AND member_master.status = 'Active' GROUP BY designation ORDER BY (desi_sort_no) ASC, desi_sort_no ASC";
                try {
                    // If Getrecords throws, c stays null and the moveToFirst call below is made on
                    // a null reference.
                    c = memberMasterHelper.Getrecords(query);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The loop below reads the current row first and then calls moveToNext, so the
                // cursor has to start on the first row.
                c.moveToFirst();

                // The counter i runs from 1 up to the number of designations and doubles as the
                // desi_sort_no filter. The designation in the i-th row is therefore paired with
                // members whose sort number is i. With sort numbers 1, 2, 3, the second heading
                // gets the members with desi_sort_no = 2, so the pairing holds only when the
                // numbers run 1, 2, 3 without gaps in row order.
                for (int i = 1; i <= c.getCount(); i++) {
                    ByMainCommitteeModel byMainCommitteeModel = new ByMainCommitteeModel();
                    byMainCommitteeModel.setDesignation(c.getString(16));

                    // Members of the designation whose sort number is i
                    String query1 = "SELECT * FROM member_master WHERE main_committee = 'Main Committee' AND member_master.status = 'Active' and desi_sort_no = " + i;
                    // This query runs on the fragment's own database handle, not on
                    // memberMasterHelper. i is an int, so concatenating it into the SQL adds only
                    // digits.
                    Cursor cNew = database.rawQuery(query1, null);

                    cNew.moveToFirst();

                    List<ByMainCommitteeDataModel> beans = new ArrayList<>();
                    for (int j = 0; j < cNew.getCount(); j++) {

                        ByMainCommitteeDataModel model = new ByMainCommitteeDataModel();
                        // Columns 3, 4 and 5 are joined with single spaces into the display name,
                        // and column 6 is the phone. All are read by position, so this depends on
                        // the column order of member_master.
                        model.setName(cNew.getString(3) + " " + cNew.getString(4) + " " + cNew.getString(5));
                        model.setMobileno1(cNew.getString(6));

                        // The same model object goes into both the flat list and this
                        // designation's list.
                        byMainCommitteeDataModelList.add(model);
                        beans.add(model);
                        cNew.moveToNext();
                    }
                    // The inner cursor is closed on every pass, so one cursor per designation is
                    // not left open.
                    cNew.close();
                    byMainCommitteeModel.setData(beans);
                    byMainCommitteeModelList.add(byMainCommitteeModel);
                    c.moveToNext();
                }

                c.close();
                // The cursor and helper are closed before the adapter is built, because the models
                // already hold copies of the strings they need.
                memberMasterHelper.closeDataBase();
                ByMainCommitteeAdapter byMainCommitteeAdapter = new ByMainCommitteeAdapter(activity, byMainCommitteeModelList);
                recycle_by_blood.setAdapter(byMainCommitteeAdapter);
                byMainCommitteeAdapter.notifyDataSetChanged();
            }
        } else if (position.matches("1")) {
            if (MyProgressDialog.isNetworkAvailable(getActivity())) {
                GetSahayakCommittee();
            } else {
                sahayakModelList.clear();

                DataBaseHelper memberMasterHelper = new DataBaseHelper(getActivity());
                memberMasterHelper.openDatabase();

                // Joins families to members and cities and keeps only rows where all three are
                // Active. Filtering on member_master and city in WHERE also drops rows the LEFT
                // JOINs would leave unmatched. The aliases put parivar_id at index 0, the family
                // name at 1, the mobile at 2 and the city name at 3, ordered by family name.
                String query = "SELECT member_master.parivar_id AS parivar_id,\n" +
                        "                                            parivar_master.parivar_name AS name,\n" +
                        "                                            member_master.mobileno1 AS mobile,\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tcity.name AS cityname\n" +
                        "                                            FROM\n" +
                        "                                            parivar_master\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tLEFT JOIN member_master ON parivar_master.parivar_id = member_master.parivar_id\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tLEFT JOIN city ON parivar_master.cityid = city.cityid\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tWHERE \n" +
                        "\t\t\t\t\t\t\t\t\t\t\tmember_master.arthik_committee = 'Arthik Committee'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tAND member_master.status = 'Active'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tAND parivar_master.status = 'Active'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tAND city.status = 'Active'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\torder by parivar_master.parivar_name asc";
                Cursor c = null;
                try {
                    c = memberMasterHelper.Getrecords(query);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                c.moveToFirst();

                for (int i = 0; i < c.getCount(); i++) {

                    MainCommitteeModel mainCommitteeModel = new MainCommitteeModel();
                    // Index 0 (parivar_id) is skipped; only the name, mobile and city columns are
                    // copied into the model.
                    mainCommitteeModel.setName(c.getString(1));
                    mainCommitteeModel.setMobileno1(c.getString(2));
                    mainCommitteeModel.setCityname(c.getString(3));

                    sahayakModelList.add(mainCommitteeModel);
                    c.moveToNext();
                }

                c.close();
                memberMasterHelper.closeDataBase();
                BySahayakAdapter bySahayakAdapter = new BySahayakAdapter(activity, sahayakModelList);
                recycle_by_blood.setAdapter(bySahayakAdapter);
                bySahayakAdapter.notifyDataSetChanged();
            }
        } else if (position.matches("2")) {
            if (MyProgressDialog.isNetworkAvailable(getActivity())) {
                GetZoneCommittee();
            } else {
                zoneMatriModelList.clear();
                DataBaseHelper memberMasterHelper = new DataBaseHelper(getActivity());
                memberMasterHelper.openDatabase();
                // Selects zone-flagged Active members with their zone name, where the zone is also
                // Active. Indices 1 to 3 are the name parts, 4 is the mobile and 5 is the zone
                // name, ordered by first name.
                String query = "SELECT\n" +
                        " member_master.parivar_id AS parivar_id,\n" +
                        "                                            member_master.fname AS fname,\n" +
                        "                                            member_master.mname AS mname,\n" +
                        "                                            member_master.lname AS lname,\n" +
                        "                                            member_master.mobileno1 AS mobile,\n" +
                        "                                            zone.name AS zonename\n" +
                        "                                            FROM\n" +
                        "                                            member_master\n" +
                        "                                            LEFT JOIN zone ON member_master.zoneid_mantri = zone.zoneid\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tWHERE \n" +
                        "\t\t\t\t\t\t\t\t\t\t\tmember_master.zone_mantri = 'Yes'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tAND member_master.status = 'Active'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tAND zone.status = 'Active'\n" +
                        "\t\t\t\t\t\t\t\t\t\t\tORDER BY member_master.fname ASC";
                Cursor c = null;
                try {
                    c = memberMasterHelper.Getrecords(query);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                c.moveToFirst();

                for (int i = 0; i < c.getCount(); i++) {

                    ZoneMatriModel zoneMatriModel = new ZoneMatriModel();
                    // The three name parts are joined with single spaces; for example first "A",
                    // middle "B" and last "C" give "A B C".
                    zoneMatriModel.setName(c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
                    zoneMatriModel.setMobileno1(c.getString(4));
                    zoneMatriModel.setZone_name(c.getString(5));

                    zoneMatriModelList.add(zoneMatriModel);
                    c.moveToNext();
                }

                c.close();
                memberMasterHelper.closeDataBase();
                ByZonemantriAdapter byZonemantriAdapter = new ByZonemantriAdapter(activity, zoneMatriModelList);
                recycle_by_blood.setAdapter(byZonemantriAdapter);
                byZonemantriAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the handle opened in onActivityCreated. A new view goes through onActivityCreated
        // again and reopens it.
        database.close();
    }

    /**
     * Shows a progress dialog, then fetches the designation-grouped list asynchronously. On
     * success it shows the server list directly, without copying it into the fragment's fields.
     */
    private void GetMainCommite() {
        // The dialog is shown only while the activity is not finishing, so a dialog is not
        // attached to a window that is closing.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }

        Call<List<ByMainCommitteeModel>> callApi = AppConstant.getService().create(AppInterface.class).getMainCommittee();

        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is why the callbacks can touch views directly.
        callApi.enqueue(new Callback<List<ByMainCommitteeModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ByMainCommitteeModel>> call, @NonNull Response<List<ByMainCommitteeModel>> response) {
                if (activity != null) {
                    MyProgressDialog.dismiss();
                }
                // An HTTP error status still reaches onResponse, but with a null body, so it ends
                // up in the no-record branch below.
                List<ByMainCommitteeModel> byMainCommitteeModels = response.body();
                // A null body and an empty list are treated alike: no adapter is set and a
                // no-record message is shown.
                if (byMainCommitteeModels != null && byMainCommitteeModels.size() != 0) {
                    ByMainCommitteeAdapter byMainCommitteeAdapter = new ByMainCommitteeAdapter(activity, byMainCommitteeModels);
                    recycle_by_blood.setAdapter(byMainCommitteeAdapter);
                    byMainCommitteeAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ByMainCommitteeModel>> call, @NonNull Throwable t) {
                // A network or conversion failure shows a retry-later message and closes the
                // dialog; the list keeps whatever adapter it had.
                if (activity != null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Follows the same flow as GetMainCommite: dialog, asynchronous call, then either set the flat
     * adapter or show a message. The endpoint here is getAarthikCommittee, which returns the
     * models rendered with a city name.
     */
    private void GetSahayakCommittee() {
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }

        Call<List<MainCommitteeModel>> callApi = AppConstant.getService().create(AppInterface.class).getAarthikCommittee();

        callApi.enqueue(new Callback<List<MainCommitteeModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<MainCommitteeModel>> call, @NonNull Response<List<MainCommitteeModel>> response) {
                if (activity != null) {
                    MyProgressDialog.dismiss();
                }
                List<MainCommitteeModel> mainCommitteeModelList = response.body();
                // An empty or missing body leaves the RecyclerView unchanged and only shows a
                // toast.
                if (mainCommitteeModelList != null && mainCommitteeModelList.size() != 0) {
                    BySahayakAdapter bySahayakAdapter = new BySahayakAdapter(activity, mainCommitteeModelList);
                    recycle_by_blood.setAdapter(bySahayakAdapter);
                    bySahayakAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<MainCommitteeModel>> call, @NonNull Throwable t) {
                if (activity != null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Follows the same dialog, asynchronous call and adapter-or-message flow, fetching the zone
     * list rendered by ByZonemantriAdapter.
     */
    private void GetZoneCommittee() {
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }

        Call<List<ZoneMatriModel>> callApi = AppConstant.getService().create(AppInterface.class).getaZoneCommittee();

        callApi.enqueue(new Callback<List<ZoneMatriModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<ZoneMatriModel>> call, @NonNull Response<List<ZoneMatriModel>> response) {
                if (activity != null) {
                    MyProgressDialog.dismiss();
                }
                List<ZoneMatriModel> zoneMatriModels = response.body();
                // The adapter wraps the response list itself, so every row comes from this one
                // network result.
                if (zoneMatriModels != null && zoneMatriModels.size() != 0) {

                    ByZonemantriAdapter byZonemantriAdapter = new ByZonemantriAdapter(activity, zoneMatriModels);
                    recycle_by_blood.setAdapter(byZonemantriAdapter);
                    byZonemantriAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<ZoneMatriModel>> call, @NonNull Throwable t) {
                if (activity != null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Renders one row per designation with its heading. Each row hosts an inner RecyclerView
     * backed by a ByMainCommitteData adapter over that designation's members from getData.
     */
    private class ByMainCommitteeAdapter extends RecyclerView.Adapter<ByMainCommitteeAdapter.DesignationHolder> {

        List<ByMainCommitteeModel> apiResponse;

        Context activity;

        ByMainCommitteeAdapter(Context activity, List<ByMainCommitteeModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public DesignationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_by_maincommitteemodel, parent, false);
            return new DesignationHolder(v);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull DesignationHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.recycle_by_maincommittee.setHasFixedSize(true);
            // A GridLayoutManager with a span count of 1 lays out a single column. A fresh layout
            // manager and inner adapter are created on every bind, so rows never share member
            // adapters.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
            holder.recycle_by_maincommittee.setLayoutManager(gridLayoutManager);
            // The member list comes straight from the model: the beans list offline, or the
            // server's nested data online.
            ByMainCommitteData byMainCommitteData = new ByMainCommitteData(activity, apiResponse.get(position).getData());
            holder.recycle_by_maincommittee.setAdapter(byMainCommitteData);

            holder.txt_designation.setText(apiResponse.get(position).getDesignation());

            holder.linear_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per designation; an empty list shows no rows.
            return apiResponse.size();
        }


        /**
         * Returning the position as the view type gives each position its own type. RecyclerView
         * reuses holders only within a type, so a holder is never rebound to a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class DesignationHolder extends RecyclerView.ViewHolder {
            RecyclerView recycle_by_maincommittee;
            CustomTextView txt_designation;
            LinearLayout linear_back;

            DesignationHolder(@NonNull View itemView) {
                super(itemView);

                recycle_by_maincommittee = itemView.findViewById(R.id.recycle_by_maincommittee);
                // The heading text lives in the layout view whose id is txt_zone.
                txt_designation = itemView.findViewById(R.id.txt_zone);
                linear_back = itemView.findViewById(R.id.linear_back);
            }
        }
    }

    /**
     * Renders each member of one designation as a name and phone with a dial button, inside a row
     * of ByMainCommitteeAdapter.
     */
    private class ByMainCommitteData extends RecyclerView.Adapter<ByMainCommitteData.MemberHolder> {

        List<ByMainCommitteeDataModel> apiResponse;

        Context activity;

        ByMainCommitteData(Context activity, List<ByMainCommitteeDataModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_by_maincommitteedatamodel, parent, false);
            return new MemberHolder(v);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MemberHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Calls isEmpty on the mobile number, so getMobileno1 must not return null. An empty
            // number hides both the number and the call icon.
            if (apiResponse.get(position).getMobileno1().isEmpty()) {
                holder.txt_phone.setVisibility(View.GONE);
                holder.img_call.setVisibility(View.GONE);
            } else {
                // Visibility is set back explicitly so a holder never keeps a hidden state from an
                // earlier bind.
                holder.txt_phone.setVisibility(View.VISIBLE);
                holder.img_call.setVisibility(View.VISIBLE);
            }

            holder.txt_name.setText(apiResponse.get(position).getName());
            holder.txt_phone.setText(apiResponse.get(position).getMobileno1());

            holder.img_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured as final at bind time, so a tap dials the number of the
                    // row this holder was bound to.
                    String uri = "tel:" + apiResponse.get(position).getMobileno1();
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user, so no call permission is required.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    startActivity(intent);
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
            // Each position is its own view type, so member holders are not reused across
            // positions.
            return position;
        }

        class MemberHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_name, txt_phone;
            ImageView img_call;
            LinearLayout linear_back;

            MemberHolder(@NonNull View itemView) {
                super(itemView);
                img_call = itemView.findViewById(R.id.img_call);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_phone = itemView.findViewById(R.id.txt_phone);
                linear_back = itemView.findViewById(R.id.linear_back);
            }
        }
    }

    /**
     * Renders the flat zone list: name, zone name and phone, with a dial button shown only when a
     * number exists.
     */
    private class ByZonemantriAdapter extends RecyclerView.Adapter<ByZonemantriAdapter.ZoneMantriHolder> {

        List<ZoneMatriModel> apiResponse;

        Context activity;

        ByZonemantriAdapter(Context activity, List<ZoneMatriModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public ZoneMantriHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_by_zonematri, parent, false);
            return new ZoneMantriHolder(v);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ZoneMantriHolder holder, @SuppressLint("RecyclerView") final int position) {
            // getMobileno1 must be non-null here because isEmpty is called on it. An empty string
            // hides the phone text and call icon together.
            if (apiResponse.get(position).getMobileno1().isEmpty()) {
                holder.txt_phone.setVisibility(View.GONE);
                holder.img_call.setVisibility(View.GONE);
            } else {
                holder.txt_phone.setVisibility(View.VISIBLE);
                holder.img_call.setVisibility(View.VISIBLE);
            }

            holder.txt_name.setText(apiResponse.get(position).getName());
            holder.txt_zone.setText(apiResponse.get(position).getZone_name());
            holder.txt_phone.setText(apiResponse.get(position).getMobileno1());

            holder.img_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the bind-time position captured by this listener to build a tel: URI
                    // for the dialer.
                    String uri = "tel:" + apiResponse.get(position).getMobileno1();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    startActivity(intent);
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
            // Giving each position its own view type limits holder reuse to the same position.
            return position;
        }

        class ZoneMantriHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_name, txt_phone, txt_zone;
            ImageView img_call;
            LinearLayout linear_back;

            ZoneMantriHolder(@NonNull View itemView) {
                super(itemView);
                img_call = itemView.findViewById(R.id.img_call);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_phone = itemView.findViewById(R.id.txt_phone);
                txt_zone = itemView.findViewById(R.id.txt_zone);
                linear_back = itemView.findViewById(R.id.linear_back);
            }
        }
    }

    /**
     * Renders the flat list with a city. It inflates the same row layout as the zone adapter and
     * writes the city into that layout's zone text view.
     */
    private class BySahayakAdapter extends RecyclerView.Adapter<BySahayakAdapter.SahayakHolder> {

        List<MainCommitteeModel> apiResponse;

        Context activity;

        BySahayakAdapter(Context activity, List<MainCommitteeModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public SahayakHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_by_zonematri, parent, false);
            return new SahayakHolder(v);
        }


        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull SahayakHolder holder, @SuppressLint("RecyclerView") final int position) {
            // As in the other adapters, a non-null mobile number is required, and an empty one
            // hides both phone views.
            if (apiResponse.get(position).getMobileno1().isEmpty()) {
                holder.txt_phone.setVisibility(View.GONE);
                holder.img_call.setVisibility(View.GONE);
            } else {
                holder.txt_phone.setVisibility(View.VISIBLE);
                holder.img_call.setVisibility(View.VISIBLE);
            }

            holder.txt_name.setText(apiResponse.get(position).getName());
            // The city name goes into the txt_zone view of the shared layout, through the txt_city
            // field.
            holder.txt_city.setText(apiResponse.get(position).getCityname());
            holder.txt_phone.setText(apiResponse.get(position).getMobileno1());

            holder.img_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the number of the bound row through ACTION_DIAL, which only opens the
                    // dialer.
                    String uri = "tel:" + apiResponse.get(position).getMobileno1();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    startActivity(intent);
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
            // One view type per position, matching the other adapters.
            return position;
        }

        class SahayakHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_name, txt_phone, txt_city;
            ImageView img_call;
            LinearLayout linear_back;

            SahayakHolder(@NonNull View itemView) {
                super(itemView);
                img_call = itemView.findViewById(R.id.img_call);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_phone = itemView.findViewById(R.id.txt_phone);
                // The shared layout has no city view of its own, so txt_city points at the
                // txt_zone view.
                txt_city = itemView.findViewById(R.id.txt_zone);
                linear_back = itemView.findViewById(R.id.linear_back);
            }
        }
    }
}
