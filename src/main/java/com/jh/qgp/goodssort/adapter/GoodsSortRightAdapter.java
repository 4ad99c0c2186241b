/*
 * Lists second-level categories, each row holding its name and a grid of its third-level
 * categories. initViewHolder creates the holder and attaches one click listener to the row's grid.
 * setView fills the name and gives the grid its child list, making a QGPSortGridViewAdapter on
 * first bind and reusing it with new data afterwards. Tapping a grid cell opens the goods list for
 * that third-level category through GoodsSortInterface.
 */
package com.jh.qgp.goodssort.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jh.framework.base.IBaseAdapter;
import com.jh.qgp.goodssort.dto.SecondCategory;
import com.jh.qgp.goodssort.dto.ThirdCategoryDTO;
import com.jh.qgp.goodssort.util.GoodsSortInterface;
import com.pelmedor.commonlib.R;

import java.util.List;

public class GoodsSortRightAdapter extends IBaseAdapter<SecondCategory> {

    public GoodsSortRightAdapter(Context context, List<SecondCategory> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder initViewHolder(View view) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.secondSortName = (TextView) view.findViewById(R.id.qgp_second_sortname);
        viewHolder.gridview = (GridView) view.findViewById(R.id.qgp_goods_gridview);
        // Attached once per holder, the listener reads the tapped item from the grid at click
        // time, so it stays correct after the row is rebound to another category.
        viewHolder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                Object obj = parent.getItemAtPosition(position);
                // Only ThirdCategoryDTO items start the goods list, passing their name and id.
                if (obj != null && obj instanceof ThirdCategoryDTO) {
                    ThirdCategoryDTO thirdCategoryDTO = (ThirdCategoryDTO) obj;
                    GoodsSortInterface.startCategoryGoodsListActivity(mContext, thirdCategoryDTO.getName(), thirdCategoryDTO.getId());
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void setView(BaseViewHolder baseViewHolder, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = (ViewHolder) baseViewHolder;
        SecondCategory dto = list.get(position);
        holder.secondSortName.setText(dto.getName());
        // The grid adapter is created once per holder; on later binds it is refilled with this
        // row's third-level list and notified instead of being replaced.
        if (holder.gridview.getAdapter() == null) {
            holder.gridviewAdapter = new QGPSortGridViewAdapter<ThirdCategoryDTO>(mContext, dto.getThirdCategory());
            holder.gridview.setAdapter(holder.gridviewAdapter);
        } else {
            holder.gridviewAdapter.setThirdCategoryList(dto.getThirdCategory());
            holder.gridviewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View initAdaperView(LayoutInflater layoutInflater, int position, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.qgp_sortright_listitem, null);
    }

    class ViewHolder extends BaseViewHolder {
        TextView secondSortName;
        GridView gridview;
        /**
         * Set together with the grid's adapter on first bind, so it is non-null whenever the else
         * branch in setView runs.
         */
        QGPSortGridViewAdapter<ThirdCategoryDTO> gridviewAdapter;
    }

}
