/*
 * Lists TvData entries in a RecyclerView as row_item_tv rows, each showing an image loaded by
 * Glide, a title and a label. A tap on the image first tells the ItemClickInterface the row's
 * position. It then stores that entry's URL, title and description in Prefs under the Methods
 * keys. Because the callback runs before those writes, passData cannot read the new values from
 * Prefs, though later readers see the tapped entry.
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
import com.albevia.toolsedition.Method.Methods;

import java.util.List;

public class TvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and indexed both at bind time and inside the click listener, so it must
     * keep matching the adapter's positions.
     */
    private List<TvData> tvDataArrayList;
    private Context context;

    private long mLastClickTime = 0;
    ItemClickInterface itemClickInterface;

    // Provide a suitable constructor (depends on the kind of dataset)
    public TvListAdapter(List<TvData> tvDataArrayList, Context context, ItemClickInterface itemClickInterface) {
        this.tvDataArrayList = tvDataArrayList;
        this.context = context;
        this.itemClickInterface = itemClickInterface;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTvName, txtLabel;
        private ImageView row_item_img_app_image;

        private ViewHolder(View view) {
            super(view);
            row_item_img_app_image = view.findViewById(R.id.row_item_img_app_image);
            txtTvName = view.findViewById(R.id.txtTvName);
            txtLabel = view.findViewById(R.id.txtLabel);

            // Only the image is clickable, not the whole row.
            row_item_img_app_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickInterface.passData(getAdapterPosition());
                    // Each put looks the entry up again with getAdapterPosition, so the three
                    // values come from one entry as long as nothing changes the list during the
                    // click.
                    Prefs.putString(Methods.TV_URL, tvDataArrayList.get(getAdapterPosition()).getTvUrl());
                    Prefs.putString(Methods.TV_TITLE, tvDataArrayList.get(getAdapterPosition()).getTvTitle());
                    Prefs.putString(Methods.TV_DESCRIPTION, tvDataArrayList.get(getAdapterPosition()).getTvDescription());
                }
            });
        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_tv, parent, false);
        return new ViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder1, final int position) {

        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        ViewHolder holder = (ViewHolder) holder1;
        // Precondition: position is within the list. This lookup is outside the try, so a failure
        // here is not caught.
        final TvData tvData = tvDataArrayList.get(position);

        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.drawable.ic_launcher_background)
                    .priority(Priority.HIGH);
            // The placeholder shows while loading, a 0.9-size thumbnail loads alongside the full
            // image, and the same drawable replaces it on failure.
            Glide.with(context)
                    .load(tvData.getImgUrl())
                    .apply(options)
                    .thumbnail(0.9f)
                    .error(R.drawable.ic_launcher_background)
                    .into(holder.row_item_img_app_image);

            // Title and label are set after the image request, so an exception while starting that
            // request leaves them unset for this bind.
            holder.txtTvName.setText(tvData.getTvTitle());
            holder.txtLabel.setText(tvData.getTvLabel());

        } catch (Exception e) {
            // Binding failures are only printed.
            e.printStackTrace();
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Null counts as zero rows.
        return tvDataArrayList == null ? 0 : tvDataArrayList.size();
    }

}
