/*
 * Hosts every top-level screen in one container. On first creation it puts the prebuilt database
 * in place and shows the village list; after that, the options menu swaps in one screen per item.
 * The menu is built from two parallel arrays, so item i's title and its screen class sit at the
 * same index i. A menu choice writes the item's title into the shared txt_title before the new
 * screen replaces the old one.
 */
package com.miterix.sorathiyaparivar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.miterix.sorathiyaparivar.fragment.BloodFragment;
import com.miterix.sorathiyaparivar.fragment.BusinessFragment;
import com.miterix.sorathiyaparivar.fragment.ByDeveloped;
import com.miterix.sorathiyaparivar.fragment.ContactFragment;
import com.miterix.sorathiyaparivar.fragment.EducationFragment;
import com.miterix.sorathiyaparivar.fragment.GalleryFragment;
import com.miterix.sorathiyaparivar.fragment.OtherFragment;
import com.miterix.sorathiyaparivar.fragment.SansthaFragment;
import com.miterix.sorathiyaparivar.fragment.ZoneFragment;
import com.miterix.sorathiyaparivar.utils.DataBaseHelper;

import java.io.IOException;

/**
 * The start: copies the prebuilt database, shows the village list in frame_container and opens
 * each top-level screen from the options menu. Every fragment sets txt_title in onResume.
 */
public class MainActivity extends FragmentActivity {

    /**
     * This field is static so that fragments can reach it without a reference to the activity. It
     * is reassigned in each onCreate, so after a rotation it points at the new activity's view.
     */
    public static TextView txt_title;

    /**
     * The options menu; an item's id is its index in both arrays.
     */
    private static final int[] MENU_TITLES = {R.string.str_gam_ni_yadi, R.string.str_blood,
            R.string.str_business, R.string.str_education, R.string.str_sanstha,
            R.string.str_gallery, R.string.str_zone, R.string.str_other, R.string.str_developed};
    /**
     * This array must keep the same length and order as MENU_TITLES, because onOptionsItemSelected
     * indexes it with the item id; if it were shorter, the last items would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final Class<?>[] MENU_SCREENS = {ContactFragment.class, BloodFragment.class,
            BusinessFragment.class, EducationFragment.class, SansthaFragment.class,
            GalleryFragment.class, ZoneFragment.class, OtherFragment.class, ByDeveloped.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        txt_title = findViewById(R.id.txt_title);

        // An IOException from the copy is only printed, and start-up goes on to show the first
        // screen anyway.
        try {
            new DataBaseHelper(this).createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This runs only on a fresh start. After a rotation the fragment manager restores the
        // shown fragment itself, and adding another ContactFragment would replace the screen the
        // user had open.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new ContactFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item id and the order are both i, so item 3 shows str_education and opens
        // EducationFragment.
        for (int i = 0; i < MENU_TITLES.length; i++) {
            menu.add(Menu.NONE, i, i, MENU_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        txt_title.setText(item.getTitle());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Clears every back-stack entry, such as a list opened from another list, so the new menu
        // screen starts with no history under it.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Fragment.instantiate builds the screen from its class name through the no-argument
        // constructor. commitAllowingStateLoss lets the switch go through even after the
        // activity's state was saved, but the switch is lost if the activity is then recreated.
        fragmentManager.beginTransaction().replace(R.id.frame_container,
                Fragment.instantiate(this, MENU_SCREENS[item.getItemId()].getName()))
                .commitAllowingStateLoss();
        return true;
    }
}
