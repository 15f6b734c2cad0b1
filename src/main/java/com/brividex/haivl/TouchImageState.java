package com.brividex.haivl;

/**
 * Drag input is handled only in NONE, DRAG or FLING; double-tap zoom only in NONE.
 */
enum TouchImageState {
    NONE, // Giá trị gốc của ảnh
    DRAG, // Đang di chuyển
    ZOOM, // Đang zoom-in hoặc zoom-out
    FLING, // Đang dịch chuyển đi 1 khoảng nào đó rồi dừng lại
    ANIMATE_ZOOM, // Đang chạy animation zoom-in hoặc zoom-out
}
