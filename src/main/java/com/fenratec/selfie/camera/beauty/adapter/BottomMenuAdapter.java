/*
 * Shows the bottom menu in a RecyclerView, one row per BottomMenuModel with its image resource and
 * title, and highlights at most one row. A tap passes the row's adapter position to the supplied
 * listener, stores it in pos and rebinds every row. onBindViewHolder then colours the row whose
 * index equals pos black_02 and every other row white. setSel moves the highlight from code
 * without a tap.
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
import android.widget.TextView;

import com.fenratec.selfie.camera.beauty.Interface.bottomMenuItemClickListener;
import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {

    private List<BottomMenuModel> BottomMenuList;
    Context context;
    bottomMenuItemClickListener listener;
 /**
  * Index of the highlighted row. At -1 no position matches, so no row is highlighted until a tap
  * or a setSel call.
  */
 int pos = -1;
    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(itemView);

        // The click handler is attached once per holder and reads the holder's position at tap
        // time, so it stays correct after the view is recycled for another row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before pos is updated, so during the callback the adapter
                // still reports the previous highlight.
                listener.onItemClick(v, mViewHolder.getPosition());
              pos=  mViewHolder.getPosition();
                // A full refresh is needed because both the new row and the old highlighted row
                // must be rebound to swap colours.
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
// Both branches set a colour because a recycled holder keeps its last background, and without the
// else a reused row could stay highlighted.
if (pos==position)
{
    holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black_02));


}else{
    holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));

}
    }
/**
 * Any int is accepted; a value outside 0..getItemCount()-1, such as -1, leaves every row white.
 */
public void setSel(int pos){

        this.pos=pos;
    notifyDataSetChanged();

}
    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);

        }
    }
}
