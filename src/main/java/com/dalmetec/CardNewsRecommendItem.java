/*
 * Renders one news entry as a card with a full-width picture, title, date, comment count and
 * pinned mark, and hands clicks to a limited-reading manager. Calls must run in order: getView
 * inflates the layout, sizes the picture and wires the click, then setData fills the text views
 * from a ReturnNewsDTO, then drawView loads the picture, since each reads views or data set by the
 * step before. The reading manager is built once, either in the context constructor or on the
 * first getView. Its callback opens the content screen that fits the item and then grays the
 * title.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.utils.CellphonePropertiesUtils;
import com.jh.news.imageandtest.activity.AtlasContentActivity;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 卡片新闻
 * 
 */
public class CardNewsRecommendItem implements INewsListItem {
	private TextView title;
	private TextView createdate;
	private ImageView review;
	private TextView comment_count;
	
	private SimpleDraweeView icon;//图标
	private ImageView ontop;//是否置顶
	private View view;
	private TextView tv_time;//时间
	
	private ReturnNewsDTO newsDTO;
	private int itemImageWidth, itemImageHeight;
	private Context context;
	/**
	 * 限阅中心
	 */
	private LimitReadManager manager;
	
	private Matcher matcher;
	private static final Pattern pattern = Pattern
			.compile("\\.(?i)((jpg)|(png)|(gif)|(bmp)|(jpeg))");// 不区分大小写
	
	/**
	 * Title colours: gray for read items and dark for unread ones, chosen in setData and again on
	 * click.
	 */
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	
	private String newUrl;

	
	/**
	 * Leaves context null, so getView supplies it and builds the reading manager on first use.
	 */
	public CardNewsRecommendItem() {
		super();
	}
	
	public CardNewsRecommendItem(Context context) {
		super();
		this.context = context;
		init();
	}
	
	

	@Override
	public View getView(Context context) {
		// An item made without a context takes this one and runs init() here.
		if (this.context == null) {
			this.context = context;
			init();
		}
		//图片的宽高的计算方式
		CellphonePropertiesUtils.Screen screenPix = CellphonePropertiesUtils
				.getScreenPix(context);
		int padding = DensityUtil.dip2px(context, 18);
		// The picture spans the screen width minus 18dp on each side at a 580:384 ratio; e.g. a
		// 1080px screen at density 3 gives 1080 − 2·54 = 972 wide and 972·384/580 = 643 high after
		// integer division.
		itemImageWidth = screenPix.widthPixels - padding * 2;
		itemImageHeight = itemImageWidth * 384 / 580;
		
		// A fresh view is inflated on every call, so the view fields always point at the latest
		// one.
		view = View.inflate(context, R.layout.card_list_item_recmmend, null);
		title = (TextView) view.findViewById(R.id.tv_title);
		createdate = (TextView) view.findViewById(R.id.tv_time);
		icon = (SimpleDraweeView) view.findViewById(R.id.tv_icon);
		ontop= (ImageView) view.findViewById(R.id.ontop);
		review = (ImageView) view.findViewById(R.id.review);
		comment_count = (TextView) view .findViewById(R.id.comment_count);
		
		// Click wiring needs view to be set, so it comes after inflation.
		setClick();
		return view;
	}
	
	/**
	 * Creates the reading manager and registers the callback it holds for opening a news item;
	 * context must already be set.
	 */
	private void init() {
		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
			@Override
			public void gotoNewsContent(ReturnNewsDTO newsDTO, PartDTO partDTO,
					int position) {
				// 如果是图集新闻
				List<ReturnNewsDTO> returnNewsDTOs = new ArrayList<ReturnNewsDTO>();
				returnNewsDTOs.add(newsDTO);
				// News state 2 opens the image-gallery screen with this single item. Its status is
				// first set to 4, which setData treats as read, and the read flag is stored
				// through NewsPraiseStepDBHelper.
				if (newsDTO.getNewsState() == 2) {
					newsDTO.setStatus(4);
					AtlasContentActivity.ShowAtlasContentActivity(
							CardNewsRecommendItem.this.context, 0, returnNewsDTOs, false, 0,
							AtlasContentActivity.AtlasType.Image, 0, null, -1,
							CardNewsRecommendItem.this.newUrl);
					NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(
							newsDTO.getNewsId());
				} else {
					// Publish method 2 goes to the video content screen and any other value to the
					// plain content screen; both casts require context to be an Activity.
					if (newsDTO.getPublishMethod() == 2) {
						List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
						list.add(newsDTO);
						NewsContentActivity_forVideo
								.startNewsContentActivitywithClass(
										(Activity) CardNewsRecommendItem.this.context, list, 0, "", "", 5000,
										NewsContentActivity_forVideo.class);
					} else {
						// 进入新闻内容页
						NewsContentActivity.startNewsContentActivity(
								(Activity) CardNewsRecommendItem.this.context, returnNewsDTOs, 0,
								"推荐", "from_home_hot", 5000);
					}
				}

				// 将title置灰
				CardNewsRecommendItem.this.newsDTO.setHaveRead(true);
				// Marks the item's current DTO read and grays the title at once, so the change
				// shows without rebinding; setData later keeps it gray from the same flag.
				title.setTextColor(grayColor);
			}
		};
		manager.setNewsLimitReadCallback(callback);
	}

	private void setClick() {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the DTO last bound by setData, with a null part, to the reading manager,
				// which holds the callback registered in init.
				manager.clickToReadNews(newsDTO, null);
			}
		});
	}

	@Override
	public void drawView() {
		String picAdd = newsDTO.getNewsPhoto();
		// A null or empty photo address hides the picture instead of loading it.
		if (picAdd != null && picAdd.length() > 0) {
			icon.setVisibility(View.VISIBLE);
			Uri uri = Uri.parse(picAdd);
			icon.setImageURI(uri);
		} else {
			icon.setVisibility(View.GONE);
		}
	}
	
	private boolean isHideCommentCount = false;

	@Override
	public void setData(ANewsDTO mANewsDTO) {
		// 文章新闻与视频数据渲染
		newsDTO = (ReturnNewsDTO) mANewsDTO;

		// 新闻标题
		title.setText(newsDTO.getTitle());
		createdate.setText(newsDTO.getCreateDateStrYMD());
		// When comment counts are hidden, both the count text and its icon are removed.
		if(isHideCommentCount){
			comment_count.setVisibility(View.GONE);
			review.setVisibility(View.GONE);
		}else{
			// 评论数量
			String comment_countData = null;
			// The count shows as-is for 1–999 (e.g. 42 becomes "42评论"), as "999+" above that, and
			// as "0" for zero; the review icon is hidden in every branch.
			if (newsDTO.getCommentCount() == 0) {
				comment_countData = "0";
				review.setVisibility(View.GONE);
			} else {
				review.setVisibility(View.GONE);
				if (newsDTO.getCommentCount() > 999) {
					comment_countData = "999+";
				}
				if (newsDTO.getCommentCount() <= 999 && newsDTO.getCommentCount() > 0) {
					comment_countData = newsDTO.getCommentCount() + "";
				}
			}
			comment_count.setVisibility(View.VISIBLE);
			comment_count.setText(comment_countData+ "评论");
		}
		
		// 置顶图片
		ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);
		// 标题样式处理
		int status = newsDTO.getStatus();
		boolean haveRead = newsDTO.isHaveRead();
		// Status 4 or the read flag grays the title, otherwise it is dark, so a reused view is
		// reset either way.
		title.setTextColor((status == 4 || haveRead) ? grayColor : lightColor);
		// 置顶
		ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);
	}
}
