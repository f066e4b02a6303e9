/*
 * Shows a fixed two-row list and, when a row is tapped, copies the matching PDF from the app's
 * top-level assets into the app's external files folder and asks another app to display it.
 * onCreateView finds the RecyclerView, and onActivityCreated then wires it to the inner adapter.
 * The adapter's click listener calls copyAssets, which streams the bytes through copyFile before
 * firing a view intent. onResume rewrites the activity-wide title each time this screen comes back
 * to the front.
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

public class OtherFragment extends Fragment {
    private Activity activity;
    private RecyclerView recycle_other;

    /**
     * Row labels whose order is bound to the click handling, where index 0 and index 1 each open a
     * different PDF, so reordering or adding entries needs the same change there.
     */
    private String[] otherInfo = {"ભારતમાં ગુજરાત સમાજની વાડીઓ ", "સુરત શહેરના ટેલિફોન નંબર"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the layout manager and adapter built later in onActivityCreated; the fragment
        // is already attached when onCreate runs, so getActivity() returns the host here.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_other, null);
        recycle_other = view.findViewById(R.id.recycle_other);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // txt_title is a static view on MainActivity that every fragment writes, so whichever
        // fragment resumed last decides the heading; coming back here from the PDF viewer or the
        // back stack sets it again.
        MainActivity.txt_title.setText(getString(R.string.str_other));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Empty VM policy so file:// URIs can be handed to the PDF viewer
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Relies on recycle_other having been found in onCreateView, which the framework calls
        // before this method; setHasFixedSize tells the list that adapter changes will not alter
        // its own size.
        LinearLayoutManager llayout = new LinearLayoutManager(activity);
        recycle_other.setHasFixedSize(true);
        recycle_other.setLayoutManager(llayout);
        recycle_other.setItemAnimator(new DefaultItemAnimator());
        recycle_other.setNestedScrollingEnabled(false);
        OtherAdapter otherAdapter = new OtherAdapter(activity);
        recycle_other.setAdapter(otherAdapter);
        otherAdapter.notifyDataSetChanged();
    }

    /**
     * Holds no data of its own; it reads the enclosing fragment's otherInfo array and resources
     * directly, and getItemCount keeps every bound position inside that array.
     */
    private class OtherAdapter extends RecyclerView.Adapter<OtherAdapter.OtherHolder> {
        Context context;

        OtherAdapter(Context mActivity) {
            context = mActivity;
        }

        @NonNull
        @Override
        public OtherHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_other_info, viewGroup, false);
            return new OtherHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull OtherHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.txt_other_info.setText(otherInfo[position]);
            holder.txt_other_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only indexes 0 and 1 open a file; a row at any other index would get a
                    // listener that does nothing.
                    if (position == 0)
                    copyAssets("samaj_vadi.pdf");
                    else if (position == 1)
                        copyAssets("surat_imp_phone.pdf");
                }
            });
            // Cycles five backgrounds by index: position 0 gives 0 and bkg_2, position 1 gives 1
            // and bkg_3, and a row at position 5 would wrap back to bkg_2.
            int color = position % 5;
            if (color == 1) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_3));
            } else if (color == 2) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_4));
            } else if (color == 3) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_1));
            } else if (color == 4) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_5));
            } else if (color == 0) {
                holder.linear_back.setBackground(getResources().getDrawable(R.drawable.bkg_2));
            }
        }

        @Override
        public int getItemCount() {
            return otherInfo.length;
        }

        class OtherHolder extends RecyclerView.ViewHolder {
            CustomTextView txt_other_info;
            LinearLayout linear_back;

            OtherHolder(View itemView) {
                super(itemView);
                txt_other_info = itemView.findViewById(R.id.txt_other_info);
                linear_back = itemView.findViewById(R.id.linear_back);

            }
        }
    }

    /**
     * Only an exact match among the top-level asset names is copied. If listing fails or nothing
     * matches, the method returns silently. The copy overwrites any earlier file of the same name,
     * and an IOException is logged without opening the viewer. So is a phone with no app that views
     * PDF files.
     */
    private void copyAssets(String stringname) {
        AssetManager assetManager = getActivity().getAssets();
        String[] files = null;
        try {
            files = assetManager.list("");
        } catch (IOException e) {
        }
        if (files != null) for (String filename : files) {
            if (filename.equals(stringname)) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = assetManager.open(filename);
                    // The copy lands in the app-specific external files directory under the bare
                    // asset name, and this same file is what the view intent below points at.
                    File outFile = new File(getActivity().getExternalFilesDir(null), filename);

                    Log.d("XXXXXXXXX", String.valueOf(outFile));
                    out = new FileOutputStream(outFile);
                    copyFile(in, out);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Setting the MIME type together with the URI lets the system choose among
                    // apps that declare they handle PDF content.
                    intent.setDataAndType(Uri.fromFile(outFile), "application/pdf");
                    startActivity(intent);
                } catch (IOException e) {
                    Log.e("tag", "Failed to copy asset file: " + filename, e);
                } catch (ActivityNotFoundException e) {
                    Log.e("tag", "No app to view " + filename, e);
                } finally {
                    // Both streams are closed whether the copy and launch succeeded or failed,
                    // each close in its own try so that a failure closing the input still lets the
                    // output close.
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
         * Moves the whole stream in chunks of up to 1024 bytes, writing only the count each read
         * returns, until read gives -1; a 2500-byte file goes as 1024, 1024 and 452. The caller
         * owns both streams and closes them.
         */
        private void copyFile(InputStream in, OutputStream out) throws IOException {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
