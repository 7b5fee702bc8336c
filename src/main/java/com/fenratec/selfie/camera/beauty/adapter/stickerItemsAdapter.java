/*
 * Backs an AdapterView with sticker images read from an assets folder chosen at runtime. Callers
 * set the folder with setpath and the file names with addList before the view asks for rows,
 * because getCount reads the list and getView builds each image URI from both. getView reuses rows
 * through a ViewHolder kept in the row's tag and hands loading and decoding to the shared image
 * loader.
 */
package com.fenratec.selfie.camera.beauty.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenratec.selfie.camera.beauty.R;
import com.fenratec.selfie.camera.beauty.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter{
	String path;
	int pos;
	private ImageLoader imageLoader;
	private List<String> items;
    DisplayImageOptions options = Constants.optionsadapter;
	private LayoutInflater inflater;
    Context context;

	public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This only fetches the singleton, so the loader must already be initialised, as
        // StickersMenuAdapter's constructor does, before getView runs.
        imageLoader = ImageLoader.getInstance();

       
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int position) {
		// No item object or id is exposed; the file names are reachable through getList or the
		// image view's tag.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
        ViewHolder holder;
        // With no recycled row, a new one is inflated and its holder is cached in the tag;
        // otherwise the cached holder saves repeating findViewById.
        if (convertView == null) {
        		holder = new ViewHolder();
	            vi = inflater.inflate(R.layout.sticker_item, null);
	            holder.image = vi.findViewById(R.id.ivSticker);
	            
	            vi.setTag(holder);

        } else
            holder = (ViewHolder) vi.getTag();
        
        
        Log.e("Shape Path", "assets://"+path+"/"+items.get(position));
        

        imageLoader.displayImage("assets://"+path+"/"+items.get(position), holder.image, options, new ImageLoadingListener() {
			
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			}
		});
        
        
        // The file name is stored on the image view, the only per-row data this adapter attaches
        // to its views.
        holder.image.setTag(items.get(position));
	
		return vi;
	}

    static class ViewHolder {
        public ImageView image;

    }
    
    /**
     * This empties the list in place without notifyDataSetChanged, so the view keeps its old rows
     * until something else refreshes it.
     */
    public void clear() {
    	if(items!=null && items.size()>0)
    		items.clear();
	}
    
    
    public List<String> getList() {
    	return items;
	}
    
    /**
     * Replaces the contents rather than appending. A non-empty list is cleared in place, a null or
     * empty one is swapped for a new ArrayList, and the view is then refreshed.
     */
    public void addList(List<String> list) {
    	if(items!=null && items.size()>0)
    		items.clear();
    	else 
    		items=new ArrayList<String>();
    	
        items.addAll(list);
        notifyDataSetChanged();
    }

	public String getPath() {
		return path;
	}
	public void setpath(String path) {
		this.path = path;
	}
    
	public void setSel(int pos){
		
		this.pos=pos;
	}
	
}
