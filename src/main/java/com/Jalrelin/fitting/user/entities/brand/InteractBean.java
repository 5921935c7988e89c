/*
 * Records one user interaction: its type, the page and sub-page where it happened, and details of
 * the content and its main post. Those details include the sender id and name, topic, domain and
 * category. All ten fields are strings with plain getters and setters, and the class implements
 * Serializable so an instance can go through Java serialization. Nothing is validated or
 * defaulted, so unset fields stay null.
 */
package com.Jalrelin.fitting.user.entities.brand;

import java.io.Serializable;

public class InteractBean implements Serializable {
      /**
       * The accessors keep the underscores (getInteract_type and so on), so any code that matches
       * on property names sees the underscored form.
       */
      private String interact_type;//互动类型
      private String page; //所在页面
      private String page_sub; // 所在子页面
      private String show_content; // 内容
      /**
       * Ids here are strings, so they are compared as text, not as numbers.
       */
      private String content_id; //内容id
      private String show_sender_id; //主贴id
      private String show_sender_name; //主贴人
      private String show_topic; //主贴话题
      private String show_domain; //主贴分域
      private String show_type; //主贴分类

    public String getInteract_type() {
        return interact_type;
    }

    public void setInteract_type(String interact_type) {
        this.interact_type = interact_type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPage_sub() {
        return page_sub;
    }

    public void setPage_sub(String page_sub) {
        this.page_sub = page_sub;
    }

    public String getShow_content() {
        return show_content;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getShow_sender_id() {
        return show_sender_id;
    }

    public void setShow_sender_id(String show_sender_id) {
        this.show_sender_id = show_sender_id;
    }

    public String getShow_sender_name() {
        return show_sender_name;
    }

    public void setShow_sender_name(String show_sender_name) {
        this.show_sender_name = show_sender_name;
    }

    public String getShow_topic() {
        return show_topic;
    }

    public void setShow_topic(String show_topic) {
        this.show_topic = show_topic;
    }

    public String getShow_domain() {
        return show_domain;
    }

    public void setShow_domain(String show_domain) {
        this.show_domain = show_domain;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }
}
