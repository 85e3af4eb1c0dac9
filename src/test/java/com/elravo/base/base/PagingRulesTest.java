/*
 * A dynamic proxy records every IBaseUiView call as its method name plus its arguments. An
 * anonymous BaseListPresenter, whose getDataList just casts the reply's data, receives Gson-parsed
 * replies one at a time through loadDataList. Each load waits until the proxy has logged a new
 * call, so the sequence of calls and pageNumber can be checked step by step.
 */
package com.elravo.base.base;

import static org.junit.Assert.assertEquals;

import com.elravo.base.entity.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.realface.mjzy.AppTest;
import io.reactivex.Observable;

/**
 * The rules under every paged list: BaseListPresenter's page number and the end of the list, and
 * AppErrorHandleSubscriber sending a reply whose status is not "Succ" the error way (the app's error handler).
 */
public class PagingRulesTest extends AppTest {
    private final List<String> calls = new ArrayList<>();
    private final IBaseUiView<?> view = (IBaseUiView<?>) Proxy.newProxyInstance(IBaseUiView.class.getClassLoader(),
            new Class<?>[]{IBaseUiView.class}, (p, m, args) -> {
                // A call without arguments is recorded as its bare name, e.g. loadMoreFail. A call
                // with arguments appends Arrays.toString of them, e.g. refreshSuccess[[a, b],
                // true].
                calls.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                return null;
            });
    private final BaseListPresenter<IModel, IView> pages = new BaseListPresenter<IModel, IView>(null, null) {
        @SuppressWarnings("unchecked")
        @Override
        protected <T, B> List<T> getDataList(BaseResponse<B> response) {
            return (List<T>) response.getData();
        }
    };

    private void load(String reply, boolean refresh) {
        // Counting the calls before the load lets the wait end on the first view callback this
        // reply causes, whether it succeeds or fails.
        int before = calls.size();
        BaseResponse<List<String>> response = new Gson().fromJson(reply, new TypeToken<BaseResponse<List<String>>>() {}.getType());
        pages.loadDataList(Observable.just(response), view,
                ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).rxErrorHandler(), refresh);
        waitFor(() -> calls.size() > before);
    }

    @Test
    public void pagesAdvanceUntilAnEmptyPageAndAReplyNotSuccFailsTheLoadAndKeepsThePage() {
        load("{status:'Succ',data:['a','b']}", true);
        load("{status:'Succ',data:['c']}", false);
        // A refresh followed by one more successful page leaves the page number at 3.
        assertEquals(3, pages.pageNumber);
        load("{status:'Succ',data:[]}", false);
        load("{status:'NoLogin',data:['d']}", false);
        // The NoLogin reply goes the error way, giving a toast and loadMoreFail instead of
        // loadMoreSuccess.
        assertEquals("请求失败", toast());
        // Neither the empty page nor the refused reply moved the page on, so the number stays at
        // 3.
        assertEquals(3, pages.pageNumber);
        load("{status:'Fail'}", true);
        // A Succ reply with no data at all is handled as an empty page: refreshSuccess gets an
        // empty list and then showEmptyView is called.
        load("{status:'Succ'}", true);
        // A refresh resets the count even when it carries no data, so the number ends at 2.
        assertEquals(2, pages.pageNumber);
        assertEquals(List.of("refreshSuccess[[a, b], true]", "loadMoreSuccess[[c], true]", "loadMoreSuccess[[], false]", "loadMoreFail",
                "refreshFail", "refreshSuccess[[], false]", "showEmptyView"), calls);
    }
}
