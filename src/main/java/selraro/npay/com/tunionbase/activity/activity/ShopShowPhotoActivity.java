/*
 * Shows a list of photo strings, either URLs or local file paths, as full-screen swipeable pages
 * and lets the user delete the one on screen. The list and the start page come from the PHOTO_LIST
 * and PHOTO_CURRENT extras, and the same list object backs the pager adapter. Each confirmed
 * delete sends a local broadcast naming the removed string, then shrinks the list. Leaving through
 * the left button or the back key returns the remaining list as the photoStrList result.
 */
package selraro.npay.com.tunionbase.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenroren.selraro.R;

import java.util.ArrayList;
import java.util.List;

import selraro.npay.com.tunionbase.mybaseapp.base.BaseActivity;
import selraro.npay.com.tunionbase.mybaseapp.utils.L;

public class ShopShowPhotoActivity extends BaseActivity {
    /**
     * Shared by reference with SamplePagerAdapter, so removals here change what the pager counts
     * and shows once it is given a new adapter.
     */
    private ArrayList<String> photoStrList;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public int setLayout() {
        return R.layout.activity_shop_show_photo_big;
    }

    @Override
    public void initView() {
        titletext.setText("相册");
        tv_left.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("删除");
        bian.setVisibility(View.GONE);
        photoStrList = getIntent().getStringArrayListExtra("PHOTO_LIST");
        // Defaults to the first page. ViewPager clamps an index past the end to the last page.
        int currentItem = getIntent().getIntExtra("PHOTO_CURRENT", 0);
        viewpager.setAdapter(new SamplePagerAdapter(photoStrList));
        viewpager.setCurrentItem(currentItem);
        // Returns RESULT_OK with the current, possibly shortened list so the caller can update its
        // own copy.
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                in.putExtra("photoStrList", photoStrList);
                setResult(Activity.RESULT_OK, in);
                finish();
            }
        });

    }

    @Override
    public void refreshAlways() {
    }

    @Override
    public void requestAlways() {
    }

    @Override
    public void requestOnce() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit as the left button, so the result still carries any
        // deletions. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent in = new Intent();
            in.putExtra("photoStrList", photoStrList);
            setResult(Activity.RESULT_OK, in);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void setClick() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context).
                        content("请确认删除").
                        positiveText("删除").
                        positiveColor(getResources().getColor(R.color.tab_yellow)).
                        negativeText("取消").negativeColor(getResources().getColor(R.color.ziti_2)).
                        onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                Intent intent = new Intent();
                                // The broadcast is sent before the list changes and carries the
                                // string of the page then on screen.
                                intent.putExtra("SHOP_SHOW_PHOTO_DELETE_STRING", photoStrList.get(viewpager.getCurrentItem()));
                                intent.setAction("SHOP_SHOW_PHOTO_FLAG");
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                try {
                                    // Deleting the last remaining photo closes the gallery and
                                    // returns an empty list instead of leaving an empty pager.
                                    if (photoStrList.size() <= 1) {
                                        photoStrList.clear();
                                        Intent in = new Intent();
                                        in.putExtra("photoStrList", photoStrList);
                                        setResult(Activity.RESULT_OK, in);
                                        finish();
                                    } else {
                                        int temp = viewpager.getCurrentItem();
                                        photoStrList.remove(temp);
                                        // A fresh adapter rebuilds all pages. With PagerAdapter's
                                        // default getItemPosition, notifyDataSetChanged alone
                                        // would leave the old pages shown.
                                        viewpager.setAdapter(new SamplePagerAdapter(photoStrList));
                                        // Moves to the page before the deleted one. Deleting index
                                        // 2 of 4 shows index 1 of the 3 left. Deleting index 0
                                        // asks for -1, which ViewPager clamps to 0, now the former
                                        // second photo.
                                        viewpager.setCurrentItem(temp - 1);
                                    }
                                } catch (Exception e) {
                                    // On any error the activity stays open and only a log line is
                                    // written.
                                    L.e("删除出错" + e.getMessage());
                                }
                            }
                        }
                        ).show();
            }
        });
    }

    static class SamplePagerAdapter extends PagerAdapter {
        private List<String> adapterPhotoStrList;

        public SamplePagerAdapter(List<String> adapterPhotoStrList) {
            this.adapterPhotoStrList = adapterPhotoStrList;
        }

        public void deletePhoto() {
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // A null list yields zero pages.
            return adapterPhotoStrList == null ? 0 : adapterPhotoStrList.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            View itemLayout = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.activity_shop_show_photo_big_item, container, false);
            SimpleDraweeView shop_photo_big_image = (SimpleDraweeView) itemLayout.findViewById(R.id.shop_photo_big_image);
            // Every "_150_150" is removed before loading, so "a_150_150.jpg" becomes "a.jpg".
            String imgStr = adapterPhotoStrList.get(position).replace("_150_150", "");
            L.e("----imgStr:" + imgStr);
            try {
                // Strings starting with "http" go to the drawee by URI and are fitted centred.
                // Anything else is decoded as a file path, and BitmapFactory returns null for a
                // file it cannot decode.
                if (imgStr.startsWith("http")) {
                    shop_photo_big_image.getHierarchy()
                            .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                    shop_photo_big_image.setImageURI(imgStr);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imgStr);
                    shop_photo_big_image.setImageBitmap(bitmap);
                }
            } catch (Exception e) {
                L.e("图片加载出错123" + e.getMessage());
            }

            container.addView(itemLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // The inflated view itself is the page key, which isViewFromObject compares by
            // identity and destroyItem removes.
            return itemLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
