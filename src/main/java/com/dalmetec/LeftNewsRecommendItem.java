/*
 * Renders one news entry as a row with a small side picture, trimmed title, date, comment count
 * and pinned mark, and routes clicks through a limited-reading manager. getView must run first: it
 * inflates the layout, fixes the thumbnail size and wires the click. setData then binds a
 * ReturnNewsDTO, and drawView loads the picture. drawView rewrites picture addresses on the file
 * server into thumbnail addresses sized from getView's values. The reading manager and a one-shot
 * title pre-draw listener are created once, in the context constructor or on the first getView.
 */
package com.dalmetec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.app.application.AddressConfig;
import com.jh.news.limit.LimitReadManager;
import com.jh.news.limit.impl.NewsLimitReadCallbackImpl;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartDTO;
import com.jh.util.DensityUtil;
import com.pelmedor.commonlib.R;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.model.ANewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 一般新闻
 * 
 */
public class LeftNewsRecommendItem  implements INewsListItem    {
	
	private TextView comment_count;//评论数
	private ImageView review;
	private TextView title;//标题
	private SimpleDraweeView icon;//图标
	private TextView createdate;//创建时间
	private ImageView ontop;//是否置顶
	private View view;
	
	/**
	 * A single listener instance serves every setData call; it is re-added each time and removes
	 * itself on the first pre-draw.
	 */
	private NewsTitleOnPreDrawListener onPreDrawlistener;
	
	private ReturnNewsDTO newsDTO;
	private int itemImageWidth, itemImageHeight;
	private Context context;
	/**
	 * 限阅中心
	 */
	private LimitReadManager manager;
	
	private int grayColor = Color.parseColor("#999999");
	private int lightColor = Color.parseColor("#333333");
	
	
	
	/**
	 * Leaves context null, so getView supplies it and runs init on first use.
	 */
	public LeftNewsRecommendItem() {
		super();
	}
	
	public LeftNewsRecommendItem(Context context) {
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
		// 图片宽高的计算方式
		itemImageWidth = DensityUtil.dip2px(context, 94) * 2;
		itemImageHeight = DensityUtil.dip2px(context, 72) * 2;
		// A fresh view is inflated on every call, so the view fields always point at the latest
		// one.
		view = View.inflate(context, R.layout.news_partitem_leftimagenew_recmmend, null);
		comment_count = (TextView) view .findViewById(R.id.comment_count);
		review = (ImageView) view .findViewById(R.id.review);
		title = (TextView) view.findViewById(R.id.title);
		icon = (SimpleDraweeView) view.findViewById(R.id.icon);

		createdate = (TextView) view.findViewById(R.id.createdate);
		
		ontop= (ImageView) view.findViewById(R.id.ontop);
			
		setClick();
		return view;
	}
	
	/**
	 * Builds the pre-draw listener and the reading manager with its callback; context must already
	 * be set.
	 */
	private void init() {
		onPreDrawlistener = new NewsTitleOnPreDrawListener();

		manager = new LimitReadManager(context);
		NewsLimitReadCallbackImpl callback = new NewsLimitReadCallbackImpl(context) {
			@Override
			public void gotoNewsContent(ReturnNewsDTO newsDTO, PartDTO partDTO, int position) {
				List<ReturnNewsDTO> returnNewsDTOs = new ArrayList<ReturnNewsDTO>();
				returnNewsDTOs.add(newsDTO);
					// Publish method 2 opens the video content screen and any other value the
					// plain content screen; both cast context to Activity, so the item must be
					// built from an Activity.
					if (newsDTO.getPublishMethod() == 2) {
						List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
						list.add(newsDTO);
						NewsContentActivity_forVideo.startNewsContentActivitywithClass(
								(Activity) LeftNewsRecommendItem.this.context, list, 0, "", "", 5000,
								NewsContentActivity_forVideo.class);
					} else {
						// 进入新闻内容页
						NewsContentActivity.startNewsContentActivity((Activity) LeftNewsRecommendItem.this.context, returnNewsDTOs, 0,
								"推荐", "from_home_hot", 5000);
					}

				// 将title置灰
				LeftNewsRecommendItem.this.newsDTO.setHaveRead(true);
				// Marks the item's current DTO read and grays the title at once; setData keeps it
				// gray later from the same flag.
				title.setTextColor(grayColor);
			}
		};
		
		manager.setNewsLimitReadCallback(callback);
	}

	private void setClick() {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the DTO last bound by setData, with a null part, to the reading manager
				// holding the callback from init.
				manager.clickToReadNews(newsDTO, null);
			}
		});
	}
	
	private boolean isHideCommentCount = false;
	
	/**
	 * Formats the count as in the card item: 0 shows "0评论", 1–999 the number, above 999 "999+评论".
	 * Hiding only removes the review icon; the count text keeps its layout visibility.
	 */
	private void setCommentCount(ReturnNewsDTO newsDTO){
		if(isHideCommentCount){
			review.setVisibility(View.GONE);
		}else{
			String comment_countData = null;
			// 评论数量
			if (newsDTO.getCommentCount() == 0) {
				comment_countData = "0"; 
				review.setVisibility(View.GONE);
			} else {
				comment_count.setVisibility(View.VISIBLE);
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
	}
	
	// 文件服务器的图片地址转为按图片宽高生成的缩略图地址
	private String resetUrl(String url) { 
		// Only addresses on the configured file server are rewritten; any other address passes
		// through untouched.
		if(url.startsWith(AddressConfig.getInstance().getAddress("FileServerAddress"))){
			try {
				// Drops everything up to the "?" and the eight characters after it. With no "?"
				// the index is −1 and the cut starts at 8. A string too short throws, which is
				// caught and leaves the address unchanged.
				url = url.substring(url.indexOf("?") +9 ); 
				// Turns "widht=" into "width=" so the following check and split see both
				// spellings.
				url = url.replace("widht=", "width="); 
				// Keeps only the part before any existing width parameter, e.g.
				// "a.jpg&width=100&height=80" becomes "a.jpg", so the old size is not repeated.
				if (url.contains("width=")) {
					url = url.split("&width=")[0];
				}
				// Rebuilds the address on the thumbnail base with this item's size, e.g. "a.jpg"
				// becomes THUM_IMAGE + "a.jpg&width=564&height=432"; the size fields are zero
				// until getView has run.
				url = HttpRequestUtil.THUM_IMAGE + url
						+ "&width=" + itemImageWidth
						+ "&height=" + itemImageHeight;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
			return url;
	}

	@Override
	public void drawView() {
		// Prefers getPicMinMore and falls back to getNewsPhoto; if both are empty, the picture is
		// hidden.
		String url = newsDTO.getPicMinMore();
		if (TextUtils.isEmpty(url)) {
			url = newsDTO.getNewsPhoto();
		}
		if(!TextUtils.isEmpty(url)){
			url = resetUrl(url);
			icon.setVisibility(View.VISIBLE);
			Uri uri = Uri.parse(url);
			icon.setImageURI(uri);
		}else{
			icon.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setData(ANewsDTO mANewsDTO) {
		// 文章新闻与视频数据渲染
		newsDTO = (ReturnNewsDTO) mANewsDTO;
		// 标题样式处理
		int status = newsDTO.getStatus();
		boolean haveRead = newsDTO.isHaveRead();
		// Status 4 or the read flag grays the title, otherwise it is dark, so a reused view is
		// reset either way.
		title.setTextColor((status == 4 || haveRead) ? grayColor : lightColor);
		// 置顶
		ontop.setVisibility(newsDTO.getOnTop() == 1 ? View.VISIBLE : View.GONE);
		// 新闻标题
		if(newsDTO.getTitle() != null){
			this.title.setText(newsDTO.getTitle().trim());
		}
		// 标题绘制前的一次性监听
		ViewTreeObserver vto = title.getViewTreeObserver();
		// The listener gets the new DTO before it is added again to the title's observer.
		onPreDrawlistener.setNewsDTO(newsDTO);
		vto.addOnPreDrawListener(onPreDrawlistener);	
		// Ad types 22 and 23 show no date; every other type shows the year-month-day string.
		if (newsDTO.getNewsAdType() == 22 || newsDTO.getNewsAdType() == 23) {
			createdate.setText("");
		}else{
			createdate.setText(newsDTO.getCreateDateStrYMD());
		}
		// 评论数量
		setCommentCount(newsDTO);
	}

	/**
	 * 首次绘制前移除自身的监听
	 */
	private class NewsTitleOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

		private ReturnNewsDTO newsDTO;

		@Override
		public boolean onPreDraw() {
			// Unregisters itself on the first pre-draw pass and returns true so that pass still
			// draws.
			title.getViewTreeObserver().removeOnPreDrawListener(this);
			return true;
		}

		public void setNewsDTO(ReturnNewsDTO newsDTO) {
			this.newsDTO = newsDTO;
		}

	}
}
