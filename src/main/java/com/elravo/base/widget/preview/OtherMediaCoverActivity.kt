/*
 * Supplies the overlay drawn over a media preview pager: a page indicator, a tag shown only for
 * media whose authStatus is "Succ", and like/dislike controls. The preview host must call attach
 * first, because it inflates the layout and binds every lateinit view that move, fingerRelease and
 * pageChange use. pageChange switches mediasBean to the shown page and redraws the controls. Each
 * click posts a like operation to ConfigService; on success it writes the returned count and
 * status back into the bean and redraws.
 */
package com.elravo.base.widget.preview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.LogUtils
import com.elravo.base.R
import com.elravo.base.api.service.ConfigService
import com.elravo.base.app.AppErrorHandleSubscriber
import com.elravo.base.base.NeedDoneState
import com.elravo.base.entity.BaseResponse
import com.elravo.base.entity.MediasBean
import com.elravo.base.entity.OperationBean
import com.elravo.base.router.provider.CdtService
import com.elravo.base.utils.LoadingUtil
import com.elravo.base.utils.RequestBodyUtil
import com.elravo.base.utils.UserStatusPopUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.mikaelzero.mojito.interfaces.ActivityCoverLoader
import net.mikaelzero.mojito.interfaces.IMojitoActivity

class OtherMediaCoverActivity(val medias: ArrayList<MediasBean>, var position: Int) : ActivityCoverLoader {
    lateinit var groupView: Group
    lateinit var iMojitoActivity: IMojitoActivity
    lateinit var rootView: View

    lateinit var viewTag: LinearLayout
    lateinit var tvIndicator: TextView
    lateinit var viewAction: View
    lateinit var view_default: View
    lateinit var tvLikeNumber1: TextView
    lateinit var tvLikeNumber: TextView
    lateinit var viewCoverLike: LinearLayout
    lateinit var viewCoverDislike: LinearLayout
    lateinit var tvDislike: ImageView
    /**
     * Starts at the bean picked by the constructor's position; pageChange replaces it, and
     * operation and initOperationView read whichever bean is current.
     */
    var mediasBean:MediasBean = medias[position]

    override fun attach(context: IMojitoActivity) {
        this.iMojitoActivity = context
        rootView = LayoutInflater.from(iMojitoActivity.context).inflate(R.layout.base_item_cover_media, null)
        groupView = rootView.findViewById(R.id.groupView)
        viewTag = rootView.findViewById(R.id.viewTag)
        tvIndicator = rootView.findViewById(R.id.tvIndicator)
        viewAction = rootView.findViewById(R.id.view_action)
        view_default = rootView.findViewById(R.id.view_default)
        tvLikeNumber1 = rootView.findViewById(R.id.tvLikeNumber1)
        tvLikeNumber = rootView.findViewById(R.id.tvLikeNumber)
        viewCoverLike = rootView.findViewById(R.id.view_cover_like)
        viewCoverDislike = rootView.findViewById(R.id.view_cover_dislike)
        tvDislike = rootView.findViewById(R.id.tv_dislike)
        // Each control maps to one operation string: the like label sends Like, the dislike icon
        // sends DisLike, and tapping the active like or dislike cover sends the matching cancel.
        tvLikeNumber1.setOnClickListener {
            operation("Like")
        }
        tvDislike.setOnClickListener {
            operation("DisLike")
        }
        viewCoverDislike.setOnClickListener {
            operation("CancelDisLike")
        }
        viewCoverLike.setOnClickListener {
            operation("CancelLike")
        }
        // Draws the initial bean's state so the overlay is right before any page change.
        initOperationView()
    }


    fun isShowRealTag(): Boolean {
        return  mediasBean.authStatus == "Succ"
    }

    /**
     * Only a release that snaps back to full size restores the overlay; a tag that is not shown is
     * GONE here but INVISIBLE in initOperationView, which keeps its space.
     */
    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {
        if (isToMax) {
            groupView.visibility = View.VISIBLE
            viewTag.visibility = if (!isShowRealTag()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Any drag hides the whole overlay until fingerRelease reports a return to full size.
     */
    override fun move(moveX: Float, moveY: Float) {
        groupView.visibility = View.GONE
        viewTag.visibility = View.GONE

    }

    override fun pageChange(totalSize: Int, position: Int) {
        if (position >= totalSize) {
            return
        }
        // position is zero-based, so position 0 of 5 pages shows 1/5.
        tvIndicator.text = "${(position + 1)}/$totalSize"
        mediasBean = medias[position]
        initOperationView()
    }


    fun initOperationView() {
        viewTag.visibility = if (isShowRealTag()) View.VISIBLE else View.INVISIBLE
        var likeStatus = mediasBean.likeStatus
        // The count is appended only when it is positive: like = 3 gives the label followed by 3,
        // and like = 0 gives the label alone.
        var likeText =  "喜欢" + if (mediasBean.like > 0) mediasBean.like else ""
        tvLikeNumber1.text = likeText
        tvLikeNumber.text = likeText

        // Exactly one of the three like views is visible; any status other than Like or DisLike,
        // including a stored cancel string, falls back to view_default.
        if (likeStatus == "Like") {
            view_default.visibility = View.GONE
            viewCoverDislike.visibility = View.GONE
            viewCoverLike.visibility = View.VISIBLE
        } else if (likeStatus == "DisLike") {
            view_default.visibility = View.GONE
            viewCoverDislike.visibility = View.VISIBLE
            viewCoverLike.visibility = View.GONE
        } else {
            view_default.visibility = View.VISIBLE
            viewCoverDislike.visibility = View.GONE
            viewCoverLike.visibility = View.GONE
        }

    }

    override fun providerView(): View {
        return rootView
    }

    fun operation(likeOperation: String) {
        var mRepositoryManager = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.context).repositoryManager()
        var mErrorHandler = ArmsUtils.obtainAppComponentFromContext(iMojitoActivity.context).rxErrorHandler()
        val map = HashMap<String,Any>()
        // The reply belongs to this page's media even if the user has swiped on meanwhile.
        val likedBean = mediasBean
        map["mediasId"] = mediasBean.mediaId
        map["operation"] = likeOperation
        // The loading dialog opens on subscribe and closes in doFinally, so it is dismissed after
        // success, error or disposal alike.
        mRepositoryManager.obtainRetrofitService(ConfigService::class.java).likeMedias(RequestBodyUtil.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { showDialog() }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { disMiss() }
                .subscribe(object : AppErrorHandleSubscriber<BaseResponse<OperationBean>>(mErrorHandler) {
                    override fun doNext(baseResponse: BaseResponse<OperationBean>) {
                        if (baseResponse.data.isSucc) {
                            val operationBean = baseResponse.data
                            likedBean.like = operationBean.like
                            // Stores the operation string itself as the status, so CancelLike or
                            // CancelDisLike render as the default state.
                            likedBean.likeStatus = likeOperation
                            // Redraws from the current mediasBean, which may be a different page
                            // than likedBean if the user swiped during the request.
                            initOperationView()
                            val service = ARouter.getInstance().build("/app/cdt").navigation() as CdtService
                            // Only Like and CancelLike update the liked ids held by CdtService;
                            // dislike operations leave them untouched.
                            if ("Like" == likeOperation) {
                                service.addLiked(likedBean.mediaId)
                            } else if("CancelLike" == likeOperation){
                                LogUtils.debugInfo(likeOperation)
                                service.removeLiked(likedBean.mediaId)
                            }
                        } else {
                            // A failure whose needDone equals NeedDoneState.Real opens the
                            // real-person verification prompt; any other failure shows the server
                            // message as a toast.
                            if (NeedDoneState.Real.toString() == baseResponse.data.needDone) {
                                UserStatusPopUtil.showOnlyRealMan(iMojitoActivity.context, "只有完成真人认证才能点赞哦", "完成认证，随意点赞")
                            } else {
                                ToastUtils.showShort(baseResponse.data.msg)
                            }

                        }
                    }
                })
    }

    fun showDialog() {
        // Casts the preview context to Activity, so it needs an Activity context.
        LoadingUtil.showDialog(iMojitoActivity.context as Activity)
    }

    fun disMiss() {
        LoadingUtil.disMiss()
    }

}
