/*
 * Dialog that shows one RightsCardBean from its arguments and exchanges coins for that card.
 * onCreateView fills in the name and description, labels the button with the card's coin cost, and
 * wires close and submit. Submit sends the card's rights value to ConfigService.exchangeRight. The
 * response is handled on the main thread: its message is always shown, and only a successful
 * exchange posts user_rights_success and dismisses the dialog.
 */
package com.elravo.index.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.elravo.base.api.service.ConfigService;
import com.elravo.base.app.AppErrorHandleSubscriber;
import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.DoBean;
import com.elravo.base.entity.RightsCardBean;
import com.elravo.base.utils.RequestBodyUtil;
import com.elravo.index.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

/**
 * Exchanges beans for one more card of the kind passed as "rightsCardBean"; a done exchange posts
 * "user_rights_success" and closes.
 */
public class ExchangeRightsFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_fragment_exchange_rights, container, false);
        // requireArguments throws when no arguments were set, so the fragment must be created with
        // a bundle holding rightsCardBean.
        RightsCardBean bean = (RightsCardBean) requireArguments().getSerializable("rightsCardBean");
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(bean.getDesc());
        ((TextView) view.findViewById(R.id.btnSubmit)).setText(bean.getCoins() + "颜豆兑换");
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        // The lambda captures bean, so the exchange always asks for the card shown in this dialog.
        view.findViewById(R.id.btnSubmit).setOnClickListener(v -> exchange(bean));
        return view;
    }

    /**
     * Sends only the card's rights value as the body field rights, and obtains the service from
     * the app component on every call.
     */
    private void exchange(RightsCardBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("rights", bean.getRights());
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(requireContext());
        component.repositoryManager().obtainRetrofitService(ConfigService.class)
                .exchangeRight(RequestBodyUtil.getRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppErrorHandleSubscriber<BaseResponse<DoBean>>(component.rxErrorHandler()) {
                    @Override
                    public void doNext(BaseResponse<DoBean> response) {
                        // The message is shown on success and on failure alike.
                        ToastUtils.showShort(response.getData().getMsg());
                        if (response.getData().isSucc()) {
                            // The payload is an empty string, so listeners learn only that some
                            // exchange succeeded, not which card.
                            EventBus.getDefault().post("", "user_rights_success");
                            dismiss();
                        }
                    }
                });
    }
}
