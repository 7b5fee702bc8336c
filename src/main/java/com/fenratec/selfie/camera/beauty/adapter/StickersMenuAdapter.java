/*
 * Shows sticker thumbnails in a RecyclerView, loading each one asynchronously from the
 * assets/sticker folder through the Universal Image Loader singleton with the shared display
 * options from Constants. It keeps one selected index the same way the bottom menu does. A tap
 * reports the adapter position to the listener, stores it and refreshes all rows. onBindViewHolder
 * paints the selected row Stickers_Background and every other row white, and setSel moves the
 * selection from code.
 */
package com.fenratec.selfie.camera.beauty.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenratec.selfie.camera.beauty.Interface.stickersMenuItemClickListener;
import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {
    /**
     * The field copies the reference when the adapter is built, so a later reassignment of
     * Constants.optionsadapter does not reach an existing adapter.
     */
    DisplayImageOptions options = Constants.optionsadapter;

    private List<String> StickersMenuList;
    Context context;
    private ImageLoader imageLoader;

    stickersMenuItemClickListener listener;
    int pos = -1;

    public StickersMenuAdapter(Context context, List<String> StickersMenuList, stickersMenuItemClickListener listener) {
        this.StickersMenuList = StickersMenuList;
        this.context = context;
        this.listener = listener;

        // The loader is a process-wide singleton and must be initialised before displayImage runs
        // in onBindViewHolder; here it gets the library's default configuration.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sees the old selection because pos is assigned only after it
                // returns.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // Refreshing everything clears the previous row's highlight as well as painting
                // the new one.
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {

        imageLoader.displayImage("assets://sticker/" + StickersMenuList.get(position), holder.imageView, options);


        // Both colours are set explicitly because recycled holders keep whatever background their
        // previous row had.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));


        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        }
    }

    /**
     * Any index is accepted; one that matches no row, such as -1, leaves every row white.
     */
    public void setSel(int pos) {

        this.pos = pos;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return StickersMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);

            iv_bg = view.findViewById(R.id.iv_bg);

        }
    }
}
