package com.brividex.haivl;

/**
 * NONE means no post is waiting; the other values name the kind of post.
 */
enum PendingPostAction {
    // Các liên kết cho quá trình update thông tin thành công
    NONE, // Mặc định khởi tạo
    POST_PHOTO,
    POST_STATUS_UPDATE,
}
