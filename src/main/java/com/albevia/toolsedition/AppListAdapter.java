/*
 * Shows a list of MoreApps entries in a RecyclerView, one row_item_applist row each, with the app
 * name and a logo loaded by Glide. The caller supplies the list and the ItemClickInterface. The
 * list is kept by reference and read again on every bind. Tapping a row's install text reports
 * only the row's adapter position to the callback, so the caller looks up the entry itself.
 */
package com.albevia.toolsedition;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as given, not copied. getItemCount treats null as empty, but binding needs a non-null
     * list that still matches the adapter's positions.
     */
    private List<MoreApps> moreAppsArrayList;
    /**
     * Passed to Glide.with for every logo load.
     */
    private Context context;

    private long mLastClickTime = 0;
    private ItemClickInterface itemClickInterface;

    // Provide a suitable constructor (depends on the kind of dataset)
    public AppListAdapter(List<MoreApps> appList, Context context, ItemClickInterface itemClickInterface) {
        this.moreAppsArrayList = appList;
        this.context = context;
        this.itemClickInterface = itemClickInterface;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private TextView row_item_txt_app_name, txtInstall;
        private ImageView row_item_img_app_image;

        private ViewHolder(View view) {
            super(view);
            row_item_txt_app_name = view.findViewById(R.id.row_item_txt_app_name);
            txtInstall = view.findViewById(R.id.txtInstall);
            row_item_img_app_image = view.findViewById(R.id.row_item_img_app_image);
            // setSelected(true) is what lets a TextView using marquee ellipsizing scroll a long
            // name; whether it scrolls depends on the layout.
            row_item_txt_app_name.setSelected(true);

            txtInstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects where the holder sits
                    // now, not where it was created.
                    itemClickInterface.passData(getAdapterPosition());
                }
            });
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_applist, parent, false);
        return new ViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {

        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        // Precondition: position is within the list. This lookup sits outside the try, so a
        // failure here is not caught.
        final MoreApps moreApps = moreAppsArrayList.get(position);

        try {
            holder.row_item_txt_app_name.setText(moreApps.getApp_name());
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_launcher_background)
                    .priority(Priority.HIGH);
            // The placeholder shows while loading, and a thumbnail of the same URL at 0.9 of the
            // target size is requested alongside the full image. The same launcher drawable
            // replaces the image if the load fails.
            Glide.with(context)
                    .load(moreApps.getLogo_url())
                    .apply(options)
                    .thumbnail(0.9f)
                    .error(R.drawable.ic_launcher_background)
                    .into(holder.row_item_img_app_image);

        } catch (Exception e) {
            // A failure while binding is only printed, and the row keeps whatever had already been
            // set.
            e.printStackTrace();
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Null counts as zero rows, so the adapter can exist before data arrives.
        return moreAppsArrayList == null ? 0 : moreAppsArrayList.size();
    }

}
