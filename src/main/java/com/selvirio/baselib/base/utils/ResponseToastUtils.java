/*
 * Shows a response object's message as a toast through CommonUtils, and does nothing when the
 * object is null.
 */
package com.selvirio.baselib.base.utils;

import com.selvirio.baselib.base.entity.BaseData;
import com.selvirio.baselib.base.entity.BaseResponseBean;

public class ResponseToastUtils {

    public static void showErrorMessage(BaseData baseData) {
        if (baseData != null) {
            CommonUtils.showToast(baseData.getMessage(), true);
        }
    }

    public static void showResponseError(BaseResponseBean response) {
        if (response != null) {
            CommonUtils.showToast(response.getMessage(), true);
        }
    }
}
