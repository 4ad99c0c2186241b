/*
 * Fills a grid of category cells, each a square icon above a name, for any item type extending
 * BaseCategorySDTO. The adapter keeps its own ArrayList copy of the items, which
 * setThirdCategoryList refills, and computes the cell image width once in the constructor from the
 * screen width. getView reuses cells through a tagged ViewHolder, sizes the icon to that width,
 * and loads the icon path through ImageLoader at the same size.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class QGPSortGridViewAdapter<T extends BaseCategorySDTO> extends BaseAdapter {

    private Context mContext;
    /**
     * Always the adapter's own list, so later changes to the caller's list do not show here until
     * the list is set again.
     */
    private List<T> secondCategory;
    private int params_width;

    public QGPSortGridViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        // The list must not be null, since ArrayList.addAll throws on a null collection.
        setThirdCategoryList(list);
        if (context != null) {
            // Width per cell is screen width minus 12, minus 180 dp in pixels, divided by three;
            // for example, a 1080-pixel screen where dip2px gives 540 yields (1068 - 540) / 3 =
            // 176. With a null context it stays 0.
            params_width = (initImageWidth() - DensityUtil.dip2px(context, 180)) / 3;
        }
    }

    @Override
    public int getCount() {
        return secondCategory.size();
    }

    @Override
    public Object getItem(int position) {
        return secondCategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.qgp_goods_gridview_item, null);
            holder = new ViewHolder();
            holder.qgp_sortname = (TextView) convertView.findViewById(R.id.qgp_sortname);
            holder.qgp_sortimg = (ImageView) convertView.findViewById(R.id.qgp_sortimg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.qgp_sortimg.getLayoutParams();
        params.width = params_width;
        // Height is set equal to width, so every icon is square.
        params.height = params.width;
        holder.qgp_sortimg.setLayoutParams(params);
        String path = secondCategory.get(position).getIcno();
        // The icon is requested at the cell's computed size.
        ImageLoader.load(mContext, holder.qgp_sortimg, path, R.drawable.qgp_load_img_fail, params.width, params.height);
        holder.qgp_sortname.setText(secondCategory.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        private TextView qgp_sortname;
        private ImageView qgp_sortimg;
    }

    public int initImageWidth() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Subtracts a fixed 12 pixels from the width reported by the default display.
        return width - 12;
    }

    public int initImageHeight() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();
        // Half of the display height after removing 53 dp.
        return (height - DensityUtil.dip2px(mContext, 53)) / 2;
    }

    public void setThirdCategoryList(List<T> list) {
        // The first call creates the list, and later calls clear and refill the same instance.
        if (secondCategory == null) {
            secondCategory = new ArrayList<T>();
            secondCategory.addAll(list);
        } else {
            secondCategory.clear();
            secondCategory.addAll(list);
        }
    }

    /**
     * Replaces the items and redraws in one call.
     */
    public void notifyDataChanged(List<T> list) {
        setThirdCategoryList(list);
        notifyDataSetChanged();
    }

}
