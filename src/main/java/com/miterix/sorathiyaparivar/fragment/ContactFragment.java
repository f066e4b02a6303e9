/*
 * Lists villages and opens a per-village screen when one is tapped. onActivityCreated configures
 * the RecyclerView and then picks a source. With a network connection, GetVillage fetches the list
 * through Retrofit. Otherwise the active rows of the local city table are read through
 * DataBaseHelper into villageModelList. Either list goes into VillageAdapter, whose row click
 * replaces the content of frame_container with ByVillageFragment, passing the village name and id
 * as the "name" and "id" arguments. onResume sets the title held statically by MainActivity.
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
import com.miterix.sorathiyaparivar.model.VillageModel;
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

public class ContactFragment extends Fragment {
    private RecyclerView recycle_village;
    private Activity activity;
    /**
     * Filled only by the offline path and cleared before each fill, so running onActivityCreated
     * again on this instance does not duplicate rows; the online path hands the server list to the
     * adapter directly.
     */
    List<VillageModel> villageModelList = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, null);
        recycle_village=view.findViewById(R.id.recycle_village);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.txt_title.setText(getString(R.string.str_gam_ni_yadi));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recycle_village.setHasFixedSize(true);
        recycle_village.setLayoutManager(mLayoutManager);
        recycle_village.setItemAnimator(new DefaultItemAnimator());
        recycle_village.setNestedScrollingEnabled(false);

        // The connectivity check only chooses the source; a request that fails later goes to
        // onFailure and does not fall back to the database.
        if (MyProgressDialog.isNetworkAvailable(getActivity())){
            GetVillage();
        }
        else{
            // Offline: read the active villages from the local database
            villageModelList.clear();
            DataBaseHelper myDbHelper=new DataBaseHelper(getActivity());
            // The database is opened before the query and closed only after the cursor has been
            // read and closed.
            myDbHelper.openDatabase();


            Cursor c = null  ;
            try {

                // Active rows sorted by name ascending; the newline and tabs inside the string are
                // plain whitespace to SQL.
                c = myDbHelper
                        .Getrecords(
                                "select * from city WHERE \n" +
                                        "\t\t\t\t\t\t\t\t\t\t\tcity.status = 'Active'ORDER BY city.name ASC ");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // moveToFirst before the loop and moveToNext at its end visit each of the getCount
            // rows once; an empty result skips the loop body.
            c.moveToFirst();
            for (int i = 0; i < c.getCount(); i++) {
                              // Columns are read by index, with 0 as the village id, 1 as the name
                              // and 2 as the status; String.matches needs the whole value to
                              // match, so only a status of exactly "Active" is kept.
                              if(c.getString(2).matches("Active")){
                    VillageModel villageModel = new VillageModel();
                    villageModel.setVillageid(c.getString(0));
                    villageModel.setName(c.getString(1));

                    villageModelList.add(villageModel);
                }
                c.moveToNext();
            }
            c.close();
            myDbHelper.closeDataBase();
            // The offline list is shown with the same adapter class as the server list, so rows
            // look and click the same either way.
            VillageAdapter pageAdapter=new VillageAdapter(activity, villageModelList);
            recycle_village.setAdapter(pageAdapter);
            pageAdapter.notifyDataSetChanged();
        }

    }

    private void GetVillage() {

        // The dialog is skipped while the activity is finishing, but the request is still
        // enqueued.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }
        Call<List<VillageModel>> call= AppConstant.getService().create(AppInterface.class).getVillage();
        call.enqueue(new Callback<List<VillageModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<VillageModel>> call, @NonNull Response<List<VillageModel>> response) {
                if (activity!=null){
                    MyProgressDialog.dismiss();
                }
                List<VillageModel> apiResponse=response.body();
                // A null body, which Retrofit gives for an HTTP error status, and an empty list
                // both end in the no-record toast, keeping any adapter already set.
                if (apiResponse!=null && apiResponse.size()!=0) {
                    VillageAdapter apiAdapter = new VillageAdapter(activity, apiResponse);
                    recycle_village.setAdapter(apiAdapter);
                    apiAdapter.notifyDataSetChanged();
                }else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion errors show the retry message and close the dialog; the list
            // is left as it was.
            @Override
            public void onFailure(@NonNull Call<List<VillageModel>> call, @NonNull Throwable t) {
                if (activity!=null) {
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });

    }




    /**
     * Binds village names to raw_village rows and makes each row a link to that village's own
     * list.
     */
    private class VillageAdapter extends RecyclerView.Adapter<VillageAdapter.VillageHolder> {
        Context activity;
        List<VillageModel> apiResponse;

        VillageAdapter(Context activity, List<VillageModel> apiResponse) {
            this.activity = activity;
            this.apiResponse = apiResponse;
        }

        @NonNull
        @Override
        public VillageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.raw_village, parent, false);
            return new VillageHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull VillageHolder holder, @SuppressLint("RecyclerView") final int position) {
            holder.txt_village_name.setText(apiResponse.get(position).getName());
            // A new listener is set on every bind; position is final, so the click uses the
            // village bound at that moment.
            holder.linear_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ByVillageFragment simpleFragment = new ByVillageFragment();
                    // The activity is fetched from the fragment at click time rather than from the
                    // stored field, and whatever is in frame_container is replaced; the class name
                    // serves as the back-stack entry name, so Back returns to this list.
                    FragmentTransaction fragmentTransaction = ContactFragment.this.getActivity().getSupportFragmentManager()
                            .beginTransaction();
                    fragmentTransaction.replace(R.id.frame_container, simpleFragment);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", apiResponse.get(position).getName());
                    bundle.putString("id", apiResponse.get(position).getVillageid());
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
            // pos is 0 to 4 for any position; position 7 gives 2 and bkg_2, position 5 gives 0 and
            // bkg_5, so rows 0 to 5 get bkg_5, bkg_1, bkg_2, bkg_3, bkg_4, bkg_5.
            if (pos == 1) {
                // getResources is the fragment's, so the fragment must be attached when rows are
                // bound.
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_1));
            }
            else if (pos == 2) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_2));
            } else if (pos == 3) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_3));
            } else if (pos == 4) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_4));
            }
            else if (pos == 0) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_5));
            }

        }

        @Override
        public int getItemCount() {
            return apiResponse.size();
        }

        /**
         * Finds the row's text and background views once per inflated row so binding does not
         * search the view tree again.
         */
        class VillageHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_village_name;
            LinearLayout linear_back;
            VillageHolder(View view) {
                super(view);
                txt_village_name = view.findViewById(R.id.txt_village_name);
                linear_back=view.findViewById(R.id.linear_back);
            }
        }
    }
}
