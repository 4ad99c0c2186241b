/*
 * Binds goods items supplied by an IViewAction into a horizontal-sized RecyclerView, each cell a
 * fixed fraction of the screen width. The item count comes from the IDataBind taken from the
 * action at construction, while each row's data comes from getItemDataBind(position). Binding
 * fills the title, price and struck-through market price and loads the image. It also stores the
 * position as a tag on the image, so one shared click listener can look up the item again. That
 * listener then opens a goods detail screen through an implementation fetched from ImplerControl.
 */
package com.jh.recommendcomponent.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.common.image.ImageLoader;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.goodsinterface.constants.GoodsContants;
import com.jh.qgp.goodsinterface.dto.GoodsTransInfo;
import com.jh.qgp.goodsinterface.interfaces.IGoodsShowInterface;
import com.jh.recommendcomponent.R;
import com.jh.recommendcomponent.dto.ViewDisPlayDTO;
import com.jh.recommendcomponent.interfaces.IDataBind;
import com.jh.recommendcomponent.interfaces.IViewAction;
import com.jh.recommendcomponent.utils.BaseUtils;

public class RecommendForHTJYAdapter extends RecyclerView.Adapter<RecommendForHTJYAdapter.MHiewHolder> {
    private Context mContext;
    private IViewAction iViewAction;
    private IDataBind dataBind;
    /**
     * Width in pixels of each cell, recomputed on every onCreateViewHolder call from the current
     * screen width.
     */
    private int itemWidth;

    public RecommendForHTJYAdapter(Context context, IViewAction action) {
        super();
        mContext = context;
        iViewAction = action;
        // With a null action, dataBind stays null and getItemCount reports zero items.
        if(iViewAction != null){
            dataBind = iViewAction.getDataBind();
        }
    }


    /**
     * Shared by every image view; it reads the position that onBindViewHolder stored under the
     * img_goods_htjy tag key, so the tag must be set before a click arrives.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.img_goods_htjy);
            ViewDisPlayDTO dto = iViewAction.getItemDataBind(position);
            if(dto != null){
                // Builds the transfer info from the item id, name and app id of the clicked DTO.
                GoodsTransInfo info = new GoodsTransInfo(dto.getItemId(), dto.getName(),
                        dto.getAppId(), false);
                IGoodsShowInterface goodsShowInterface = (IGoodsShowInterface) ImplerControl
                        .getInstance().getImpl(GoodsContants.QGPGOODSCOMPONENTNAME,
                                "IGoodsShowInterface", null);
                // If no goods component implementation is registered, the click does nothing.
                if (null != goodsShowInterface ) {
                    goodsShowInterface.gotoGoodsDetailActivity(mContext, info);
                }
            }

        }
    };
    @Override
    public MHiewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout params are set explicitly below.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_recommend_htjy,null);
        int width = BaseUtils.getScreenPix(mContext);
        // Screen width divided by 3.5 and truncated, so about three and a half cells fit across; a
        // 1080-pixel screen gives 308 pixels per cell.
        itemWidth = (int) (width/3.5);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return new MHiewHolder(view);
    }

    @Override
    public void onBindViewHolder(MHiewHolder mViewHolder, int position) {
        // A null DTO leaves the recycled holder showing whatever it was last bound to.
        ViewDisPlayDTO dto = iViewAction.getItemDataBind(position);
        if(dto != null){
            String name = dto.getName();
            if(!TextUtils.isEmpty(name)){
                mViewHolder.mTextView.setVisibility(View.VISIBLE);
                mViewHolder.mTextView.setText(name);
            }else{
                // INVISIBLE keeps the view's space in the layout, so a missing field does not
                // shift the cell's other views.
                mViewHolder.mTextView.setVisibility(View.INVISIBLE);
            }
            String price = dto.getPrice();
            if(!TextUtils.isEmpty(price)){
                mViewHolder.mTVPrice.setVisibility(View.VISIBLE);
                // Price text is shown as received, prefixed with the yuan sign; "12.50" becomes
                // ￥12.50.
                mViewHolder.mTVPrice.setText("￥"+price);
            }else{
                mViewHolder.mTVPrice.setVisibility(View.INVISIBLE);
            }
            String priceOld = dto.getMarketPrice();
            if(!TextUtils.isEmpty(priceOld)){
                mViewHolder.mTVPriceOld.setVisibility(View.VISIBLE);
                mViewHolder.mTVPriceOld.setText("￥"+priceOld);
                // Strikes through the market price to mark it as the old price.
                mViewHolder.mTVPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            }else{
                mViewHolder.mTVPriceOld.setVisibility(View.INVISIBLE);
            }
            ImageLoader.load(mContext, mViewHolder.image, dto.getImageUrl(), R.drawable.default_goods);
            // Tags the image with this position so the shared listener fetches the same DTO on
            // click.
            mViewHolder.image.setTag(R.id.img_goods_htjy, position);
            mViewHolder.image.setOnClickListener(onClickListener);
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from dataBind while row data comes from iViewAction.getItemDataBind, so
        // the two must describe the same list.
        return ( dataBind != null ? dataBind.getDataCount() : 0 );
    }


    /**
     * Caches the title, price, old price and image views of one cell so binding needs no further
     * lookups.
     */
    public class MHiewHolder extends RecyclerView.ViewHolder {


        public TextView mTextView;
        public TextView mTVPriceOld;
        public TextView mTVPrice;
        public ImageView image;
        public View view;

        public MHiewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_title_htjy);
            mTVPrice = (TextView) view.findViewById(R.id.tv_price_htjy);
            mTVPriceOld = (TextView) view.findViewById(R.id.tv_price_htjy_oldprice);
            // itemView is the same view passed to super, so this lookup searches the same layout
            // as the others.
            image = (ImageView) itemView.findViewById(R.id.img_goods_htjy);
            this.view = view;
        }
    }

    /**
     * Picks a price text colour from the theme index: 1 and 4 give red, 2 green, 3 blue, and 5 or
     * any other value white.
     */
    private void getPriceColoer(TextView tv) {
        int index = CommonUtils.getThemeIndex(mContext);
        switch (index) {
            case 1:
                tv.setTextColor(mContext.getResources().getColorStateList(R.color.price_red));
                break;
            case 2:
                tv.setTextColor(mContext.getResources().getColorStateList(R.color.price_green));
                break;
            case 3:
                tv.setTextColor(mContext.getResources().getColorStateList(R.color.price_blue));
                break;
            case 4:
                tv.setTextColor(mContext.getResources().getColorStateList(R.color.price_red));
                break;
            case 5:
                tv.setTextColor(mContext.getResources().getColorStateList(R.color.price_white));
                break;

            default:
                tv.setTextColor(mContext.getResources().getColorStateList(R.color.price_white));
                break;
        }
    }

}
