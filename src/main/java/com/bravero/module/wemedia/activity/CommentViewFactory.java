/*
 * Shared ViewObjectCreator that builds a comment row. It casts the list item to Comment and hands
 * it, together with the context and both factories, to UserCommentItemFactory.createViewObject. It
 * holds no state, so the one eagerly created instance can serve every call.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.model.Comment;

final class CommentViewFactory implements com.bravero.common_recyclerview_adapter.d.ViewObjectCreator {
    private static final CommentViewFactory INSTANCE =
            new CommentViewFactory();

    private CommentViewFactory() {
    }

    public static com.bravero.common_recyclerview_adapter.d.ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item that is not a Comment throws ClassCastException. The returned ViewObject is
        // exactly what UserCommentItemFactory builds, with no wrapping added here.
        return com.bravero.module.wemedia.components.user_comment_list_item.factory.UserCommentItemFactory.createViewObject((Comment) o,
                context, actionDelegateFactory, viewObjectFactory);
    }
}
