package com.brividex.haivl;

import android.content.SharedPreferences;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.brividex.config.ApiConfig;
import com.brividex.log.Logger;

final class HomeUserFetchCallback implements Request.GraphUserCallback {
    final HomeSessionStateCallback listener;

    HomeUserFetchCallback(final HomeSessionStateCallback hssListener) {
        listener = hssListener;
    }

    @Override
    public final void onCompleted(GraphUser user, Response response) {
        // Kiểm tra kết quả trả về là user (kiểu dl đc truyền vào)
        if (user != null) {
            // Ghi ra giá trị
            Logger.logDebug(user.getFirstName() + "/" + user.getName());

            // Lưu thông tin người dùng
            listener.activity.currentUser = user;

            // Đồng thời set id và name của user cho SharedPreferences
            SharedPreferences.Editor editor = listener.activity.preferences.edit();
            editor.putString(ApiConfig.userNameKey, user.getName());
            editor.putString(ApiConfig.userIdKey, user.getId());
            // commit() writes synchronously and finishes before updateUserInfo runs, so the saved
            // name and id are already in place when the header refreshes.
            editor.commit();

            // Set giá trị của active user cho header
            listener.activity.updateUserInfo();
        }
    }
}
