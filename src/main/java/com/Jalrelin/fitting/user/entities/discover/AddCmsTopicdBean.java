/*
 * Holds a new topic post as three strings: the blog text, its image reference and a public flag,
 * each behind a plain getter and setter, so unset fields read as null.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class AddCmsTopicdBean {

    private String Blog;
    private String BlogImg;
    private String IsPublic;

    public String getBlog() {
        return Blog;
    }

    public void setBlog(String Blog) {
        this.Blog = Blog;
    }

    public String getBlogImg() {
        return BlogImg;
    }

    public void setBlogImg(String BlogImg) {
        this.BlogImg = BlogImg;
    }

    public String getIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(String IsPublic) {
        this.IsPublic = IsPublic;
    }
}
