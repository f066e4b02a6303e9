/*
 * Lists every file in the assets PDF folder as a row labelled with its name minus the extension,
 * and on a tap copies that file into the app's external files folder and asks another app to show
 * it as a PDF. onActivityCreated reads the folder listing once and hands it to the inner adapter.
 * The click listener passes the tapped name to copyAssets, which finds it in a fresh listing,
 * streams it through copyFile and fires a view intent. onResume sets the shared title in
 * MainActivity.
 */
package com.miterix.sorathiyaparivar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.miterix.sorathiyaparivar.MainActivity;
import com.miterix.sorathiyaparivar.R;
import com.miterix.sorathiyaparivar.utils.CustomTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ZoneFragment extends Fragment {

    private Activity activity;
    private RecyclerView recycle_zone;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zone, null);
        recycle_zone = view.findViewById(R.id.recycle_zone);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each fragment writes the static title on resume, so coming back from the viewer or the
        // back stack brings this screen's heading back.
        MainActivity.txt_title.setText(getString(R.string.str_zone));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Empty VM policy so file:// URIs can be handed to the PDF viewer
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        LinearLayoutManager llayout = new LinearLayoutManager(activity);
        recycle_zone.setHasFixedSize(true);
        recycle_zone.setLayoutManager(llayout);
        recycle_zone.setItemAnimator(new DefaultItemAnimator());
        recycle_zone.setNestedScrollingEnabled(false);
        // The adapter is attached only if listing the folder succeeds; on an IOException the stack
        // trace is printed and the list has no adapter, so no rows appear.
        AssetManager assetManager = getActivity().getAssets();
        String[] files = null;
        try {
            files = assetManager.list("PDF");
            // Row count and order follow the array the asset manager returns here, and taps look
            // names up again in copyAssets, so both listings must read the same folder.
            ZoneAssetAdapter zoneAdapter = new ZoneAssetAdapter(activity, files);
            recycle_zone.setAdapter(zoneAdapter);
            zoneAdapter.notifyDataSetChanged();
        } catch (IOException e) {
                    e.printStackTrace();
        }
    }

    private class ZoneAssetAdapter extends RecyclerView.Adapter<ZoneAssetAdapter.ZoneHolder> {
        Context activity;
        String files[];

        ZoneAssetAdapter(Context mActivity, String[] files) {
            activity = mActivity;
            this.files = files;
        }

        @NonNull
        @Override
        public ZoneHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_zone, viewGroup, false);
            return new ZoneHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ZoneHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Every file name must contain a dot, because the label is the text before the last
            // one: "a.b.pdf" shows as "a.b". For a name with no dot, lastIndexOf returns -1, and
            // substring rejects that with an exception.
            holder.txt_zone.setText(files[position].substring(0, files[position].lastIndexOf('.')));
            holder.txt_zone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The full name, extension included, is passed on because copyAssets matches
                    // it exactly against the folder listing.
                    copyAssets(files[position]);
                }
            });
            // Background chosen by position % 5: position 6 gives 1 and bkg_2, and position 10
            // gives 0 and bkg_5, so the colours repeat every five rows.
            int color = position % 5;
            if (color == 1) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_2));
            } else if (color == 2) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_3));
            } else if (color == 3) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_1));
            } else if (color == 4) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_4));
            } else if (color == 0) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_5));
            }
        }

        @Override
        public int getItemCount() {
            return files.length;
        }

        class ZoneHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_zone;
            LinearLayout linear_back;

            ZoneHolder(View itemView) {
                super(itemView);
                txt_zone = itemView.findViewById(R.id.txt_zone);
                linear_back = itemView.findViewById(R.id.linear_back);
            }
        }
    }

    /**
     * Lists the PDF folder again and acts only on an exact name match; if listing fails or no name
     * matches, nothing is copied and no viewer starts.
     */
    private void copyAssets(String stringname) {
        AssetManager assetManager = getActivity().getAssets();
        String[] files = null;
        try {
            files = assetManager.list("PDF");
        } catch (IOException e) {
        }
        if (files != null) for (String filename : files) {
            if (filename.equals(stringname)) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open("PDF/" + filename);
                    File outFile = new File(getActivity().getExternalFilesDir(null), filename);
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(outFile), "application/pdf");
                    // If no app handles PDFs, startActivity throws ActivityNotFoundException,
                    // which is logged below much as a failed copy is.
                    startActivity(intent);
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + filename, e);
                } catch (ActivityNotFoundException e) {
                    Log.e("tag", "No app to view " + filename, e);
                } finally {
                    // Streams are closed after the viewer launches or after any failure, each
                    // close in its own try so that one failed close does not skip the other.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes, writing exactly the count read each time until read
     * returns -1; a 3000-byte file takes 1024, 1024 and 952. Closing the streams is left to the
     * caller.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
