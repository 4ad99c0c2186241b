/*
 * Loads recommendation data in two chained network steps and reports the outcome as a
 * ViewRefreshEvent. Each entry point (initial, up and down load) first queues a task that fetches
 * a promo app id from the model's request info. On success it builds a data request for that id
 * and action and queues a second task. Results are cached in RCDb and stored on the model before
 * the event is posted, and failures post the same event with success false and a message. One
 * ViewRefreshEvent instance is reused for every post, so its fields carry over between loads.
 */
package com.jh.recommendcomponent.controller;

import android.content.Context;

import com.jh.eventControler.EventControler;
import com.jh.recommendcomponent.db.RCDb;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.dto.RequestPromoAppIdDto;
import com.jh.recommendcomponent.dto.RequestRecommendDataDto;
import com.jh.recommendcomponent.dto.ResultRecommendDataDto;
import com.jh.recommendcomponent.event.ViewRefreshEvent;
import com.jh.recommendcomponent.interfaces.IGetDataAction;
import com.jh.recommendcomponent.interfaces.IRecommendDataCallBack;
import com.jh.recommendcomponent.model.RecommendDataModel;
import com.jh.recommendcomponent.task.GetPromoAppIdTask;
import com.jh.recommendcomponent.task.GetRecommendDataTask;
import com.jh.recommendcomponent.task.ICallBack;
import com.jh.recommendcomponent.utils.ActionTypeEnum;

import java.util.List;

/**
 * 包名：com.jh.recommendcomponent.controller
 * 功能：Controller，MVC中的C
 */
public class RecommendDataController extends BaseDataController<RecommendDataModel> implements IGetDataAction {

    private Context mContext;
    /**
     * Shared by every callback and reposted each time; a field not set on a given path keeps its
     * earlier value.
     */
    private ViewRefreshEvent viewRefreshEvent;

    public RecommendDataController(Context context) {
        super(context);
        mContext = context;
        viewRefreshEvent = new ViewRefreshEvent();
    }

    @Override
    public void getInitInfo() {
        // Up and down loads differ from this only in the ActionTypeEnum passed along to build the
        // data request.
        getPromoAppid(mModel.getPromoAppidInfo() , ActionTypeEnum.INIT_LOAD);
    }

    @Override
    public void getInfoUp() {
        getPromoAppid(mModel.getPromoAppidInfo(), ActionTypeEnum.UP_LOAD);
    }

    @Override
    public void getInfoDown() {
        getPromoAppid(mModel.getPromoAppidInfo() , ActionTypeEnum.DOWN_LOAD);
    }

    private void getPromoAppid(RequestPromoAppIdDto requestPromoAppIdDto , final ActionTypeEnum action){
        GetPromoAppIdTask getPromoAppIdTask = new GetPromoAppIdTask(requestPromoAppIdDto, new ICallBack<String>() {
            @Override
            public void success(String promoAppId) {
                // A null id ends the chain: no event is posted, so the view gets no refresh for
                // this load.
                if (promoAppId != null){
                    getRecommendData(mModel.getRecommendDataInfo(promoAppId, action)
                            , action);
                }
            }

            @Override
            public void fail(String errMsg) {
                viewRefreshEvent.setErrorMsg("获取推荐应用ID失败");
                viewRefreshEvent.setSuccess(false);
                EventControler.getDefault().post(viewRefreshEvent);
            }
        });
        // addTask from the base controller queues the task; the data request is only issued from
        // its success callback.
        addTask(getPromoAppIdTask);
    }


    private void getRecommendData(RequestRecommendDataDto requestRecommendDataDto , final ActionTypeEnum action){
        GetRecommendDataTask getRecommendDataTask = new GetRecommendDataTask(requestRecommendDataDto, new IRecommendDataCallBack() {
            @Override
            public void success(ResultRecommendDataDto obj) {
                if (obj != null){
                    List<RecommendViewDTO> viewDTOs = obj.getNewsDTOs();
                    if(viewDTOs != null){
                        // An empty list sets NO_DATA and a non-empty one DATA; if the list is null
                        // the message keeps its previous value.
                        if (viewDTOs.size() <= 0){
                            viewRefreshEvent.setErrorMsg(ViewRefreshEvent.NO_DATA);
                        } else {
                            viewRefreshEvent.setErrorMsg(ViewRefreshEvent.DATA);
                        }
                    }
                    // insertData clears the table first, so the cache holds only the latest
                    // result, or nothing when the list is null or empty.
                    RCDb.getInstance().insertData(viewDTOs);
                    mModel.setRecommendViewDTOs(viewDTOs);
                }
                // Success is posted even when obj is null, in which case the cache and model are
                // left untouched.
                viewRefreshEvent.setSuccess(true);
                EventControler.getDefault().post(viewRefreshEvent);
            }

            @Override
            public void fail(String errMsg) {
                viewRefreshEvent.setErrorMsg("获取推荐应用数据失败");
                viewRefreshEvent.setSuccess(false);
                EventControler.getDefault().post(viewRefreshEvent);
            }
        });

        addTask(getRecommendDataTask);
    }

}
