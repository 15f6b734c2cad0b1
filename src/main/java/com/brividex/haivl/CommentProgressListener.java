package com.brividex.haivl;

final class CommentProgressListener implements com.a.a.b.f.b {
    final CommentActivity activity;

    CommentProgressListener(final CommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress is ignored; current and total are never read.
     */
    @Override
    public final void a(final int current, final int total) {
    }
}
