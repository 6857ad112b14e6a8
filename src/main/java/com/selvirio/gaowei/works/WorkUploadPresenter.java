/*
 * Uploads a homework post: it builds one image part per path, sends the parts with the user id and
 * text, then hands the reply to the view without checking its status.
 */
package com.selvirio.gaowei.works;

import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.gaowei.contract.homework.HomeworkContract;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkUploadPresenter extends BasePresenter<HomeworkContract.HomeworkView> implements HomeworkContract.HomeworkPresenter {


    /**
     * The user id comes from the caller rather than UserSession. An empty list sends the request
     * with no image parts.
     */
    @Override
    public void submitHomework(String userId, String content, List<String> paths) {
        // LinkedHashMap keeps the parts in the same order as the path list.
        Map<String, RequestBody> map = new LinkedHashMap<>();

        for (int i = 0; i < paths.size(); i++) {
            File file = new File(paths.get(i));
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            // The index keeps keys distinct when two files share a name; for x.jpg at index 1 the
            // key is imgs1"; filename="x.jpg.
            map.put("imgs" + i + "\"; filename=\"" + file.getName(), fileBody);
        }


        subscribeUi(api.uploadPublicPost(userId, content, map), new BaseObserver<BaseResponseBean>(true) {
            @Override
            public void onNext(BaseResponseBean homeworkBeanBaseBean) {
                super.onNext(homeworkBeanBaseBean);
                view.showResponse(homeworkBeanBaseBean);
            }
        });
    }
}
