/*
 * Shows two images from the "img1" and "img2" intent extras as swipeable pages in a ViewPager,
 * loading each with Glide into a ScaleImageView with the nopic placeholder. The imageViews array
 * stores the view created for each position, so destroyItem can remove the right one. Its length
 * of 2 also sets the page count. instantiateItem returns the view itself as the page key, which is
 * why isViewFromObject compares by identity.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.ScaleImageView;

public class PictureActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Indexed by page position, and the fixed size of 2 is the only source of the page count.
     */
    private ImageView[] imageViews = new ImageView[2];
    private String imageUrl1;
    private String imageUrl2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initView() {
        imageUrl1 = getIntent().getStringExtra("img1");
        imageUrl2 = getIntent().getStringExtra("img2");
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is created every time a page is instantiated, replacing the stored
                // entry for that position.
                ScaleImageView imageView = new ScaleImageView(getApplicationContext());
                // getCount returns 2, so only positions 0 and 1 arrive here, and each loads its
                // own URL.
                if (position == 0) {
                    Glide.with(PictureActivity.this).load(imageUrl1).placeholder(R.drawable.nopic)
                            .into(imageView);
                    imageViews[0] = imageView;
                } else if (position == 1) {
                    Glide.with(PictureActivity.this).load(imageUrl2).placeholder(R.drawable.nopic)
                            .into(imageView);
                    imageViews[1] = imageView;
                }
                // The view is added to the container and also returned as the key, which matches
                // the identity check in isViewFromObject.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view last stored for this position, which is the same object that
                // instantiateItem returned for it.
                container.removeView(imageViews[position]);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return imageViews.length;
            }
        });
    }
}
