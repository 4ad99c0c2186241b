/*
 * Shows a swipeable onboarding guide. The page count comes from the "num" intent extra, and each
 * page's image is read from the assets guide folder, matched by the number after the underscore in
 * the file name. onCreate finds the views, initData builds one page per found image into the
 * shared list, and initPage adds one indicator dot per page and sets up the ViewPager. The button
 * on the last requested page opens the main screen named by layoutType in appId.xml, unless an
 * after-start page exists, in which case the guide just finishes.
 */
package com.jh.startpage.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jh.common.app.application.AppSystem;
import com.jh.common.appmanager.BaseRootActivity;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.startpage.adapter.ViewPagerAdapter;
import com.jh.utils.AfterStartpageUtil;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideActivity extends BaseRootActivity {
    private ViewPager vp_guide;
    private LinearLayout ll_point;
    /**
     * Requested page count; a missing extra gives 0, so no pages, dots or button are created.
     */
    private int size;
    private List<View> list;
    /**
     * Index of the dot that is currently enabled; it starts at 0 to match the first dot, which
     * initPage enables.
     */
    private int lastPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        //用户选择引导页总数
        size = getIntent().getIntExtra("num", 0);
        list = new ArrayList<View>();
        // Order matters: initPage reads the views found by initView and sizes the dots from the
        // list that initData fills.
        initView();
        initData();
        initPage();
    }

    private void initData() {
        AssetManager am = getAssets();
        String[] list_dir = null;
        try {
            // If listing fails, list_dir stays null; the loop below then throws inside its own
            // try, so every page is skipped rather than crashing the activity.
            list_dir = am.list("guide");
        } catch (IOException e) {
            e.printStackTrace();
        }
        //给ViewPager填充数据
        for (int i = 0; i < size; i++) {
            RelativeLayout vp_guide_item = (RelativeLayout) View.inflate(this, R.layout.vp_guide_item, null);
            ImageView iv_guide = (ImageView) vp_guide_item.findViewById(R.id.iv_guide);
            if (i == size - 1) {//最后一个的引导图上显示button按钮
                Button btn_guide = (Button) vp_guide_item.findViewById(R.id.btn_guide);
                btn_guide.setVisibility(View.VISIBLE);
                //设置按钮点击事件，进入主页
                btn_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startMainActivity();
                    }
                });
            }
            //文件名后缀_1～_size，从1开始到size
            Drawable draw = null;
            try {
                for (int j = 0; j < list_dir.length; j++) {
                    String name = list_dir[j];
                    // Takes the text between the first underscore and the next dot: guide_3.png
                    // gives 3, which matches i = 2. A name without an underscore throws, which
                    // ends the search for this page.
                    String s = name.split("_")[1].split("\\.")[0];
                    if (String.valueOf(i + 1).equals(s)) {
                        draw = MoreMenuView.formAssert(this, "guide/"+name);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pages whose image was not found are left out, so list can be shorter than size, and
            // later indexes count loaded pages only.
            if(draw != null){
                BitmapDrawable bd = (BitmapDrawable) draw;
                if(bd != null){
                    Bitmap bm = bd.getBitmap();
                    if(bm != null){
                        iv_guide.setImageBitmap(bm);

                        list.add(vp_guide_item);
                    }
                }
            }
        }

    }

    private void initView() {
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
    }

    private void startMainActivity() {
        boolean startPage = AfterStartpageUtil.checkIsHaveAfterStartpage(this);

        if (!startPage) {
            Intent intent = new Intent();
            //读取本地配置，获取当前需要加载的sqaure
            HashMap<String, Format> formats = FormatConfigLoader.newInstance()
                    .getFormats();

            //从assets配置中读取当前选中的layoutType
            String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml",
                    "layoutType");

            String activity = formats.get(layoutType).getActivity();
            try {
                Class<?> clas = Class.forName(activity);

                intent.setClass(GuideActivity.this, clas);
                startActivity(intent);

                // finish runs only after a successful start; if the class cannot be loaded, the
                // exception is logged and the guide stays open.
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }

    private void initPage() {
        /*
         * 给viewpager下面的点添加数据
         */
        for (int i = 0; i < list.size(); i++) {
            ImageView point = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in pixels, so the gap is 20 px regardless of screen
            // density.
            params.rightMargin = 20;
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.point_bg);
            if (i == 0) {
                point.setEnabled(true);
            } else {
                point.setEnabled(false);
            }
            ll_point.addView(point);
        }

        /*
         * viewpager滑动监听
         */
        vp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The modulo keeps the index within the dot count: with 3 pages, a position of 5
                // maps to 2.
                int currentPosition = position % list.size();
                ll_point.getChildAt(currentPosition).setEnabled(true);
                ll_point.getChildAt(lastPosition).setEnabled(false);
                lastPosition = currentPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //给viewpager添加适配器
        vp_guide.setAdapter(new ViewPagerAdapter(list));
    }

}
