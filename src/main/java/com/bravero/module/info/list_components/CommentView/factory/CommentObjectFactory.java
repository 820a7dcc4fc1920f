/*
 * Builds a CommentViewObject from a Comment model. The model's fields are copied one to one, then
 * the author's display name and avatar are read from the user_info JSON string. create runs
 * populate on a new object, and populate can also be called alone to refill an existing object.
 */
package com.bravero.module.info.list_components.CommentView.factory;

import android.content.Context;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CommentView.view_object.CommentViewObject;

import common.utils.model.Comment;

import org.json.JSONObject;

public class CommentObjectFactory {

    public static ViewObject create(Comment model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){

        CommentViewObject mVo =new CommentViewObject(context,model,actionDelegateFactory,viewObjectFactory);
        populate(model,mVo);
        return mVo;
    }

    public static void populate(Comment model, CommentViewObject mVo){

        mVo.id = model.getId();
        mVo.pdate = model.getPdate();
        mVo.pid = model.getPid();
        mVo.uid = model.getUid();
        mVo.page_id = model.getPage_id();
        mVo.status = model.getStatus();
        mVo.sub_comment = model.getSub_comment();
        mVo.message = model.getMessage();
        mVo.sub_next = model.getSub_next();
        mVo.group_label = model.getGroup_label();
        mVo.likes = model.getLikes();
        mVo.ext = model.getExt();
        mVo.diggok = model.getDiggok();
        // If user_info cannot be parsed, the exception is printed and swallowed. nick_name and
        // img_url then keep their previous values, while the plain fields above are already
        // copied.
        try{
            JSONObject mUserInfo = new JSONObject(model.getUser_info());
            String nickName = mUserInfo.optString("user_name");
            String name = mUserInfo.optString("nick_name");
            // The nick_name key wins when it is non-empty, otherwise user_name is used. For
            // example, nick_name "" and user_name "u1" give "u1".
            mVo.nick_name = TextUtils.isEmpty(name)?nickName:name;
            mVo.img_url = mUserInfo.optString("img_url");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
