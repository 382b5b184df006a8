/*
 * Shows a list of photo entries, each of which is either a web address loaded into the holder's
 * image view or a local file path decoded into a bitmap. Callers change the list through addList,
 * addItem, deleteItem and resetList. Each of these edits the same list object in place and then
 * refreshes every row with notifyDataSetChanged. Tapping a photo opens ShopShowPhotoActivity with
 * the full list and the tapped position.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.ShopShowPhotoActivity;
import selraro.npay.com.tunionbase.activity.holder.ShopShowPhotoViewHolder;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;
import selraro.npay.com.tunionbase.mybaseapp.utils.Utils;

public class ShopShowPhotoAdapter extends RecyclerView.Adapter<ShopShowPhotoViewHolder> {

    /**
     * The list passed to the constructor is kept and edited directly, so the caller's list and
     * getPhotoStrList see the same changes.
     */
    ArrayList<String> photoStrList;
    Context context;
    private OnDragStartListener mDragStartListener;


    public ShopShowPhotoAdapter(Context context, ArrayList<String> photoStrList, OnDragStartListener dragStartListener) {
        this.context = context;
        this.photoStrList = photoStrList;
        this.mDragStartListener = dragStartListener;
    }



    public void addList(List<String> data){
        photoStrList.addAll(data);
        notifyDataSetChanged();
    }

    public void addItem(String data){
        photoStrList.add(data);
        notifyDataSetChanged();
    }

    /**
     * remove(Object) drops only the first entry equal to the string, so if the list holds
     * duplicates one copy stays.
     */
    public void deleteItem(String data){
        photoStrList.remove(data);
        notifyDataSetChanged();
    }

    /**
     * Clears before adding, so afterwards the list holds exactly the given entries.
     */
    public void resetList(List<String> data) {
        photoStrList.clear();
        photoStrList.addAll(data);
        notifyDataSetChanged();
    }

    public List<String> getPhotoStrList() {
        return photoStrList;
    }





    @Override
    public ShopShowPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.activity_shop_show_photo_item,null);

        return new ShopShowPhotoViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final ShopShowPhotoViewHolder holder, final int position) {


        String imgStr = photoStrList.get(position);
        try {
            // Entries starting with http count as remote, and the "_150_150" substring is removed
            // from the address before loading. Any other entry is read as a file path.
            if (imgStr.startsWith("http")){
                holder.shopPhotoImage.setImageURI(imgStr.replace("_150_150",""));
            }else{
                Bitmap bitmap = BitmapFactory.decodeFile(imgStr);
                holder.shopPhotoImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            // Load errors are only logged, so one bad entry does not stop the click listener below
            // from being set.
            L.e("图片加载出错123"+e.getMessage());
        }

        holder.shopPhotoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bu = new Bundle();
                // The list goes as a Serializable ArrayList under PHOTO_LIST and the position as
                // an Integer under PHOTO_CURRENT, the same keys ShouYinJiImgAdapter puts on its
                // intent.
                bu.putSerializable("PHOTO_LIST", photoStrList);
                bu.putSerializable("PHOTO_CURRENT",position);
                Utils.startActivity(context,ShopShowPhotoActivity.class,bu);
            }
        });

    }

    @Override
    public int getItemCount() {
        return photoStrList == null ? 0 : photoStrList.size();
    }

    public interface OnDragStartListener {
        /**
         * 条目开始拖动时触发
         * @param viewHolder 被拖动的条目对应的ViewHolder
         */
        void onDragStarted(RecyclerView.ViewHolder viewHolder);
    }

}
