/*
 * Fetches gallery entries from a Retrofit service and shows them as a two-column staggered grid of
 * thumbnails with titles. onCreateView finds the RecyclerView, and onActivityCreated configures it
 * and calls GetAlbums. GetAlbums shows a progress dialog and enqueues an asynchronous request. On
 * a non-empty response, the callback attaches a PhotosAdapter built from the returned list.
 * Tapping a card hands the whole list and the tapped index to FullImageFragment, which replaces
 * the frame container on the back stack. Both fragments write the static MainActivity title view.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.miterix.sorathiyaparivar.AppInterface;
import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.model.GalleryModel;
import com.miterix.sorathiyaparivar.utils.AppConstant;
import com.miterix.sorathiyaparivar.utils.MyProgressDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryFragment extends Fragment {

    private Activity activity;
    private RecyclerView recycle_gallery;
    List<GalleryModel> apiResponse = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_gallery, null);

        recycle_gallery = root.findViewById(R.id.recycle_gallery);

        return root;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the title on every resume, since FullImageFragment overwrites the same shared
        // title view and pressing back returns here.
        MainActivity.txt_title.setText(getString(R.string.str_gallery));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Two columns laid out vertically; the staggered layout lets each tile keep its own
        // height.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so those
        // changes do not force a re-layout of the list itself.
        recycle_gallery.setHasFixedSize(true);
        recycle_gallery.setLayoutManager(gridLayoutManager);
        recycle_gallery.setItemAnimator(new DefaultItemAnimator());
        recycle_gallery.setNestedScrollingEnabled(false);

        // Runs from onActivityCreated, so a fresh request is made each time the fragment's
        // activity-created step runs.
        GetAlbums();

    }


    private void GetAlbums() {
        // Skips showing the dialog when the activity is already finishing; the request is still
        // enqueued either way.
        if (!activity.isFinishing()) {
            MyProgressDialog.show(activity, R.string.please_wait_msg);
        }

        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks back on the main thread, where the views can be touched.
        AppConstant.getService().create(AppInterface.class).getGallery().enqueue(new Callback<List<GalleryModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<GalleryModel>> call, @NonNull Response<List<GalleryModel>> response) {
                if (activity != null) {
                    MyProgressDialog.dismiss();
                }

                // The body is null for unsuccessful HTTP responses, which the check below treats
                // the same as an empty list.
                List<GalleryModel> galleryModel =  response.body();

                // A null body and a zero-length list both end in the "no record" toast, and the
                // grid is left without an adapter.
                if (galleryModel != null && galleryModel.size() != 0) {

                    // Builds a new adapter per response instead of updating an existing one.
                    PhotosAdapter adapter = new PhotosAdapter(activity, galleryModel);
                    recycle_gallery.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, R.string.no_record, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<GalleryModel>> call, @NonNull Throwable t) {
                if (activity != null) {
                    // Reached on network or conversion failures; the user sees a retry-later
                    // message and the dialog is closed.
                    Toast.makeText(activity, R.string.try_later, Toast.LENGTH_SHORT).show();
                    MyProgressDialog.dismiss();
                }
            }
        });

    }

    private class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.PhotosHolder> {

        Context context;
        List<GalleryModel> galleryModelList;

        PhotosAdapter(Context context, List<GalleryModel> albums) {
            this.context = context;
            this.galleryModelList = albums;
        }


        @NonNull
        @Override
        public PhotosHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView adds item views itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_photos, viewGroup, false);
            return new PhotosHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull PhotosHolder holder, @SuppressLint("RecyclerView") final int position) {

            AppConstant.setImageToPicasso(context, galleryModelList.get(position).getImagePath(), holder.img_photo_image);
            holder.txt_photo_name.setText(galleryModelList.get(position).getTitle());

            holder.card_photos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullImageFragment fragment = new FullImageFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // replace removes the grid fragment's view from frame_container, and
                    // addToBackStack below lets back navigation bring it back.
                    transaction.replace(R.id.frame_container, fragment);
                    final Bundle extra = new Bundle();
                    extra.putInt("position", position);
                    // The cast requires the runtime list implementation to be Serializable, or
                    // putSerializable cannot store it.
                    extra.putSerializable("imageList", (Serializable) galleryModelList);
                    fragment.setArguments(extra);
                    transaction.addToBackStack(fragment.getClass().getName());
                    // Allows the commit even after the activity has saved its state, at the cost
                    // that this transaction may not survive a state restore.
                    transaction.commitAllowingStateLoss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return galleryModelList.size();
        }

        /**
         * Caches the card, image and title views once per inflated row so binding does not repeat
         * the findViewById lookups.
         */
        class PhotosHolder extends RecyclerView.ViewHolder {

            CardView card_photos;
            ImageView img_photo_image;
            TextView txt_photo_name;

            PhotosHolder(View view) {
                super(view);

                card_photos = view.findViewById(R.id.card_photos);
                img_photo_image = view.findViewById(R.id.img_photo_image);
                txt_photo_name = view.findViewById(R.id.txt_photo_name);
            }

        }
    }

}
