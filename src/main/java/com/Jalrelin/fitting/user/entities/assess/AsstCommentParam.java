/*
 * Bundles one AsstCommentBean with a list of ProductCommentBean entries under a type string,
 * matching the sample keys type, AsstComment and ProdComment. All three fields start null and the
 * getters return them unchanged, so callers must set the list before iterating it.
 */
package com.Jalrelin.fitting.user.entities.assess;

import java.util.List;

public class AsstCommentParam {

    /**
     * type : 1
     * AsstComment : {}
     * ProdComment : []
     */

    private String type;
    private AsstCommentBean AsstComment;
    private List<ProductCommentBean> ProdComment;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AsstCommentBean getAsstComment() {
        return AsstComment;
    }

    public void setAsstComment(AsstCommentBean asstComment) {
        AsstComment = asstComment;
    }

    public List<ProductCommentBean> getProdComment() {
        return ProdComment;
    }

    public void setProdComment(List<ProductCommentBean> prodComment) {
        ProdComment = prodComment;
    }

}
