/*
 * Supplies an overlay view for one media item in a Mojito preview, used only when the item's cdt
 * is neither "General" nor "Unknown" and it is not an already-unlocked red packet. attach inflates
 * the layout, and initCover picks a panel: a blur panel for "Bar" media, a red-packet panel
 * showing the coin cost, or nothing. A long press on the blur panel, or a confirmed red-packet
 * purchase, sends a request through ConfigService. On success the code changes flags on the shared
 * mediasBean (isUnlocked, isBurning, isBurned), calls loadTargetUrl so the host reloads, and
 * redraws through initCover. A picture read runs as a countdown held in disposable, and EventBus
 * messages tagged with the media id keep other listeners and the video player in step.
 */
package com.elravo.base.widget.preview

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.LogUtils
import com.lxj.xpopup.XPopup
import com.elravo.base.R
import com.elravo.base.api.service.ConfigService
import com.elravo.base.app.AppErrorHandleSubscriber
import com.elravo.base.dialog.CustomPopup
import com.elravo.base.entity.BaseResponse
import com.elravo.base.entity.DoBean
import com.elravo.base.entity.MediasBean
import com.elravo.base.router.provider.CdtService
import com.elravo.base.router.provider.UserService
import com.elravo.base.utils.LoadingUtil
import com.elravo.base.utils.PayDialogUtil
import com.elravo.base.utils.RequestBodyUtil
import com.elravo.base.utils.SexUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import net.mikaelzero.mojito.interfaces.IMojitoFragment
import net.mikaelzero.mojito.loader.FragmentCoverLoader
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.util.HashMap
import java.util.concurrent.TimeUnit

// Cover shown over burn-after-reading and red-packet media in the preview
class OtherMediaCoverFragment(var mediasBean: MediasBean) : FragmentCoverLoader {
    private var originTopMargin = 0
    private val currentTopMargin = originTopMargin
    private var topMargin = 0
    /**
     * Holds the picture countdown started in onBlur. It stays null until a successful picture read
     * and is disposed in fingerRelease on a release to min and in onDestroy.
     */
    var disposable: Disposable? = null
    /**
     * Set once in init and cleared only after a successful unlock. fingerRelease makes the root
     * visible only while this is true.
     */
    internal var showCover = false
    private var isUnLocked = false
    var moveFY = 0f
    /**
     * Stays null when attach returns early because no cover is needed. fingerRelease uses that
     * null to unregister from EventBus.
     */
    internal var rootView: View? = null
    /**
     * Assigned in attach only after the showCover check.
     */
    lateinit var iMojitoFragment: IMojitoFragment
    lateinit var viewCover: ConstraintLayout
    lateinit var viewBlur: View
    lateinit var viewRedPacket: View
    lateinit var tvCoinNum: TextView
    lateinit var ivCoverType: ImageView
    lateinit var tvCoverTitle: TextView
    lateinit var tvCoverContent: TextView
    lateinit var tvCoverVip: TextView
    lateinit var viewCoverTime: View
    lateinit var tvCoverTime: TextView
    lateinit var tvOpenRedPacket:TextView

    /**
     * For example, cdt "RedPacket" with isUnlocked true gives isUnLocked true and showCover false.
     * Cdt "Bar" gives showCover true whatever isUnlocked is, because isUnLocked only counts for
     * red packets.
     */
    init {
        isUnLocked = mediasBean.cdt == "RedPacket" && mediasBean.isUnlocked
        showCover = mediasBean.cdt != "General" && mediasBean.cdt != "Unknown" && !isUnLocked
    }

    override fun attach(
        iMojitoFragment: IMojitoFragment,
        autoLoadTarget: Boolean
    ): View? {
        // Registration happens before the early return, so the instance receives tagged events
        // even when no view is inflated.
        EventBus.getDefault().register(this)
        // Returning null leaves this item without a cover.
        if (!showCover) return null
        this.iMojitoFragment = iMojitoFragment
        // The layout is inflated without a parent, so the host decides how to attach it.
        rootView = LayoutInflater.from(iMojitoFragment.providerContext()!!.activity)
            .inflate(R.layout.base_item_blur_image, null)
        viewCover = rootView!!.findViewById(R.id.viewCover)
        viewBlur = rootView!!.findViewById(R.id.viewBlur)
        viewRedPacket = rootView!!.findViewById(R.id.viewRedPacket)
        ivCoverType = rootView!!.findViewById(R.id.iv_cover_type)
        tvCoverTitle = rootView!!.findViewById(R.id.tv_cover_title)
        tvCoverContent = rootView!!.findViewById(R.id.tv_cover_content)
        viewCoverTime = rootView!!.findViewById(R.id.view_cover_time)
        tvCoverTime = rootView!!.findViewById(R.id.tv_cover_time)
        tvCoinNum = rootView!!.findViewById(R.id.tv_coin_num)
        tvOpenRedPacket = rootView!!.findViewById(R.id.tv_cover_open)
        tvCoverVip = rootView!!.findViewById(R.id.tv_cover_vip)

        // initCover needs every lateinit view above to be assigned first.
        initCover()

        return rootView
    }

    /**
     * Chooses the panel from mediasBean. "Bar" is tested first, so a Bar item always gets the blur
     * panel whatever its lock state. The method is re-run after an unlock, after the countdown
     * ends and after a video finishes, and each run replaces the click listeners.
     */
    fun initCover() {
        val isVideo = mediasBean.cate == "Vdo"
        val cate = if (isVideo) "视频" else "图片"
        if (mediasBean.cdt == "Bar") {
            viewBlur.visibility = View.VISIBLE
            viewRedPacket.visibility = View.GONE
            // In the burned state, the content line is set only for pictures. Male non-VIP users
            // are told VIP extends viewing. Users for whom SexUtil.isMale is false and who are not
            // real-man verified are told verification does. Video keeps the blank content line.
            if (mediasBean.isBurned) {
                ivCoverType.setImageResource(R.mipmap.base_icon_media_blur)

                val userService = ARouter.getInstance().build("/login/UserService").navigation() as UserService
                val user = userService.getUserDetail()
                tvCoverTitle.text = "${cate}已焚毁"
                tvCoverContent.text = " "
                if (!isVideo) {
                    if (SexUtil.isMale(user.sex)) {
                        if (user.isVip) {
                            tvCoverVip.visibility = View.GONE
                        } else {
                            tvCoverContent.text = "(会员可延长查看时间达6秒)"
                            tvCoverVip.visibility = View.VISIBLE
                        }
                    } else {
                        tvCoverVip.visibility = View.GONE
                        if (!user.isRealMan) {
                            tvCoverContent.text = "(真人认证可延长查看时间达6秒)"
                        }
                    }
                }
            } else {
                // Not burned yet: the prompt asks for the long press that the listener below sends
                // to onBlur.
                ivCoverType.setImageResource(R.mipmap.base_icon_media_unblur)
                tvCoverTitle.text = "阅后即焚"
                tvCoverContent.text = "长按屏幕查看${cate}"
            }

        } else if (!isUnLocked) {
            viewBlur.visibility = View.GONE
            viewRedPacket.visibility = View.VISIBLE
            tvCoinNum.text = mediasBean.coinNum.toString()

            tvOpenRedPacket.setOnClickListener {
                confirmPop()
            }
        } else {
            viewCover.visibility = View.GONE
            viewBlur.visibility = View.GONE
            viewRedPacket.visibility = View.GONE
        }

        // Opens the VIP page with the scene "ExtendedReading" and the media owner's id as
        // targetUserId.
        tvCoverVip.setOnClickListener {
            ARouter.getInstance().build("/mine/vipPageActivity")
                .withString("PrivilegeScene", "ExtendedReading")
                .withString("targetUserId", mediasBean.userId.toString())
                .navigation()
        }

        // A single tap on the blur panel shrinks the preview back.
        viewBlur.setOnClickListener {
            iMojitoFragment.backToMin()
        }

        // Starts a read for an unburned Bar item, and for any video whatever its burned state.
        // Returning false in other cases leaves the long press unconsumed.
        viewBlur.setOnLongClickListener {
            if ("Bar" == mediasBean.cdt && !mediasBean.isBurned) {
                onBlur()
                return@setOnLongClickListener true
            }
            if ("Vdo" == mediasBean.cate) {
                onBlur()
                return@setOnLongClickListener true
            }
            false
        }
    }

    /**
     * Asks the user to confirm spending mediasBean.coinNum. Only confirm leads to unlockMedia;
     * cancel just dismisses the dialog.
     */
    private fun confirmPop() {
        val isVideo = mediasBean.cate == "Vdo"
        val cate = if (isVideo) "视频" else "图片"
        (XPopup.Builder(iMojitoFragment.providerContext()!!.context)
            .asCustom(
                CustomPopup(
                    iMojitoFragment.providerContext()!!.requireContext(),
                )
            ) as CustomPopup)
            .setContent("确认花费${mediasBean.coinNum}颜豆查看TA的${cate}吗？")
            .setConfirmText("确认查看")
            .setCuListener(object : CustomPopup.CuListener {
                override fun confirm(customPopup: CustomPopup) {
                    customPopup.dismiss()
                    unlockMedia()
                }

                override fun cancel(customPopup: CustomPopup) {
                    customPopup.dismiss()
                }
            })
            .show()
    }

    /**
     * Sends uponMediaId to unlockMedia on the io scheduler. Failures go to the app's
     * rxErrorHandler through AppErrorHandleSubscriber.
     */
    private fun unlockMedia() {
        val mService = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().applicationContext)
            .repositoryManager().obtainRetrofitService(
                ConfigService::class.java
            )
        val rxErrorHandler =
            ArmsUtils.obtainAppComponentFromContext(Utils.getApp().applicationContext)
                .rxErrorHandler()

        val properties = HashMap<String, Any>()
        properties["uponMediaId"] = mediasBean.mediaId
        val body = RequestBodyUtil.getRequestBody(
            properties
        )

        mService.unlockMedia(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                showDialog()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                disMiss()
            }
            .subscribe(object : AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                override fun doNext(data: BaseResponse<DoBean>) {
                    val doData = data.data
                    // On success the code hides the cover, clears showCover, sets
                    // mediasBean.isUnlocked and asks the host to load the real media. It then
                    // records the id in CdtService and posts "open_red_packet_media" with the id.
                    if (doData.isSucc) {
                        rootView?.visibility = View.GONE
                        showCover = false
                        mediasBean.isUnlocked = true
                        iMojitoFragment.loadTargetUrl()
                        initCover()

                        val cdtService =
                            ARouter.getInstance().build("/app/cdt").navigation() as CdtService
                        cdtService.addUnLocked(mediasBean.mediaId)
                        EventBus.getDefault()
                            .post(mediasBean.mediaId, "open_red_packet_media")

                        ToastUtils.showShort(doData.msg)
                    } else {
                        // A failure flagged isNeedCoins opens the pay dialog instead of showing
                        // the server message.
                        if (doData.isNeedCoins)
                            PayDialogUtil.showPopup(iMojitoFragment.providerContext()!!.context)
                        else
                            ToastUtils.showShort(doData.msg)
                    }
                }
            })
    }

    /**
     * Sends uponUserId and mediaId to tryReadBarMedia, using the same loading-dialog pattern as
     * unlockMedia.
     */
    private fun onBlur() {
        val mService = ArmsUtils.obtainAppComponentFromContext(Utils.getApp().applicationContext)
            .repositoryManager().obtainRetrofitService(
                ConfigService::class.java
            )
        val rxErrorHandler =
            ArmsUtils.obtainAppComponentFromContext(Utils.getApp().applicationContext)
                .rxErrorHandler()

        val properties = HashMap<String, Any>()
        properties["uponUserId"] = mediasBean.userId
        properties["mediaId"] = mediasBean.mediaId
        val body = RequestBodyUtil.getRequestBody(
            properties
        )

        mService.tryReadBarMedia(body)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                showDialog()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                disMiss()
            }
            .subscribe(object : AppErrorHandleSubscriber<BaseResponse<DoBean>>(rxErrorHandler) {
                override fun doNext(data: BaseResponse<DoBean>) {
                    val doData = data.data
                    if (doData.isSucc) {
                        viewBlur.visibility = View.GONE
                        // Video: the burn is finished later by the
                        // "open_blur_media_video_complete" event for this id, which
                        // openBlurVideoComplete handles.
                        if (mediasBean.cate == "Vdo") {
                            mediasBean.isBurning = true
                            iMojitoFragment.loadTargetUrl()
                            EventBus.getDefault().post(mediasBean.mediaId, "open_blur_media_video")
                        } else {
                            viewCoverTime.visibility = View.VISIBLE
                            EventBus.getDefault().post(mediasBean.mediaId, "open_blur_media")

                            val userService = ARouter.getInstance().build("/login/UserService").navigation() as UserService
                            val user = userService.getUserDetail()
                            // The viewing time is 6 seconds for a male VIP or an isFamale real-man
                            // user, and 3 seconds otherwise. A user matching neither sex check
                            // also gets 3.
                            val showTime = if ((SexUtil.isMale(user.sex) && user.isVip) || (SexUtil.isFamale(user.sex) && user.isRealMan)) 6 else 3
                            // intervalRange(0, showTime, 0, 1, SECONDS) emits 0 through
                            // showTime-1, one per second, starting at once. With showTime 3 the
                            // label reads 3, 2, 1 before completion.
                            disposable = Flowable.intervalRange(0, showTime.toLong(), 0, 1, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext {
                                    // Each tick sets isBurning and reloads, so the host keeps
                                    // showing the target while the count runs.
                                    mediasBean.isBurning = true
                                    iMojitoFragment.loadTargetUrl()
                                    tvCoverTime.text = (showTime - it).toString()
                                }
                                .doOnComplete {
                                    LogUtils.debugInfo("initCover  doOnComplete")
                                    // On completion the item becomes burned, the host reloads, the
                                    // timer hides, and initCover redraws the burned state.
                                    mediasBean.isBurning = false
                                    mediasBean.isBurned = true
                                    iMojitoFragment.loadTargetUrl()
                                    viewCoverTime.visibility = View.GONE

                                    initCover()
                                }
                                .subscribe()

                        }
                    } else {
                        ToastUtils.showShort(doData.msg)
                    }
                }
            })
    }

    override fun imageCacheHandle(isCache: Boolean, hasTargetUrl: Boolean) {}

    /**
     * With no inflated view there is nothing to manage, so the method only unregisters. Otherwise
     * the cover shows only on a release to max while showCover holds, and any other release hides
     * it.
     */
    override fun fingerRelease(isToMax: Boolean, isToMin: Boolean) {
        if (rootView == null) {
            EventBus.getDefault().unregister(this)
            return
        }
        if (isToMax && showCover) {
            rootView?.visibility = View.VISIBLE
        } else {
            rootView?.visibility = View.GONE
            if (isToMin) {
                // A release to min during a countdown marks the item burned and disposes the
                // timer, so doOnComplete and its initCover do not run. disposable is not cleared,
                // so each later release to min repeats this.
                disposable?.let {
                    LogUtils.debugInfo("initCover  disposable${it.isDisposed}")
                    mediasBean.isBurning = false
                    mediasBean.isBurned = true
                    it.dispose()
                }
            }
        }
    }

    override fun onDestroy() {
        // Disposing also skips the countdown's doOnComplete.
        EventBus.getDefault().unregister(this)
        disposable?.dispose()
    }

    override fun move(moveX: Float, moveY: Float) {
        rootView?.let {
            // Only positive moves above 50 on either axis hide the cover. For example, moveY of
            // -80 leaves it visible.
            if (it.visibility != View.GONE && (moveX > 50 || moveY > 50)) {
                it.visibility = View.GONE
            }
        }
    }

    fun showDialog() {
        // Shows the shared loading dialog on the host activity. The !! throws if the host has no
        // providerContext.
        LoadingUtil.showDialog(iMojitoFragment.providerContext()!!.activity)
    }

    fun disMiss() {
        LoadingUtil.disMiss()
    }

    @Subscriber(tag = "open_blur_media_video_complete")
    fun openBlurVideoComplete(mediaId: Int) {
        // Every registered cover receives this tag, so events for other media ids are ignored. A
        // match marks the item burned, reloads and redraws.
        if (mediaId == mediasBean.mediaId) {
            mediasBean.isBurning = false
            mediasBean.isBurned = true
            iMojitoFragment.loadTargetUrl()

            initCover()
        }
    }

}
