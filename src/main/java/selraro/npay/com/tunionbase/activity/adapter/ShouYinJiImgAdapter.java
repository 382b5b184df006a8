/*
 * Shows up to twelve image entries for ShouYinJiEditActivity. An entry is either an add
 * placeholder, drawn as the add icon, or an uploaded image, loaded from a fixed base address plus
 * the entry's url. Taps are routed back to the activity. A placeholder asks it for permissions,
 * and an image starts ShopShowPhotoActivity for a result with every non-placeholder image. The
 * list is held by reference and read at each bind and tap.
 */
package selraro.npay.com.tunionbase.activity.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.activity.activity.ShopShowPhotoActivity;
import selraro.npay.com.tunionbase.activity.activitysecond.ShouYinJiEditActivity;
import selraro.npay.com.tunionbase.activity.bean.ShouYinJiImageListBean;

public class ShouYinJiImgAdapter extends RecyclerView.Adapter<ShouYinJiImgAdapter.ViewHolder> {
    /**
     * Typed as the concrete activity so the adapter can call its permission helper and start the
     * viewer for a result.
     */
    private ShouYinJiEditActivity activity;
    private List<ShouYinJiImageListBean> shouYinJiImageListBeans;

    public ShouYinJiImgAdapter(ShouYinJiEditActivity activity, List<ShouYinJiImageListBean> shouYinJiImageListBeans) {
        this.activity = activity;
        this.shouYinJiImageListBeans = shouYinJiImageListBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_shouyinji_img_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both views are set in each branch because holders are recycled; setting only one would
        // let a placeholder row show an old image, or an image row show the add icon.
        if (shouYinJiImageListBeans.get(position).getAdd()){
            holder.add_tv.setVisibility(View.VISIBLE);
            holder.item_img.setVisibility(View.GONE);
        }else{
            holder.add_tv.setVisibility(View.GONE);
            holder.item_img.setVisibility(View.VISIBLE);
            holder.item_img.setImageURI("http://assets.example/" + shouYinJiImageListBeans.get(position).getUrl());
        }

        // A tap on an add entry asks the activity for camera and storage permission with
        // request code 666. Any other tap opens the photo viewer.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // entries flagged add are the "add" placeholder
                if (shouYinJiImageListBeans.get(position).getAdd()){
                    activity.getPermissionAndDoSomeThingsIfAgree(666,"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
                }else{
                    // The viewer list skips placeholders and prefixes each url with the same base
                    // used for display, so it holds only real images.
                    ArrayList<String> photoStrList =new ArrayList<>();
                    for (ShouYinJiImageListBean shouYinJiImageListBean:shouYinJiImageListBeans){
                        if (!shouYinJiImageListBean.getAdd()){
                            photoStrList.add("http://assets.example/"+shouYinJiImageListBean.getUrl());
                        }
                    }
                    Intent in = new Intent(activity, ShopShowPhotoActivity.class);
                    in.putExtra("PHOTO_LIST",photoStrList);
                    in.putExtra("PHOTO_CURRENT",position);
                    // Started for a result with request code 123, so the result comes back to the
                    // activity's onActivityResult, not to this adapter.
                    activity.startActivityForResult(in,123);
                }

            }
        });


    }

    @Override
    public int getItemCount() {

        // Caps the count at 12. With 15 entries only positions 0 to 11 are bound; with 5 entries
        // all 5 are.
        return shouYinJiImageListBeans.size()<=12?shouYinJiImageListBeans.size():12;
    }

    /**
     * Looks up the image view and the add icon once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView item_img;
        private ImageView add_tv;

        public ViewHolder(View itemView) {
            super(itemView);
            item_img = (SimpleDraweeView) itemView.findViewById(R.id.item_img);
            add_tv = (ImageView) itemView.findViewById(R.id.add_tv);
        }
    }

}
