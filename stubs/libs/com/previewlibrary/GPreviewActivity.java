package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;

/**
 * Stand-in for the image preview library's screen: shows the given images full screen in a
 * ViewPager (loaded with Glide), with a dot indicator when there is more than one.
 */
public class GPreviewActivity extends Activity {
    private ArrayList<IThumbViewInfo> images;
    private LinearLayout llDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0);
        boolean singleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        // Only the Dot indicator is drawn. Any other indicator type, such as the library's Number
        // indicator, shows no indicator in this stub.
        boolean dots = getIntent().getSerializableExtra(GPreviewBuilder.KEY_TYPE) == GPreviewBuilder.IndicatorType.Dot;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new PreviewAdapter(singleFling));
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        llDots = new LinearLayout(this);
        llDots.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams dotsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(24);
        root.addView(llDots, dotsParams);
        if (dots && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(7), dp(7));
                params.setMargins(dp(4), 0, dp(4), 0);
                llDots.addView(dot, params);
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
        setContentView(root);

        if (position > 0 && position < images.size()) {
            viewPager.setCurrentItem(position, false);
        }
        showDot(viewPager.getCurrentItem());
    }

    private void showDot(int position) {
        for (int i = 0; i < llDots.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : Color.GRAY);
            llDots.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class PreviewAdapter extends PagerAdapter {
        private final boolean singleFling;

        PreviewAdapter(boolean singleFling) {
            this.singleFling = singleFling;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(GPreviewActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (singleFling) {
                imageView.setOnClickListener(v -> finish());
            }
            // Each page is a plain ImageView loaded from getUrl alone. The library's pinch zoom,
            // its transition from the thumbnail's getBounds and video playback through getVideoUrl
            // do not happen in this stub.
            Glide.with(GPreviewActivity.this).load(images.get(position).getUrl()).into(imageView);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
