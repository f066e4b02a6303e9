/*
 * Shows a swipeable pager of gallery images that opens at a chosen index and keeps the activity's
 * title text matched to the visible image. onCreate stores the host activity, and
 * onActivityCreated then reads the "position" and "imageList" arguments. Those arguments feed an
 * inner PagerAdapter that inflates one page per image and loads it with Picasso. The ViewPager is
 * found through the activity's view hierarchy. The static MainActivity.txt_title is shared state:
 * this code writes it once during setup and again on every page selection.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.model.GalleryModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FullImageFragment extends Fragment {

    Activity activity;
    List<GalleryModel> imageList = new ArrayList<>();
    MyCustomPagerAdapter mCustomPagerAdapter;
    int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_fullimage, null);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Falls back to page 0 when no "position" argument was supplied; the value must still be a
        // valid index into imageList.
        position = getArguments().getInt("position", 0);
        // The list order defines the page indexes, so "position" refers to an entry in this same
        // list.
        imageList = (List<GalleryModel>) getArguments().getSerializable("imageList");

        mCustomPagerAdapter = new MyCustomPagerAdapter(activity, imageList);

        // Sets the title before any page-change event fires, because setCurrentItem below is not
        // relied on to trigger onPageSelected.
        MainActivity.txt_title.setText(imageList.get(position).getTitle());

        // Set up the ViewPager with the image pager adapter.
        ViewPager mViewPager = getActivity().findViewById(R.id.container);

        mViewPager.setAdapter(mCustomPagerAdapter);
        // Called after setAdapter because the pager needs a count to move to the page; for
        // example, position 3 with five images opens on the fourth image.
        mViewPager.setCurrentItem(position);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This position parameter is the newly selected page index and shadows the field,
                // so swiping always titles the page now visible.
                MainActivity.txt_title.setText(imageList.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    /**
     * Each page is a freshly inflated view, and that view doubles as the page key returned to the
     * ViewPager.
     */
    public class MyCustomPagerAdapter extends PagerAdapter {
        Context context;
        List<GalleryModel> imageList;
        LayoutInflater layoutInflater;

        MyCustomPagerAdapter(Context context, List<GalleryModel> imageList) {
            this.context = context;
            this.imageList = imageList;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated with attachToRoot false, so the explicit addView below is the only point
            // where the page joins the container.
            View itemView = layoutInflater.inflate(R.layout.fragment_image_amoled, container, false);

            ImageView imageView = itemView.findViewById(R.id.img_icon);

            // Shows the placeholder while loading and swaps in the error drawable if the image
            // path cannot be loaded.
            Picasso.get()
                    .load(imageList.get(position).getImagePath())
                    .error(R.drawable.image_not_found)
                    .placeholder(R.drawable.ic_launcher_square)
                    .into(imageView);

            container.addView(itemView);
            // The returned object is the view itself, which is why isViewFromObject can use an
            // identity comparison.
            return itemView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, keeping the container's children
            // in line with the adapter's live pages.
            container.removeView((LinearLayout) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
