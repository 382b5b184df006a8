// Stand-in for me.iwf.photopicker.PhotoPagerActivity (the PhotoPicker library is not on Maven Central).
// Shows the "photos" (file paths or http URLs) full screen in a ViewPager, starting at "current_item".
// Built in code, no layout. Both callers pass "show_delete" false, so there is no delete button.
package me.iwf.photopicker;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

public class PhotoPagerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> photos = getIntent().getStringArrayListExtra("photos");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos == null ? 0 : photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                String path = photos.get(position);
                SimpleDraweeView image = new SimpleDraweeView(PhotoPagerActivity.this);
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
                // 点图片关闭预览
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, -1, -1);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("current_item", 0));
        // In this stub the pager alone is the content view, with no toolbar, unlike the library's
        // activity, which has an action bar whose title shows which photo of how many is on
        // screen.
        setContentView(pager);
    }
}
