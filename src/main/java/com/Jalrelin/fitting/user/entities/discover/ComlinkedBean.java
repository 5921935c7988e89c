/*
 * Holds a set of display fields as plain Strings plus a list of topic Strings, each read and
 * written through its own accessor, with nothing validated or derived.
 */
package com.Jalrelin.fitting.user.entities.discover;

import java.io.Serializable;
import java.util.ArrayList;

public class ComlinkedBean implements Serializable{

    /**
     * The String fields are independent of one another, and each stays null until its setter runs.
     */
    private String page;
    private String page_sub;
    private String show_content;
    private String show_content_id;
    private String show_sender_id;
    private String show_sender_name;
    private String show_domain;
    private String show_type;
    /**
     * Null until setShow_topic is called. The setter stores the caller's list itself, so later
     * changes to that list show up here.
     */
    private ArrayList<String> show_topic;

    /**
     * When null, each call returns a new empty list that is not stored, so
     * getShow_topic().add("x") is lost. Once set, the stored list is returned and changes to it
     * persist.
     */
    public ArrayList<String> getShow_topic() {
         return show_topic == null ? new ArrayList<String>() : show_topic;
    }

    public void setShow_topic(ArrayList<String> show_topic) {
        this.show_topic = show_topic;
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

    public String getShow_content_id() {
        return show_content_id;
    }

    public void setShow_content_id(String show_content_id) {
        this.show_content_id = show_content_id;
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
