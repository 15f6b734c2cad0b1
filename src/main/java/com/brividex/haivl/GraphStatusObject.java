package com.brividex.haivl;

import com.facebook.model.GraphObject;

// Định nghĩ đối tượng dùng để hứng kết quả
interface GraphStatusObject extends GraphObject {
    /**
     * Typed view of a graph result that exposes only its status text.
     */
    String getStatusText();
}
