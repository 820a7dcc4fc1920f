/*
 * Plain holder whose two public string fields are read and written directly.
 */
package com.qihoo.lianxian.model.news;

public class TagSubject {

    /**
     * name : 王者荣耀
     * color : 009800
     */
    public String name;
    public String color;
}
