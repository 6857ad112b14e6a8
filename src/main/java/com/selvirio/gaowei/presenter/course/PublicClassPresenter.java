/*
 * Backs a public class detail screen: loads the class detail, posts a comment on it, and downloads
 * a file into the app's cache directory. downloadFile prefixes the url with the server base,
 * subscribes with subscribeIo instead of subscribeUi, and passes the body to downloadToFile.
 * downloadToFile keeps the target inside the cache directory, treats an existing file as done, and
 * copies through a .tmp file before renaming it.
 */
package com.selvirio.gaowei.presenter.course;

import android.util.Log;

import com.google.gson.JsonObject;
import com.selvirio.baselib.base.app.MyApplication;
import com.selvirio.baselib.base.config.AppConfig;
import com.selvirio.baselib.base.config.UserSession;
import com.selvirio.baselib.base.entity.BaseResponseBean;
import com.selvirio.baselib.base.entity.course.PublicClassDetailBean;
import com.selvirio.baselib.base.http.BaseObserver;
import com.selvirio.baselib.base.presenter.BasePresenter;
import com.selvirio.baselib.base.utils.ResponseToastUtils;
import com.selvirio.baselib.base.utils.ToastUtils;
import com.selvirio.gaowei.contract.course.PublicClassDetailContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class PublicClassPresenter extends BasePresenter<PublicClassDetailContract.PublicClassDetailView> implements PublicClassDetailContract.PublicClassDetailPresenter {

    @Override
    public void loadClassDetail(String classId) {
        JsonObject jsonObject = new JsonObject();
        // classId is sent under the cloud_id key.
        jsonObject.addProperty("cloud_id", classId);
        // The observer takes the parsed bean itself rather than a BaseResponseBean wrapper, so
        // there is no status to check and the view gets the body directly.
        BaseObserver<PublicClassDetailBean> observer = new BaseObserver<PublicClassDetailBean>(true) {
            public void handleResponse(PublicClassDetailBean listBaseResponseBean) {
                super.onNext(listBaseResponseBean);
                view.showClassDetail(listBaseResponseBean);
            }

            @Override
            public void onNext(PublicClassDetailBean response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.getCloudContent(jsonObject), observer);
    }

    @Override
    public void addComment(String classId, String comment) {
        JsonObject jsonObject = new JsonObject();
        // The username field carries UserSession.userId, not the token that other requests send.
        jsonObject.addProperty("username", UserSession.userId);
        jsonObject.addProperty("cloud_id", classId);
        jsonObject.addProperty("content", comment);
        BaseObserver<BaseResponseBean> observer = new BaseObserver<BaseResponseBean>(true) {
            public void handleResponse(BaseResponseBean responseResponseBean) {
                super.onNext(responseResponseBean);
                // A rejected comment shows the server's message instead.
                if (responseResponseBean.getStatus() == 200) {
                    ToastUtils.showToast("评论成功", true);
                } else {
                    ResponseToastUtils.showResponseError(responseResponseBean);
                }
            }

            @Override
            public void onNext(BaseResponseBean response) {
                handleResponse(response);
            }
        };
        subscribeUi(api.addCloudComment(jsonObject), observer);
    }

    @Override
    public void downloadFile(String url) {
        // The same url string is used twice: here it is appended to the server base for the
        // request, and in downloadToFile it is appended to the cache directory path to name the
        // target file.
        String path = AppConfig.serverUrl("http://203.0.113.10:8004") + url;
        BaseObserver<ResponseBody> observer = new BaseObserver<ResponseBody>(true) {
            public void handleBody(ResponseBody body) {
                super.onNext(body);
                // The write result is only logged, so callers of downloadFile learn no outcome.
                boolean writtenToDisk = downloadToFile(url, body);
                Log.e("writeTodisk", writtenToDisk + "");
            }

            @Override
            public void onNext(ResponseBody body) {
                handleBody(body);
            }
        };

        subscribeIo(api.downloadFile(path), observer);
    }

    // Saves the body under the cache directory; an existing file counts as already downloaded.
    private boolean downloadToFile(String url,ResponseBody body) {
        try {
            File cacheDir = MyApplication.context.getCacheDir();
            // The path is built by plain string concatenation, so url must start with a separator.
            // With cache dir /c and url /docs/a.pdf the file is /c/docs/a.pdf, but url a.pdf gives
            // /ca.pdf, which isInsideDir rejects.
            File file = new File(cacheDir + url);
            if (!isInsideDir(cacheDir, file)) {
                return false;
            }
            // Only the final name is checked, so a download that finished earlier returns true at
            // once without the body being read.
            if (file.exists()) {
                return true;
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                // contentLength() is -1 when the length is unknown; the value is used only in the
                // progress log.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                // The copy takes the file's name only once complete. Parent directories are not
                // created here. If one is missing, this throws and the method returns false.
                outputStream = new FileOutputStream(file.getPath() + ".tmp");

                while (true) {
                    // read can return fewer than 4096 bytes, so only that many bytes are written.
                    // For example, a 10000-byte body goes out as 4096, 4096 and 1808 if each read
                    // fills what it can.
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    Log.d("DownLoad", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                return new File(file.getPath() + ".tmp").renameTo(file);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                // The streams close after the return value is computed. If a close throws, that
                // exception replaces the value, and the outer catch returns false.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The added separator stops a sibling such as /cache2 from matching /cache. An IOException
     * from resolving reaches downloadToFile's outer catch, which returns false.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base + File.separator);
    }
}
